// Stand-in for Umeng social's SHARE_MEDIA (Umeng share SDK, not on Maven Central): the sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, QQ
}
