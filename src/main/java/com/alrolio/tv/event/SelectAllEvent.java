/*
 * Carries one public flag, isSelectAll, copied from the constructor argument.
 */
package com.alrolio.tv.event;

public class SelectAllEvent {

    public boolean isSelectAll;

    public SelectAllEvent(boolean isSelect) {
        this.isSelectAll = isSelect;
    }
}
