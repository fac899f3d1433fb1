/*
 * Lets the user pick one image and shows it in the chooser view. onReady sets the toolbar title
 * and hooks a click on imgChooser to chooseImage(false). chooseImage sets the picker's store
 * directories, subscribes a single-image callback and then opens the gallery or the camera. The
 * callback turns the picked file's original path into a URI and loads it into imgChooser.
 */
package com.zallato.partner.home.mine.partners.foodproductionlicense;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.FileUtils;

import java.io.File;

/**
 * 食品生产许可证
 */

public class FoodProductionLicenseActivity extends IBaseActivity<FoodProductionLicenseView,FoodProductionLicensePresenter> {

    @Bind(R.id.sdv_img_chooser)
    SimpleDraweeView imgChooser;

    /**
     * Starts the screen with no extras, since the screen reads nothing from its intent.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, FoodProductionLicenseActivity.class);
        from.startActivity(intent);
    }

    @Override
    public FoodProductionLicensePresenter createPresenter() {
        return null;
    }

    @Override
    public FoodProductionLicenseView getPresenterView() {
        return null;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("食品生产许可证");

        imgChooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false opens the gallery, not the camera.
                chooseImage(false);
            }
        });
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_production_license;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    public void chooseImage(boolean isVideo) {
        // The store directories are static library settings, so they are set again on every call
        // before the picker opens.
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());

        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());

        RxGalleryFinal fina = RxGalleryFinal
                .with(FoodProductionLicenseActivity.this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent objectImageCropRadioResultEvent) throws Exception {
                        // Takes the original path of the picked image as the file to show.
                        String path = objectImageCropRadioResultEvent.getResult().getOriginalPath();
                        imgChooser.setImageURI(FileUtils.getUriForFile(new File(path)));
                    }
                });
        // The callback is subscribed before either opener runs, so the result event already has a
        // listener; true opens the camera.
        if (isVideo) {
            fina.openCamera();
        } else {
            fina.openGallery();
        }
    }

}
