// Stand-in for SHARE_MEDIA of the umeng share SDK (com.umeng.socialize), which no registry serves:
// the platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE
}
