/*
 * Works like ImageUploadCallable but for a key-to-path map: call passes the whole map to
 * ImageUploader's batch upload under the "CheckFactory" tag and returns the key-to-result map
 * given to the callback.
 */
package com.zallato.partner.pub.upload;

import android.util.Log;

import com.zallato.core.util.ImageUploader;
import com.zallato.core.http.UploadResult;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.util.JsonUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * 批量上传的类
 */

public class MapUploadCallable  implements Callable {
    /** 上传的文件数据  */
    private HashMap<String,String> paramMap;
    /** 上传结果 */
    private HashMap<String, UploadResult> resultMap;

    @Override
    public Object call() throws Exception {
        return uploadMap();
    }

    public MapUploadCallable(HashMap<String,String> paramMap) {
        this.paramMap = paramMap;
    }


    public HashMap<String, UploadResult> uploadMap() {
        // BatchUploader gives each task a one-entry map; the map logged and returned is the one
        // the callback has stored by the time uploadImages returns.
        ImageUploader.getInstance(ApiUrls.getUicUrl()).uploadImages("CheckFactory", paramMap, new ImageUploader.MapUploadCallback() {
            @Override
            public void onUploaded(HashMap<String, UploadResult> s) {
                resultMap = s;
            }
        });
        Log.e("UploadInKVCallable--> ", "onResponse==> onSuccess  " + JsonUtils.toJsonPlain(resultMap));
        return resultMap;
    }
}
