/*
 * A menu entry: a label and an icon resource id as an int.
 */
package com.alrolio.tv.bean;

public class MyMenu {
    private String name;
    private int iconRes;

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
