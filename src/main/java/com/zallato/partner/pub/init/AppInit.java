package com.zallato.partner.pub.init;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up of the app's frameworks: the ARouter routes that the @Route classes declare.
 */
public class AppInit {

    public static void init(Context context) {
        ARouter.init((Application) context.getApplicationContext());
        // ARouter finds the generated route classes by scanning the APK's dex files; where there
        // are none to scan, the groups of this module are added directly.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                ARouter.getInstance().addRouteGroup(group.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
