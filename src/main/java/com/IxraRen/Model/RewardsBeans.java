package com.IxraRen.Model;

/**
 * Reply with the user's rewards: points and transactions.
 */
public class RewardsBeans {
    public RewardsDatum data;

    public RewardsDatum getData() {
        return data;
    }
}
