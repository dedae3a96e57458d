package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the user's wallet (balance, recharge amounts).
 */
public class MyWalletBean {
    public ArrayList<MyWalletDatum> data;

    public ArrayList<MyWalletDatum> getData() {
        return data;
    }
}
