// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.fragment.GalleryPickerFragment;

/**
 * Builds a picking request and opens the system picker (or camera) for it. What the user picks comes
 * back through {@link #deliverPickedFiles(List)} to the subscriber of the request: a single pick as
 * an ImageRadioResultEvent, a multiple pick as an ImageMultipleResultEvent.
 */
public class RxGalleryFinal {

    private static final String TAG = "RxGalleryFinal";

    /** The request whose result is awaited. */
    private static RxGalleryFinal pending;

    private final Context context;
    private boolean image = false;
    private boolean multiple = false;
    private boolean crop = false;
    private boolean hideCamera = false;
    private int maxSize = 1;
    private int cropMaxBitmapSize = 0;
    private ImageLoaderType imageLoaderType = ImageLoaderType.GLIDE;
    private RxBusResultDisposable<? extends BaseResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /**
     * Picks images.
     */
    public RxGalleryFinal image() {
        this.image = true;
        return this;
    }

    /**
     * Picks one file.
     */
    public RxGalleryFinal radio() {
        this.multiple = false;
        return this;
    }

    /**
     * Picks up to maxSize files.
     */
    public RxGalleryFinal multiple() {
        this.multiple = true;
        return this;
    }

    /**
     * Single picks are handed to the RxGalleryListener's radio listener as well.
     */
    public RxGalleryFinal crop() {
        this.crop = true;
        return this;
    }

    /**
     * Leaves out the camera choice in the gallery. The system picker shows none anyway.
     */
    public RxGalleryFinal hideCamera() {
        this.hideCamera = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * Largest bitmap side for cropping; kept with the request.
     */
    public RxGalleryFinal cropMaxBitmapSize(int size) {
        this.cropMaxBitmapSize = size;
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        this.imageLoaderType = imageLoaderType;
        return this;
    }

    /**
     * The receiver of the picking result.
     */
    public RxGalleryFinal subscribe(RxBusResultDisposable<? extends BaseResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    /**
     * Opens the system picker for images.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // This stub opens the system picker instead of the library's own gallery screen, so
        // hideCamera, imageLoader and cropMaxBitmapSize are stored but change nothing.
        intent.setType(image ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        open(intent, GalleryPickerFragment.REQUEST_GALLERY);
    }

    /**
     * Opens the camera; the photo taken is the pick.
     */
    public void openCamera() {
        open(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), GalleryPickerFragment.REQUEST_CAMERA);
    }

    private void open(Intent intent, int requestCode) {
        Activity activity = findActivity(context);
        if (activity == null) {
            Log.w(TAG, "the gallery needs an activity to open from");
            return;
        }
        pending = this;
        GalleryPickerFragment.start(activity, intent, requestCode);
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * Hands the files the user picked (absolute paths) to the waiting request's subscriber. A single
     * pick takes the first path; a multiple pick takes at most maxSize paths. An empty list means the
     * user cancelled: nothing is delivered. Either way the request is finished.
     */
    @SuppressWarnings("unchecked")
    public static void deliverPickedFiles(List<String> paths) {
        RxGalleryFinal request = pending;
        pending = null;
        if (request == null || paths == null || paths.isEmpty()) {
            return;
        }
        BaseResultEvent event;
        if (request.multiple) {
            List<MediaBean> beans = new ArrayList<>();
            for (String path : paths) {
                // The library stops selection at maxSize in its grid; here every pick is taken and
                // those past maxSize are dropped, so maxSize 3 with five picks keeps the first
                // three, and zero or less keeps all.
                if (request.maxSize > 0 && beans.size() >= request.maxSize) {
                    break;
                }
                beans.add(new MediaBean(path));
            }
            event = new ImageMultipleResultEvent(beans);
        } else {
            event = new ImageRadioResultEvent(new ImageCropBean(paths.get(0)));
            // No cropping happens here: the library crops first and passes on the cropped file,
            // while here the listener and the event get the picked file unchanged.
            if (request.crop) {
                RxGalleryListener.getInstance().notifyCropAfter(new File(paths.get(0)));
            }
        }
        RxBusResultDisposable<BaseResultEvent> receiver = (RxBusResultDisposable<BaseResultEvent>) request.subscriber;
        if (receiver != null && !receiver.isDisposed()) {
            receiver.onNext(event);
        }
    }
}
