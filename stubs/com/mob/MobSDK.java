// Stand-in for the MobSDK share SDK (com.mob, not served by any registry). It does nothing remote;
// it only keeps the application context it is initialised with.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
