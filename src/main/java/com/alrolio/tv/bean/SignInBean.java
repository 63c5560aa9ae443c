/*
 * Result of a check-in: coins added, the check-in count, and the day list, reusing
 * SignInListBean's CheckInListBean entries.
 */
package com.alrolio.tv.bean;

import java.util.List;

public class SignInBean {
    private int addCoin;
    private int signCount;
    private List<SignInListBean.CheckInListBean> checkInList;

    public int getAddCoin() {
        return addCoin;
    }

    public int getSignCount() {
        return signCount;
    }

    public List<SignInListBean.CheckInListBean> getCheckInList() {
        return checkInList;
    }
}
