// Stand-in for the NIM SDK: third-party (MiPush) registration; there is no push service here, so it does nothing.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

public class NIMPushClient {
    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
    }
}
