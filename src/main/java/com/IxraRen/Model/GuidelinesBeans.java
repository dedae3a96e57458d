package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the guidelines page.
 */
public class GuidelinesBeans {
    public ArrayList<GuidelinesData> data;

    public ArrayList<GuidelinesData> getData() {
        return data;
    }
}
