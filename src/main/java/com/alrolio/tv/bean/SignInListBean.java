/*
 * Check-in state: the count so far, two rec values, and one CheckInListBean per day with its coin
 * amount.
 */
package com.alrolio.tv.bean;

import java.util.List;

/**
 * isCheckIn: 0 not yet, -1 missed, otherwise checked in.
 */
public class SignInListBean {
    private int signCount;
    private int coinRec;
    private int dayRec;
    private List<CheckInListBean> checkInList;

    public int getSignCount() {
        return signCount;
    }

    public int getCoinRec() {
        return coinRec;
    }

    public int getDayRec() {
        return dayRec;
    }

    public List<CheckInListBean> getCheckInList() {
        return checkInList;
    }

    /**
     * isCheckIn is an int, so the three states are told apart by value, not by a boolean; a new
     * state needs a new value.
     */
    public static class CheckInListBean {
        private int isCheckIn;
        private int coin;

        public int getIsCheckIn() {
            return isCheckIn;
        }

        public int getCoin() {
            return coin;
        }
    }
}
