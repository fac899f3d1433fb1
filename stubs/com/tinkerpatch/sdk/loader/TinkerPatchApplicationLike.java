// Stand-in for the TinkerPatch hot-patch service SDK (com.tinkerpatch.sdk, not served by any
// registry): the ApplicationLike that Tinker's loader application creates when an app is started
// through it. getTinkerPatchApplicationLike returns that instance, or null when the app was
// started as a plain Application (as it is here), which TinkerPatch.init accepts.
package com.tinkerpatch.sdk.loader;

import android.app.Application;
import android.content.Intent;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.entry.DefaultApplicationLike;

public class TinkerPatchApplicationLike extends DefaultApplicationLike {

    private static TinkerPatchApplicationLike instance;

    public TinkerPatchApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                      long applicationStartElapsedTime, long applicationStartMillisTime,
                                      Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
        instance = this;
    }

    public static ApplicationLike getTinkerPatchApplicationLike() {
        return instance;
    }
}
