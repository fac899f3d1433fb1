/*
 * Wraps one file path as a Callable for BatchUploader's pool; call uploads the file through the
 * shared ImageUploader under the "CheckFactory" tag and returns the UploadResult.
 */
package com.zallato.partner.pub.upload;

import android.util.Log;

import com.zallato.core.util.ImageUploader;
import com.zallato.core.http.UploadResult;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.util.JsonUtils;

import java.util.concurrent.Callable;

/**
 * 自定义实现一个上传函数
 */

public class ImageUploadCallable implements Callable {
    /** 上传的图片地址 */
    private String imagePath;
    /** 上传结果 */
    private UploadResult result;

    @Override
    public Object call() throws Exception {
        return uploadImage();
    }

    public ImageUploadCallable(String imagePath){
        this.imagePath = imagePath;
    }


    public UploadResult uploadImage(){
        // The callback stores its result in a field; the value logged and returned is whatever it
        // has stored by the time the uploadImage call returns.
        ImageUploader.getInstance(ApiUrls.getUicUrl())
                .uploadImage("CheckFactory", imagePath, new ImageUploader.UploadCallback() {
                    @Override
                    public void onUploaded(UploadResult r) {
                        result = r;
                    }
                });
        Log.e("UploadUtils--> ", "onResponse==> onSuccess  " + JsonUtils.toJsonPlain(result));
        return result;
    }

}
