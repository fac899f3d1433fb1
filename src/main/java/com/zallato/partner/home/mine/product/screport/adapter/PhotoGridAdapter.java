/*
 * Feeds a grid of receipt photos for one issue from the URL list in that issue's details. getCount
 * and getItemViewType together lay out the tiles. Each photo gets a tile (type 0), and a trailing
 * add tile (type 1) appears only while the grid is editable and the issue is open. Once there are
 * more than eight URLs, every tile past the ninth is hidden (type -1). onBindViewHolder styles
 * each tile from readOnly and the close flag, and each tap goes through PhotoClickListener to the
 * one OnPhotoActionListener.
 */
package com.zallato.partner.home.mine.product.screport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.entity.RectifyEntity;
import com.zallato.partner.pub.util.ImageLoader2;
import com.zallato.partner.pub.widget.ninephoto.adapter.ViewHolder;
import com.zallato.partner.pub.widget.ninephoto.adapter.ViewHolderAdapter;

import java.util.List;

public class PhotoGridAdapter extends ViewHolderAdapter {

    /**
     * Read once in the constructor, so a different list object set on the entity later is not seen
     * here. Null counts as no photos.
     */
    private List<String> receiptUrls;
    private RectifyEntity entity;
    private Context context;
    private OnPhotoActionListener listener;
    /**
     * False by default, so a new grid is editable until setReadOnly(true) is called.
     */
    private boolean readOnly;

    public PhotoGridAdapter(Context context, RectifyEntity entity) {
        this.context = context;
        this.entity = entity;
        this.receiptUrls = entity.getDetailsEntity().getReceiptUrl();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_grid_item_simple_pic, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A photo tile's image stays clickable even when read-only, so taps still reach the
        // listener.
        if (getItemViewType(position) == 0) {
            holder.findImageView(R.id.ivModifyImgUrl).setOnClickListener(new PhotoClickListener(position));
            if (!readOnly) {
                // Only an open issue in an editable grid shows the delete badge and loads through
                // Glide. Otherwise the default loader is used and the badge is hidden.
                if (!entity.getDetailsEntity().isCloseFlag()) {
                    ImageLoader2.getInstance().loadGlideImage(context, holder.findImageView(R.id.ivModifyImgUrl), receiptUrls.get(position));
                    holder.findImageView(R.id.ivDeletePic).setVisibility(View.VISIBLE);
                    holder.findImageView(R.id.ivDeletePic).setOnClickListener(new PhotoClickListener(position));
                } else {
                    ImageLoader2.getInstance().loadImageDefault(context, holder.findImageView(R.id.ivModifyImgUrl), receiptUrls.get(position));
                    holder.findImageView(R.id.ivDeletePic).setVisibility(View.GONE);
                }

                holder.findFrameLayout(R.id.llContentView).setVisibility(View.VISIBLE);
            } else {
                ImageLoader2.getInstance().loadImageDefault(context, holder.findImageView(R.id.ivModifyImgUrl), receiptUrls.get(position));
                holder.findImageView(R.id.ivDeletePic).setVisibility(View.GONE);
            }


        } else if (getItemViewType(position) == 1) {

            // The add tile shows the plus image only when the grid is editable and the issue is
            // open. Otherwise it is disabled, made invisible and its container is collapsed.
            if (!readOnly) {
                if (!entity.getDetailsEntity().isCloseFlag()) {
                    holder.findImageView(R.id.ivModifyImgUrl).setVisibility(View.VISIBLE);
                    holder.findImageView(R.id.ivModifyImgUrl).setImageResource(R.mipmap.bg_jiahao_gallery);
                    holder.findImageView(R.id.ivModifyImgUrl).setOnClickListener(new PhotoClickListener(position));
                    holder.findFrameLayout(R.id.llContentView).setVisibility(View.VISIBLE);
                } else {
                    holder.findImageView(R.id.ivModifyImgUrl).setEnabled(false);
                    holder.findImageView(R.id.ivModifyImgUrl).setVisibility(View.INVISIBLE);
                    holder.findFrameLayout(R.id.llContentView).setVisibility(View.GONE);
                }
            } else {
                holder.findImageView(R.id.ivModifyImgUrl).setEnabled(false);
                holder.findImageView(R.id.ivModifyImgUrl).setVisibility(View.INVISIBLE);
                holder.findFrameLayout(R.id.llContentView).setVisibility(View.GONE);
            }
            holder.findImageView(R.id.ivDeletePic).setVisibility(View.GONE);

        } else {
            holder.getItemView().setVisibility(View.GONE);
            holder.findImageView(R.id.ivDeletePic).setVisibility(View.GONE);
            holder.findImageView(R.id.ivModifyImgUrl).setVisibility(View.GONE);
        }

    }

    @Override
    public int getCount() {
        // Example: three URLs, editable and open, give 3 + 1 = 4 tiles, the last being the add
        // tile. Read-only or closed, they give 3. A null list gives 1 or 0.
        if (!readOnly) {
            if (!entity.getDetailsEntity().isCloseFlag()) {
                return receiptUrls != null ? receiptUrls.size() + 1 : 1;
            }
            return receiptUrls != null ? receiptUrls.size() : 0;
        }
        return receiptUrls != null ? receiptUrls.size() : 0;

    }

    @Override
    public int getItemViewType(int position) {
        if (receiptUrls == null) {
            return 1;
        }
        // With more than 8 URLs, every position past the first nine is type -1.
        if (receiptUrls.size() > 8 && position > 8) {
            // Example: nine URLs, editable and open, give a count of 10, but position 9 lands here
            // instead of becoming the add tile, so the grid offers no tenth photo.
            return -1;
        }
        if (position == receiptUrls.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Redraws so getCount and the tile styling follow the new mode.
        notifyDataSetChanged();
    }

    private class PhotoClickListener implements View.OnClickListener {

        private int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivModifyImgUrl:
                    if (listener != null) {
                        // The type is recomputed at click time, so the listener can tell a photo
                        // (0) from the add tile (1).
                        listener.onPhotoAction(view, getItemViewType(position), receiptUrls, position, false);
                    }
                    break;
                case R.id.ivDeletePic:
                    if (listener != null) {
                        listener.onPhotoAction(view, getItemViewType(position), receiptUrls, position, true);
                    }
                    break;
            }
        }
    }

    public interface OnPhotoActionListener {
        /**
         * urls is the adapter's own list object, so changes the listener makes to it show on the
         * next redraw.
         */
        void onPhotoAction(View view, int type, List<String> urls, int position, boolean delete);
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }
}
