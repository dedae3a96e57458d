/*
 * Plain holder of one person's display data: an image URL, a first name and a full name, two user
 * ids and two status strings. Every field is a string and is set and read through paired accessors
 * that do no checks.
 */
package com.IxraRen.Adapter;

public class ProfileImageName {
    private String ImageUrl;
    private String FName;
    private String FullName;
    private String vehicleUserId;
    private String currentUserId;
    private String joinedStatus;
    /**
     * Stored apart from joinedStatus; both are free-form strings with no fixed set of values in
     * this class.
     */
    private String current_status;


    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        // Assigns the field directly. The parameter differs from the field only in case, so no
        // this. prefix is needed.
        FullName = fullName;

    }

    public void setVehicleUserId(String vehicleUserId) {
        this.vehicleUserId = vehicleUserId;
    }

    public String getVehicleUserId() {
        return vehicleUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setJoinedStatus(String joinedStatus) {
        this.joinedStatus = joinedStatus;
    }

    public String getJoinedStatus() {
        return joinedStatus;
    }
}
