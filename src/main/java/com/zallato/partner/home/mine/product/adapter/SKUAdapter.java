/*
 * Drives a RecyclerView of stock entry rows built from SKUItem, with a footer row appended while
 * hasMore is true. Positions below items.size() are item rows and the one at items.size() is the
 * footer, decided the same way in getItemCount, getItemViewType and bindViewHolder. Binding an
 * item close to the end sets loading and asks the AdapterBinder for the next page; the owner ends
 * that state with resetLoading or setHasMore. Each item row shows either a finished/unfinished
 * pair or an outer/inner pack pair, depending on the item's type. Taps pass the bound SKUItem to
 * SKUClickListener.
 */
package com.zallato.partner.home.mine.product.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.entity.SKUItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存进入产品列表
 */
public class SKUAdapter extends RecyclerView.Adapter {

  private static final int TYPE_ITEM = 0;
  private static final int TYPE_FOOTER = 1;
  private List<SKUItem> items;

  private Activity activity;
  private LayoutInflater inflater;
  private SKUClickListener listener;

  private AdapterBinder loadMoreListener;
  /**
   * In-flight marker for load-more: set by item binding, cleared only by resetLoading or
   * setHasMore, and also used to pick the footer caption.
   */
  private boolean loading;
  private boolean hasMore;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    this.bindViewHolder((SKUViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public AdapterBinder getLoadMoreListener() {
    return loadMoreListener;
  }

  public void setLoadMoreListener(AdapterBinder loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }

  public void resetLoading() {
    this.loading = false;
  }
  public boolean isHasMore() {
    return hasMore;
  }
  public void setHasMore(boolean hasMore) {
    // Loading is cleared before the new flag is stored, so a single call closes the pending
    // request and fixes whether the footer is counted.
    this.resetLoading();
    this.hasMore = hasMore;
  }

  public SKUAdapter(Activity activity, SKUClickListener listener) {
    this.inflater = LayoutInflater.from(activity);
    this.items = new ArrayList<>();
    this.activity = activity;
    this.listener = listener;
  }

  public List<SKUItem> getItems() {
    return items;
  }

  public void setItems(List<SKUItem> items) {
    // Keeps the reference handed in, so changes made through getItems or by the caller both show
    // up once the adapter is notified.
    this.items = items;
  }

  public SKUViewHolder createItemViewHolder(ViewGroup parent, int type) {
    if (type == TYPE_FOOTER) {
      View v = inflater.inflate(R.layout.item_footer, parent, false);
      return new SKUFooterViewHolder(v);
    }

    View v = this.inflater.inflate(R.layout.item_repertory_enter_list, parent, false);
    return new SKUViewHolder(v);
  }

  public void bindViewHolder(SKUViewHolder holder, int position) {
    if (this.hasMore) {
      // Only the footer can sit at or past items.size(), since getItemCount adds exactly one while
      // hasMore holds.
      if (position >= this.items.size()) {
        bindFooterViewHolder(holder, position);
      } else {
        bindItemViewHolder(holder, position);
      }
    } else {
      bindItemViewHolder(holder, position);
    }
  }

  private void bindFooterViewHolder(SKUViewHolder holder, int position) {
    SKUFooterViewHolder footer = (SKUFooterViewHolder) holder;
    AdapterBinder listener = this.loadMoreListener;
    // The binder is copied only when set, so a footer rebound while it is null keeps its earlier
    // binder.
    if (listener != null) {
      footer.listener = this.loadMoreListener;
    }
    footer.adapter = this;
    if (this.loading) {
      footer.progressBar.setVisibility(View.VISIBLE);
      footer.titleView.setText("正在加载更多...");
    } else {
      footer.progressBar.setVisibility(View.GONE);
      footer.titleView.setText("点击加载更多");
    }
  }

  private void bindItemViewHolder(SKUViewHolder holder, int position) {
    // start loading
    if (this.hasMore && !this.loading && (this.items.size() - position) < 4) {
      // Fires when fewer than four items remain from this position: with 30 items, positions 27 to
      // 29 qualify. Loading is set before the call so later near-end binds do not repeat it.
      this.loading = true;
      AdapterBinder binder = this.loadMoreListener;
      if (binder != null) {
        binder.bindAdapter(this);
      }
    }
    SKUItem sku = this.items.get(position);
    holder.sku = sku;
    holder.nameView.setText(sku.getProductName());
    // A null or empty bar code falls back to "--".
    holder.barCodeView.setText(TextUtils.isEmpty(sku.getProductBarCode()) ? "--" : sku.getProductBarCode());
    // Type 1 shows the finished/unfinished area and hides the pack area; every other type does the
    // reverse. Both areas and the edit date get an explicit visibility on every path, because
    // holders are recycled between types.
    if (sku.getType() == 1) {
      holder.chengpingArea.setVisibility(View.VISIBLE);
      holder.packArea.setVisibility(View.GONE);
      holder.chengpingView.setText(sku.getOuterFinishedProduct());
      holder.halfChengpingView.setText(sku.getOuterUnfinishedGood());
      // With outer status 0, both values show the placeholder text and the edit date is hidden;
      // any other status shows the item's values and its modified time.
      if (sku.getOuterStatus() == 0) {
        holder.editDateView.setVisibility(View.GONE);
        holder.chengpingView.setText("待填");
        holder.halfChengpingView.setText("待填");
      } else {
        holder.editDateView.setVisibility(View.VISIBLE);
        holder.chengpingView.setText(sku.getOuterFinishedProduct());
        holder.halfChengpingView.setText(sku.getOuterUnfinishedGood());
        holder.editDateView.setText("编辑时间：" + sku.getGmtModified());
      }
    } else {
      holder.chengpingArea.setVisibility(View.GONE);
      holder.packArea.setVisibility(View.VISIBLE);
      // Each pack value falls back to the placeholder when its own status is 0, and the edit date
      // needs both statuses to be non-zero. For example, outer 1 and inner 0 shows the outer
      // count, the placeholder for inner, and no date.
      holder.outsidePackView.setText(sku.getOuterStatus() == 0 ? "待填" : sku.getOuterStockNum());
      holder.innerPackView.setText(sku.getInnerStatus() == 0 ? "待填" : sku.getInnerStockNum());
      if (sku.getOuterStatus() == 0 || sku.getInnerStatus() == 0) {
        holder.editDateView.setVisibility(View.GONE);
      } else {
        holder.editDateView.setVisibility(View.VISIBLE);
        holder.editDateView.setText("编辑时间：" + sku.getGmtModified());
      }
    }
  }

  @Override
  public int getItemCount() {
    // One extra slot for the footer while hasMore is true.
    if (this.hasMore) {
      return this.items.size() + 1;
    } else {
      return this.items.size();
    }
  }

  @Override public int getItemViewType(int position) {
    if (this.hasMore) {
      if (position >= this.items.size()) {
        return TYPE_FOOTER;
      } else {
        return TYPE_ITEM;
      }
    } else {
      return TYPE_ITEM;
    }
  }

  public class SKUViewHolder extends RecyclerView.ViewHolder{

    TextView nameView;
    TextView barCodeView;
    TextView outsidePackView;
    TextView innerPackView;
    /**
     * Replaced on each item bind and read when the row is tapped, so the click reports the item
     * shown at that moment.
     */
    SKUItem sku;
    TextView chengpingView;
    TextView halfChengpingView;
    TextView editDateView;
    LinearLayout packArea;
    LinearLayout chengpingArea;

    public SKUViewHolder(View v) {
      super(v);
      this.nameView = (TextView) v.findViewById(R.id.tv_product_name);
      this.barCodeView = (TextView) v.findViewById(R.id.tv_69_code);
      this.outsidePackView = (TextView) v.findViewById(R.id.tv_outside_pack);
      this.innerPackView = (TextView) v.findViewById(R.id.tv_inner_pack);
      this.chengpingView = (TextView) v.findViewById(R.id.tv_chengping);
      this.halfChengpingView = (TextView) v.findViewById(R.id.tv_half_chengping);
      this.editDateView = (TextView) v.findViewById(R.id.tv_edit_date);
      this.packArea = (LinearLayout) v.findViewById(R.id.ll_pack_area);
      this.chengpingArea = (LinearLayout) v.findViewById(R.id.ll_chengping_area);
      View skuLayout = v.findViewById(R.id.ll_content);
      // Used without a null check, so any layout given to this constructor, including the footer's
      // through super, must contain ll_content.
      skuLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          listener.onSKUClick(sku);
        }
      });
    }
  }

  public class SKUFooterViewHolder extends SKUViewHolder implements View.OnClickListener {

    TextView titleView;
    ProgressBar progressBar;
    SKUAdapter adapter;
    AdapterBinder listener;
    boolean disabled;

    SKUFooterViewHolder(View v) {
      super(v);
      this.progressBar = (ProgressBar) v.findViewById(R.id.progress);
      this.titleView = (TextView) v.findViewById(R.id.txt_title);
      v.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      // Footer taps call the binder whenever one is attached and disabled is false, without
      // touching the loading flag.
      if (this.listener != null && !this.disabled) {
        this.listener.bindAdapter(this.adapter);
      }
    }
  }

  public interface SKUClickListener {
    void onSKUClick(SKUItem sku);
  }
}
