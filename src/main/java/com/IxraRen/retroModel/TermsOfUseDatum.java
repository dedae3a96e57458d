/*
 * Gson model of one terms-of-use entry; the fields and getters map "title" and "content", which
 * are null when absent from the reply.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One terms-of-use page: title and content.
 */
public class TermsOfUseDatum {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("content")
    @Expose
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
