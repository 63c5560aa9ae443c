/*
 * Profile fields of the signed-in user, all read-only: ids and contact details as Strings, coin as
 * a long, and vip as an int with its start and end kept as Strings.
 */
package com.alrolio.tv.bean;

/**
 * The signed-in user's profile, as AppUtil.saveUserInfo stores it.
 */
public class User {
    private String userId;
    private String username;
    private String phone;
    private String token;
    private String avatar;
    private String introduction;
    private String inviteCode;
    /**
     * A long, so large balances do not overflow as an int would.
     */
    private long coin;
    private int vip;
    /**
     * Start and end are Strings, so any date comparison needs parsing first.
     */
    private String vipStart;
    private String vipEnd;
    private boolean isSignIn;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public long getCoin() {
        return coin;
    }

    public int getVip() {
        return vip;
    }

    public String getVipStart() {
        return vipStart;
    }

    public String getVipEnd() {
        return vipEnd;
    }

    /**
     * The getter takes the name isIsSignIn from the field isSignIn; renaming either changes what
     * callers must use.
     */
    public boolean isIsSignIn() {
        return isSignIn;
    }
}
