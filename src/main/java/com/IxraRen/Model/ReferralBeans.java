/*
 * Holds the referral share texts from a server reply: the message, its subject, a separate Twitter
 * text and the points, all kept as strings.
 */
package com.IxraRen.Model;

/**
 * The texts for sharing a referral.
 */
public class ReferralBeans {
    public String message;
    public String subject;
    public String twitter;
    public String points;

    public String getMessage() {
        return message;
    }

    public String getSubject() {
        return subject;
    }

    public String getPoints() {
        return points;
    }

    public String getTwitter() {
        return twitter;
    }
}
