/*
 * Starts QbSdk's web-environment initialization when the system creates this provider, so the web
 * core is prepared before any page is opened. onCreate returns true so that the provider counts as
 * loaded. Only the view-init result is logged. The query and change methods are stubs returning
 * null or 0, so the provider serves no data.
 */
package com.zallato.lotusCloud.module.pub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class WebContentProvider extends ContentProvider{
    @Override
    public boolean onCreate() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }
        };
        QbSdk.initX5Environment(getContext(), cb);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
