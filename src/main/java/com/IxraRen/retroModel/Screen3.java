/*
 * Plain Gson model holding a title and a caption string, read from JSON keys of the same names.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Screen3 {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("caption")
    @Expose
    public String caption;
}
