/*
 * Screen with three image slots, where tapping a slot lets the user pick one gallery image that is
 * then shown in that slot. onReady sets the toolbar title and gives each slot a click listener
 * that calls pickImageInto with that same view, so a pick only changes the tapped slot.
 * pickImageInto resets the picker's store directories, subscribes a single-image callback and
 * opens the gallery.
 */
package com.zallato.partner.home.mine.partners.paycheck;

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

public class PayCheckActivity extends IBaseActivity<PayCheckView,PayCheckPresenter> implements PayCheckView {

    @Bind(R.id.sdv_hzd_info)
    SimpleDraweeView hzdInfoSDV;
    @Bind(R.id.sdv_fkd_info)
    SimpleDraweeView fkdInfoSDV;
    @Bind(R.id.sdv_fp_info)
    SimpleDraweeView fpInfoSDV;

    @Override
    public PayCheckPresenter createPresenter() {
        return null;
    }

    @Override
    public PayCheckView getPresenterView() {
        return null;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("审厂付款");

        // Each listener passes its own view, which the result callback captures as the slot to
        // fill.
        hzdInfoSDV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImageInto(hzdInfoSDV);
            }
        });
        fkdInfoSDV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImageInto(fkdInfoSDV);
            }
        });
        fpInfoSDV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImageInto(fpInfoSDV);
            }
        });
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_check;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * imageView is final because the anonymous callback below captures it, and it is the only view
     * the result updates.
     */
    public void pickImageInto(final SimpleDraweeView imageView) {
        // The store directories are static library settings, so they are reset on each call before
        // the gallery opens.
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());

        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());


        // Uses single-image (radio) mode with Fresco loading; subscribe runs before openGallery so
        // the result event has a listener.
        RxGalleryFinal.with(this).image().radio().imageLoader(ImageLoaderType.FRESCO).subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent objectImageCropRadioResultEvent) throws Exception {
                String path = objectImageCropRadioResultEvent.getResult().getOriginalPath();
                imageView.setImageURI(FileUtils.getUriForFile(new File(path)));

            }
        }).openGallery();
    }
}
