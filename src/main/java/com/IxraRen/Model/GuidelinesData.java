package com.IxraRen.Model;

/**
 * The guidelines page (HTML).
 */
public class GuidelinesData {
    public String content;

    public String getContent() {
        return content;
    }
}
