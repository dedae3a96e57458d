/*
 * Models a two-part JSON response of head and body that Gson fills in, with the body nesting a
 * ResultInfo object for status, code and message. Head and body start null and stay null if their
 * key is missing, so callers reach txnToken only after two null checks.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionTokenModel {

    @SerializedName("head")
    @Expose
    public Head head = null;
    @SerializedName("body")
    @Expose
    public Body body = null;

    public class Head {

        @SerializedName("signature")
        @Expose
        public String signature;
        @SerializedName("version")
        @Expose
        public String version;
        @SerializedName("responseTimestamp")
        @Expose
        public String responseTimestamp;
        @SerializedName("clientId")
        @Expose
        public String clientId;

    }

    public class Body {

        @SerializedName("resultInfo")
        @Expose
        public ResultInfo resultInfo;
        @SerializedName("txnToken")
        @Expose
        public String txnToken;
        @SerializedName("isPromoCodeValid")
        @Expose
        public String isPromoCodeValid;
        /**
         * This is a boxed Boolean rather than a boolean, so an absent or null value stays null
         * instead of becoming false.
         */
        @SerializedName("authenticated")
        @Expose
        public Boolean authenticated;

    }

    public class ResultInfo {

        @SerializedName("resultStatus")
        @Expose
        public String resultStatus;
        @SerializedName("resultCode")
        @Expose
        public String resultCode;
        @SerializedName("resultMsg")
        @Expose
        public String resultMsg;

    }

}
