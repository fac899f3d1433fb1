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
import com.zallato.partner.pub.base.BaseActivity;
import com.zallato.partner.pub.util.FileUtils;

import java.io.File;

/**
 * 食品生产许可证
 */

public class FoodProductionLicenseActivity extends BaseActivity<FoodProductionLicensePresenter,FoodProductionLicenseView> {

    @Bind(R.id.sdv_img_chooser)
    SimpleDraweeView imgChooser;

    /**
     * Starts this screen without extras. Nothing is read back from the Intent.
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
    public FoodProductionLicenseView createView() {
        return null;
    }

    /**
     * Tapping the image opens the picker, and the chosen file replaces that same image.
     */
    @Override
    protected void initView() {
        setTitleText("食品生产许可证");

        imgChooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage(false);
            }
        });
    }

    @Override
    protected String[] getPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_production_license;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * Both branches share one builder and one result callback. isVideo only decides whether j() or
     * i() ends the chain.
     */
    public void chooseImage(boolean isVideo) {
        // Both FileUtils paths are set on MediaGridFragment before the picker chain is built.
        MediaGridFragment.b(FileUtils.getImageCachePath());

        MediaGridFragment.a(FileUtils.getPicturesPath());

        RxGalleryFinal fina = RxGalleryFinal
                .a(FoodProductionLicenseActivity.this)
                .a()
                .d()
                .a(ImageLoaderType.GLIDE)
                .a(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent objectImageCropRadioResultEvent) throws Exception {
                        // The chosen path is wrapped in a File and turned into a Uri through
                        // FileUtils before it reaches the drawee view.
                        String path = objectImageCropRadioResultEvent.a().e();
                        imgChooser.setImageURI(FileUtils.getUriForFile(new File(path)));
                    }
                });
        if (isVideo) {
            fina.j();
        } else {
            fina.i();
        }
    }

}
