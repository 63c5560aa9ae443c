/*
 * Describes one tab with a title and selected and unselected icon strings, set and read through
 * plain getters and setters. It implements the FlycoTabLayout CustomTabEntity interface, whose
 * methods supply a tab title and int icon ids; the string fields sit beside those and are not
 * declared by the interface.
 */
package com.alrolio.tv.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class CommonTabBean implements CustomTabEntity {
    private String title;
    private String selectIcon;
    private String unSelectIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(String selectIcon) {
        this.selectIcon = selectIcon;
    }

    public String getUnSelectIcon() {
        return unSelectIcon;
    }

    public void setUnSelectIcon(String unSelectIcon) {
        this.unSelectIcon = unSelectIcon;
    }

    @Override
    public String getTabTitle() {
        return null;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
