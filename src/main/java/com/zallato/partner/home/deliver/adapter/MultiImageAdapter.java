/*
 * Shows a grid of image paths loaded with Glide. When canAdd is true, an add tile follows the
 * images while there are fewer than maxCount of them. getItemCount adds that tile's position, and
 * getItemViewType and bindViewHolder treat the position past the last path as the tile. Tapping
 * the tile passes this adapter to OnAddImageListener so the caller can append paths. Tapping an
 * image opens every path in an image browser, and tapping a delete icon removes that path and
 * rebinds the list.
 */
package com.zallato.partner.home.deliver.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvitia.lib.snt_image_browser.ImageBrowserBuilder;
import com.zallato.partner.R;

import java.util.ArrayList;
import java.util.List;

public class MultiImageAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    /**
     * Never null, since setImagePaths turns a null argument into an empty list. A non-null list is
     * kept by reference, so deletions here change the caller's list.
     */
    private List<String> imagePaths;

    private boolean canAdd;

    private static final int TYPE_IMAGE = 0;

    /**
     * A separate type keeps image holders and add holders from being recycled into each other's
     * positions.
     */
    private static final int TYPE_ADD = -1;

    /**
     * Counts only while canAdd is true; the default is 9.
     */
    private int maxCount = 9;

    private boolean maxSetByUser;

    private OnAddImageListener listener;

    private boolean enabled;

    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void disable() {
        this.enabled = false;
    }

    public void limitToSingle() {
        setMaxCount(1);
    }

    public MultiImageAdapter(Activity context, boolean canAdd, OnAddImageListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.canAdd = canAdd;
        this.imagePaths = new ArrayList<>();
        this.activity = context;
        this.listener = listener;
    }

    /**
     * Records through maxSetByUser that the caller chose the limit, while applyMaxCount changes
     * the same limit without setting the flag.
     */
    public void setMaxCount(int maxCount) {
        this.maxSetByUser = true;
        this.maxCount = maxCount;
    }

    public void applyMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths == null ? new ArrayList<String>() : imagePaths;
    }

    public BaseImageViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = inflater.inflate(R.layout.item_blog_multi_image_item_add, parent, false);
            return new AddImageViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_blog_multi_image_item, parent, false);
            return new ImageViewHolder(view);
        }
    }

    /**
     * With canAdd false every position is an image, which matches getItemViewType.
     */
    public void bindViewHolder(BaseImageViewHolder holder, int position) {
        if (canAdd) {
            if (position >= imagePaths.size()) {
                bindAddButton(holder, position);
            } else {
                bindImage(holder, position);
            }
        } else {
            bindImage(holder, position);
        }
    }

    private void bindAddButton(BaseImageViewHolder holder, int position) {
        // The instanceof check leaves a holder of the other type untouched instead of failing a
        // cast.
        if (holder instanceof AddImageViewHolder) {
            ((AddImageViewHolder) holder).addImageView.setImageResource(R.drawable.ic_default_image_add);
        }
    }

    private void bindImage(final BaseImageViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            String path = imagePaths.get(position);
            Glide.with(activity).load(path).into(((ImageViewHolder) holder).imageView);
            ((ImageViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The browser opens at this row's position with a snapshot array of all
                    // current paths.
                    ImageBrowserBuilder.from(activity)
                            .setTransitionView(((ImageViewHolder)holder).imageView)
                            .setUrls(imagePaths.toArray(new String[imagePaths.size()]))
                            .setIndex(position)
                            .start();
                }
            });
            // The delete icon appears only when adding is allowed and the path is not empty.
            if (canAdd && !TextUtils.isEmpty(path)) {
                ((ImageViewHolder) holder).deleteView.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time. notifyDataSetChanged then
                        // rebinds every row, so each listener gets its current index.
                        imagePaths.remove(position);
                        MultiImageAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                ((ImageViewHolder) holder).deleteView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (canAdd) {
            // Example: with maxCount 9, three paths give four rows with the add tile at position
            // 3, while nine paths give nine rows and no tile.
            if (imagePaths.size() < maxCount) {
                return imagePaths.size() + 1;
            } else {
                return imagePaths.size();
            }
        } else {
            return imagePaths.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (canAdd) {
            if (position >= imagePaths.size()) {
                return TYPE_ADD;
            } else {
                return TYPE_IMAGE;
            }
        } else {
            return TYPE_IMAGE;
        }
    }

    public class BaseImageViewHolder extends RecyclerView.ViewHolder {

        public BaseImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ImageViewHolder extends BaseImageViewHolder {

        ImageView imageView;

        ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }

    }

    public class AddImageViewHolder extends BaseImageViewHolder {
        ImageView addImageView;
        AddImageViewHolder(View view) {
            super(view);
            addImageView = itemView.findViewById(R.id.iv_item);
            addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so with a null listener the tile does
                    // nothing.
                    if (listener != null) {
                        listener.onAddClick(MultiImageAdapter.this);
                    }
                }
            });
        }
    }

    public interface OnAddImageListener {
        void onAddClick(MultiImageAdapter adapter);
    }

}
