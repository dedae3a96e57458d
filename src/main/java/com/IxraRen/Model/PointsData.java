package com.IxraRen.Model;

/**
 * Reply with the user's points.
 */
public class PointsData {
    public PointsDetails data;

    public PointsDetails getData() {
        return data;
    }
}
