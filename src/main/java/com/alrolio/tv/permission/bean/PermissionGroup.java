/*
 * Immutable value holding a drawable resource id, a name and a purpose text for one row of
 * PermissionGuardDialogUtil's dialogs.
 */
package com.alrolio.tv.permission.bean;

/**
 * 权限引导弹窗里的一组权限：图标、名称、用途说明
 */
public class PermissionGroup {
    /**
     * Passed to setCompoundDrawablesWithIntrinsicBounds, where 0 shows no icon.
     */
    private final int iconRes;
    private final String title;
    private final String desc;

    public PermissionGroup(int iconRes, String title, String desc) {
        this.iconRes = iconRes;
        this.title = title;
        this.desc = desc;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
