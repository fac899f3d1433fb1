/*
 * Loads images into ImageViews through a lazily created singleton. Empty URLs are skipped before
 * any load starts. Loads go either to the core ImageLoader2 helpers, with a grey placeholder for
 * http URLs, or directly to Glide with an error image and an optional center crop. Files on local
 * storage can be decoded straight into a view.
 */
package com.zallato.partner.pub.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallato.partner.R;

public class ImageLoader2 {
    private ImageLoader2() {
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ImageLoader2 instance = null;

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片默认加载位图,默认加载大小,缓存,填充形式
     *
     * @param context   上下文
     * @param imageView UI容器
     * @param imageUrl  图片URL
     */
    public void loadImageDefault(Context context, ImageView imageView, String imageUrl) {
        // Only this entry point guards against an empty URL. loadImage itself calls toLowerCase
        // and needs a non-null URL.
        if (TextUtils.isEmpty(imageUrl))
            return;
        loadImage(context, imageView, imageUrl, true);
    }

    public void loadImage(Context context, ImageView imageView, String imageUrl, boolean isNeedBitmap) {
        int placeId = 0;
        // The check ignores case and matches both http and https. Other sources get placeholder 0.
        if (imageUrl.toLowerCase().startsWith("http")) {
            placeId = R.drawable.bg_huise;
        }
        // The boolean picks the bitmap helper or the plain helper of the core loader. Both receive
        // the same placeholder.
        if (isNeedBitmap)//加载位图形式
            com.zallato.core.util.ImageLoader2.loadBitmapWithPlaceholder(context, imageUrl, imageView, placeId);
        else
            com.zallato.core.util.ImageLoader2.loadWithPlaceholder(context, imageUrl, imageView, placeId);
    }

    /**
     * 使用Glide加载图片
     *
     * @param context   上下文
     * @param imageView UI容器
     * @param imageUrl  图片URL
     */
    public void loadGlideImage(Context context, ImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl))
            return;
        loadGlideImageOptions(context, imageView, imageUrl, false);
    }

    /**
     * With centerCrop, the bitmap is cropped to fill the view through a single-element
     * MultiTransformation. Both branches show error_picture when the load fails.
     */
    public void loadGlideImageOptions(Context context, ImageView imageView, String imageUrl, boolean centerCrop) {
        if (centerCrop) {//应用变换
            MultiTransformation transformation = new MultiTransformation<>(new CenterCrop());
            Glide.with(context)
                    .load(imageUrl)
                    .apply(RequestOptions.bitmapTransform(transformation).error(R.mipmap.error_picture))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions().error(R.mipmap.error_picture))
                    .into(imageView);
        }
    }

    /**
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, which
     * leaves the view with no image.
     */
    public void setBitmapFromFile(ImageView img_critiural, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        img_critiural.setImageBitmap(bitmap);
    }
}
