// Stand-in for Bugly's upgrade and hot-fix entry (Beta): no upgrade server and no Tinker here, so nothing is ever offered.
package com.tencent.bugly.beta;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities that may show an upgrade dialog; no upgrade is ever found, so none shows. */
public class Beta {

    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    public static boolean enableHotfix;

    public static void installTinker() {
        enableHotfix = true;
    }
}
