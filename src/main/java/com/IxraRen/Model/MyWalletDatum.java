/*
 * Holds a wallet balance reply that Jackson reads from JSON. The private fields get their keys
 * from @JsonProperty, and plain getters and setters expose them to the rest of the program.
 * Amounts are kept as text.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class MyWalletDatum {
    /**
     * The annotation lets Jackson fill this private field directly. The matching getter name also
     * maps to the same key, so the two form one property.
     */
    @JsonProperty("wallet_amount_available")
    private String wallet_amount_available;
    @JsonProperty("wallet_amount_used")
    private String wallet_amount_used;

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    @JsonProperty("min_amount")
    private String min_amount;
    /**
     * The setter stores the list it is given and the getter returns that same object. Changing the
     * returned list therefore changes this record.
     */
    @JsonProperty("recommended_amount")
    private ArrayList<String> recommended_amount;

    public String getWallet_amount_available() {
        return wallet_amount_available;
    }

    public void setWallet_amount_available(String wallet_amount_available) {
        this.wallet_amount_available = wallet_amount_available;
    }

    public String getWallet_amount_used() {
        return wallet_amount_used;
    }

    public void setWallet_amount_used(String wallet_amount_used) {
        this.wallet_amount_used = wallet_amount_used;
    }

    public ArrayList<String> getRecommended_amount() {
        return recommended_amount;
    }

    public void setRecommended_amount(ArrayList<String> recommended_amount) {
        this.recommended_amount = recommended_amount;
    }

}
