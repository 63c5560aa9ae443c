/*
 * Describes an available update with apk, url and desc strings; Serializable with serialVersionUID
 * 1, so it can be handed to another screen as a Serializable extra.
 */
package com.alrolio.tv.bean;

import java.io.Serializable;

/**
 * force 1 means the update cannot be skipped.
 */
public class UpgradeData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String apk;
    private String url;
    private String desc;
    private int force;

    public String getApk() {
        return apk;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public int getForce() {
        return force;
    }
}
