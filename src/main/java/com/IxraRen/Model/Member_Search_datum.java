package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the members found by a search.
 */
public class Member_Search_datum {
    public ArrayList<OfficeMemberDatum> data;

    public ArrayList<OfficeMemberDatum> getData() {
        return data;
    }
}
