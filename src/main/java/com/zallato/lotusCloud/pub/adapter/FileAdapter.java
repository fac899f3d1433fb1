/*
 * Shows attached images as FileBean items plus an add tile. For each item it registers child
 * clicks on the image container and the remove icon. The remove icon shows only in modify mode.
 * Each item then shows either its loaded image or the add icon.
 */
package com.zallato.lotusCloud.pub.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.core.util.ImageLoader2;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.pub.bean.FileBean;

import java.util.List;

public class FileAdapter extends BaseQuickAdapter<FileBean,BaseViewHolder> {

    private Context context;

    public FileAdapter(@Nullable List<FileBean> data, Context context) {
        super(R.layout.lotus_item_file, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        // These clicks reach the adapter's child-click listener with the item position, so the
        // owning screen can tell tile taps from remove taps by view id.
        helper.addOnClickListener(R.id.cl_img);
        helper.addOnClickListener(R.id.iv_sub);

        if(item.isModify()){
            helper.setVisible(R.id.iv_sub, true);
        }else {
            helper.setVisible(R.id.iv_sub, false);
        }

        // A real file hides the add icon, shows the image and loads it with ic_default as the
        // placeholder. The add tile does the reverse, so a recycled holder does not keep an
        // earlier picture.
        if(!item.isAdd()){
            helper.setVisible(R.id.iv_add, false);
            helper.setInvisible(R.id.iv_img, true);
            ImageLoader2.loadWithPlaceholder(context,item.getImg(),(ImageView) helper.getView(R.id.iv_img),R.drawable.ic_default);

        }else {
            helper.setVisible(R.id.iv_add, true);
            helper.setInvisible(R.id.iv_img, false);
        }
    }
}
