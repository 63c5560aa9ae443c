package com.alrolio.tv.widget;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * The tab host only draws the tab strip; the pages live in a ViewPager, so every tab gets an
 * empty 0x0 view as its content.
 */
public class DummyTabFactory implements TabHost.TabContentFactory {
    private final Context mContext;

    public DummyTabFactory(Context context) {
        mContext = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(mContext);
    }
}
