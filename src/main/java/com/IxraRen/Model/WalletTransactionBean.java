package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the wallet transactions: code, message and the transactions.
 */
public class WalletTransactionBean {
    public String code;
    public String message;
    public ArrayList<WalletTransactionDatum> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<WalletTransactionDatum> getData() {
        return data;
    }
}
