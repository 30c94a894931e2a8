// Stand-in for Umeng social's Config (Umeng share SDK, not on Maven Central): switches of the sign-in SDK.
package com.umeng.socialize;

public class Config {
    /** Accepted; the stand-in shows no progress dialog. */
    public static boolean dialogSwitch = true;
}
