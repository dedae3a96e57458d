package com.IxraRen;

/**
 * Profile lookups by email for CUser. No server endpoint for them appears in the app and nothing
 * calls CUser.getProfile, so each gives null (no data), which CUser's readers already handle.
 */
public class CAPI {

    public static String getPersonalInfo(String email) {
        return null;
    }

    public static String getProfessinoalInfo(String email) {
        return null;
    }

    public static String getVehicalInfo(String email) {
        return null;
    }
}
