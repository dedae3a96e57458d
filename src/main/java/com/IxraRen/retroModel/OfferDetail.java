/*
 * One offer entry, used by the ra_offer lists in DataArryRelaunchDetails.Data and
 * DataArryResponseModel.Datas. Java names carry an Offer prefix that the JSON keys lack, e.g. "id"
 * fills OfferID, and valid_till and frequency stay raw strings.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferDetail {

    @SerializedName("id")
    @Expose
    public String OfferID;

    @SerializedName("name")
    @Expose
    public String OfferName;

    @SerializedName("image_url")
    @Expose
    public String OfferImageUrl;

    @SerializedName("content")
    @Expose
    public String OfferContent;

    @SerializedName("created_datetime")
    @Expose
    public String OfferCreatedDatetime;

    @SerializedName("link")
    @Expose
    public String OfferLink;

    @SerializedName("valid_till")
    @Expose
    public String OfferValidTill;

    @SerializedName("frequency")
    @Expose
    public String OfferFrequency;
}
