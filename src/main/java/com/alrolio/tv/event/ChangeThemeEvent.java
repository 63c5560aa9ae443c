/*
 * Holds one integer theme behind a getter and setter; it is zero until set.
 */
package com.alrolio.tv.event;

public class ChangeThemeEvent {
    private int theme;

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
