package com.IxraRen.geo;

/**
 * A geocoding request failed (network, reply or status error).
 */
public class GeocoderException extends Exception {
    public GeocoderException(String message) {
        super(message);
    }

    public GeocoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
