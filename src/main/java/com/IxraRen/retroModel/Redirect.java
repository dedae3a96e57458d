/*
 * Holds five group-related strings that Gson maps from JSON keys through @SerializedName, with
 * getter and setter pairs for each. The accessor names use camel case while some fields keep the
 * snake_case key, so getGroupCategory reads group_category.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Redirect {
    @SerializedName("group_id")
    @Expose
    public String groupId;
    @SerializedName("group_category")
    @Expose
    public String group_category;
    @SerializedName("group_scope")
    @Expose
    public String group_scope;
    /**
     * Every value here, the status fields included, is a String, so no type conversion happens on
     * parse. A missing key leaves null.
     */
    @SerializedName("hide_anywhere_status")
    @Expose
    public String hideAnywhereStatus;
    @SerializedName("gmship_status")
    @Expose
    public String gmship_status;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHideAnywhereStatus() {
        return hideAnywhereStatus;
    }

    public void setHideAnywhereStatus(String hideAnywhereStatus) {
        this.hideAnywhereStatus = hideAnywhereStatus;
    }
    public String getGmship_status() {
        return gmship_status;
    }

    public void setGmship_status(String gmship_status) {
        this.gmship_status = gmship_status;
    }
    public String getGroupCategory() {
        return group_category;
    }

    public void setGroupCategory(String group_category) {
        this.group_category = group_category;
    }
    public String getGroupScope() {
        return group_scope;
    }

    public void setGroupScope(String group_scope) {
        this.group_scope = group_scope;
    }
}
