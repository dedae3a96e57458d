/*
 * Gson reads a relaunch response into this class: top-level code and message, plus one Data
 * object. Data holds session-wide settings, several lists of nested records and a single home taxi
 * booking. @SerializedName ties each field to its JSON key, so a Java field can be renamed without
 * touching the JSON, but changing the annotation string breaks the mapping. @Expose only takes
 * effect when the Gson instance is built with excludeFieldsWithoutExposeAnnotation. Keys missing
 * from the JSON leave their fields null, and the getters and setters are plain field access with
 * no checks.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataArryRelaunchDetails {


    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("message")
    @Expose

    public String message;
    @SerializedName("data")
    @Expose
    public Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {


        /**
         * accessKeys is private, with a getter but no setter, so Gson fills it by reflection and
         * code that builds a Data by hand cannot set it.
         */
        @SerializedName("accessKeys")
        @Expose
        private DataArryRelaunchDetails.Data.AccessKeys accessKeys;

        @SerializedName("cab_booking_after_hrs")
        @Expose
        public String cab_booking_after_hrs;

        @SerializedName("consumer_key")
        @Expose
        public String consumer_key;

        @SerializedName("domain_name")
        @Expose
        public String domain_name;

        @SerializedName("driver_complete_pool_id")
        @Expose
        public String driver_complete_pool_id;

        @SerializedName("group_scope")
        @Expose
        public String group_scope;

        @SerializedName("is_verified_domain")
        @Expose
        public String is_verified_domain;

        @SerializedName("pool_or_cab")
        @Expose
        public String pool_or_cab;

        /**
         * The Java name showOffer differs from the JSON key show_offer, and only the annotation
         * string decides what Gson matches.
         */
        @SerializedName("show_offer")
        @Expose
        public String showOffer;

        @SerializedName("user")
        @Expose
        public List<Userdata> user = null;

        @SerializedName("redirect")
        @Expose
        public List<Redirect> redirect = null;

        @SerializedName("version")
        @Expose
        public List<Version> version = null;

        /**
         * ongoingRequestId and ongoingPoolId share the element type OngoingPoolId but read
         * different keys. Only ongoingPoolId has accessors, so the other list is reached through
         * its public field.
         */
        @SerializedName("ongoing_request_id")
        @Expose
        public List<OngoingPoolId> ongoingRequestId = null;

        @SerializedName("ongoing_pool_id")
        @Expose
        public List<OngoingPoolId> ongoingPoolId = null;


        @SerializedName("ra_offer")
        @Expose
        public List<OfferDetail> raOffer = null;

        /**
         * Unlike the list fields, home_taxi_id starts as an empty HomeTaxiId when Data is built by
         * its constructor, so getHomeTaxiId does not return null in that case. A home_taxi_id
         * value in the JSON replaces that object.
         */
        @SerializedName("home_taxi_id")
        @Expose
        public HomeTaxiId home_taxi_id = new HomeTaxiId();;


        public HomeTaxiId getHomeTaxiId() {
            return home_taxi_id;
        }

        public void setHomeTaxiId(HomeTaxiId TaxiId) {
            home_taxi_id = TaxiId;
        }


        public String getConsumer_key() {
            return consumer_key;
        }

        public void setConsumer_key(String consumer_key) {
            this.consumer_key = consumer_key;
        }

        public List<Userdata> getUser() {
            return user;
        }

        public void setUser(List<Userdata> user) {
            this.user = user;
        }

        public List<Redirect> getRedirect() {
            return redirect;
        }

        public void setRedirect(List<Redirect> redirect) {
            this.redirect = redirect;
        }

        public List<Version> getVersion() {
            return version;
        }

        public void setVersion(List<Version> version) {
            this.version = version;
        }

        public List<OngoingPoolId> getOngoingPoolId() {
            return ongoingPoolId;
        }

        public void setOngoingPoolId(List<OngoingPoolId> ongoingPoolId) {
            this.ongoingPoolId = ongoingPoolId;
        }
        public String getShowOffer() {
            return showOffer;
        }

        public void setShowOffer(String showOffer) {
            this.showOffer = showOffer;
        }

        public String getPool_or_cab() {
            return pool_or_cab;
        }

        public void setPool_or_cab(String pool_or_cab) {
            this.pool_or_cab = pool_or_cab;
        }

        public AccessKeys getAccessKeys() {
            return accessKeys;
        }

        public class AccessKeys {

            /**
             * The keys "Access" and "Secret" are capitalized and Gson matches keys
             * case-sensitively, so a payload sending "access" would leave this field null.
             */
            @SerializedName("Access")
            @Expose
            private String access;

            public String getAccess() {
                return access;
            }

            public String getSecret() {
                return secret;
            }

            @SerializedName("Secret")
            @Expose
            private String secret;

        }

        public List<OfferDetail> getRaOffer() {
            return raOffer;
        }

        public void setRaOffer(List<OfferDetail> raOffer) {
            this.raOffer = raOffer;
        }

    }

}
