/*
 * Registers every route group of the app and of ARouter's API module before starting ARouter, so
 * route lookups work even when dex scanning finds nothing. Call init once at start-up with any
 * context of the application. The groups must be in place before ARouter.init runs.
 */
package com.zallato.partner.pub.init;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up of the app's frameworks: the ARouter routes that the @Route classes declare.
 */
public class AppInit {

    public static void init(Context context) {
        // ARouter finds the generated route classes by scanning the APK's dex files; where there
        // are none to scan, the groups of this module are added directly, with ARouter's own
        // (its interceptor service), before init looks that service up.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        // Loaded second into the same map, so a group name present in both roots keeps this
        // module's class.
        new ARouter$$Root$$arouterapi().loadInto(groups);
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                // by the group's name in the root: addRouteGroup refuses groups whose name differs
                // in case from their routes' (/Exam/... routes are in group "exam")
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            } catch (Exception e) {
                // A group that fails to instantiate or register is printed and skipped, and the
                // loop goes on with the rest.
                e.printStackTrace();
            }
        }
        ARouter.init((Application) context.getApplicationContext());
    }
}
