package com.IxraRen.Model;

/**
 * One reason a cab booking can be cancelled for.
 */
public class CancleReasonDatum {
    public String reason;

    public String getReason() {
        return reason;
    }
}
