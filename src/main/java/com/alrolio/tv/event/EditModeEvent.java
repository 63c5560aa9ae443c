/*
 * Carries one isShow flag, which stays false when built with the empty constructor.
 */
package com.alrolio.tv.event;

public class EditModeEvent {
    public EditModeEvent() {
    }

    public EditModeEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow;
}
