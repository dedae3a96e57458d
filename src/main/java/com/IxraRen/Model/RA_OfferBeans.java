package com.IxraRen.Model;

/**
 * An offer shown after sign-in: its link, image and how often it is shown.
 */
public class RA_OfferBeans {
    public String link;
    public String image_url;
    public String frequency;

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getFrequency() {
        return frequency;
    }
}
