/*
 * Reports the position of a newly selected or reselected tab.
 */
package com.alrolio.tv.widget;

/**
 * 描述：tabLayout 选中监听
 */

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
