/*
 * Screen where the user picks one image, which is then previewed in imgChooser. start launches it
 * from another Activity without extras. onReady sets the title and makes a tap on the image call
 * chooseImage(false). chooseImage first sets the picker's storage and crop directories, then
 * builds an RxGalleryFinal single-selection image request that loads with Glide, and opens either
 * the camera or the gallery. The chosen file's original path is converted through FileUtils into a
 * URI and shown in the same view. Both presenter providers return null.
 */
package com.zallato.partner.home.mine.partners.businesslicence;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.FileUtils;

import java.io.File;

/**
 * @desc 营业执照
 */
public class BusinessLicenceActivity extends IBaseActivity{

    /**
     * Assigned by the generated ViewBinder; onReady and the picker callback dereference it, so
     * they depend on binding having run first.
     */
    @Bind(R.id.sdv_img_chooser)
    SimpleDraweeView imgChooser;

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, BusinessLicenceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("营业执照");
        // Every tap goes through chooseImage(false), so this screen only ever opens the gallery.
        imgChooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage(false);
            }
        });
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * When multiple is true the camera opens, otherwise the gallery; both paths use the same
     * single-selection request built below.
     */
    public void chooseImage(boolean multiple){
        // The directories are set on each call, before the request is built and opened.
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());
        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());
        RxGalleryFinal request =RxGalleryFinal.with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent event) throws Exception {
                        // Uses the original path, not a cropped one; new File throws if the path
                        // is null.
                        String path = event.getResult().getOriginalPath();
                        imgChooser.setImageURI(FileUtils.getUriForFile(new File(path)));
                    }
                });
        // The subscription is attached before either open call, so the result event has a
        // receiver.
        if (multiple) {
            request.openCamera();
        } else {
            request.openGallery();
        }
    }

    /**
     * Returns null, as does createView below.
     */
    public BusinessLicencePresenter createPresenter() {
        return null;
    }

    public BusinessLicenceView createView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_licence;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }
}
