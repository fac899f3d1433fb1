/*
 * Supplies a RecyclerView with intention product rows built from IntentionSKUItem, using the same
 * paging scheme as the other product list adapters. A footer row exists only while hasMore is
 * true, binding a row near the end sets loading and calls the AdapterBinder, and resetLoading or
 * setHasMore clears the flag once the page is in. Each row shows a name, an industry code and a
 * taste. A tap only signals IntentionItemClickListener, with no item or position passed.
 */
package com.zallato.partner.home.mine.product.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.entity.IntentionSKUItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

public class IntentionSKUAdapter extends RecyclerView.Adapter {

  private static final int TYPE_ITEM = 0;
  private static final int TYPE_FOOTER = 1;
  private List<IntentionSKUItem> items;

  private Activity activity;
  private LayoutInflater inflater;
  private IntentionItemClickListener itemClickListener;

  private AdapterBinder loadMoreListener;
  /**
   * Set when a near-end bind fires a load and cleared only by resetLoading or setHasMore; it keeps
   * a single request in flight and selects the footer caption.
   */
  private boolean loading;
  private boolean hasMore;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    this.bindViewHolder((IntentionSKUViewHolder) holder, position);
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
    // Resets loading first, so one call both finishes the pending load and sets whether the footer
    // row is counted; notify the adapter afterwards because getItemCount depends on hasMore.
    this.resetLoading();
    this.hasMore = hasMore;
  }

  public IntentionSKUAdapter(Activity activity, IntentionItemClickListener itemClickListener) {
    this.inflater = LayoutInflater.from(activity);
    this.items = new ArrayList<>();
    this.activity = activity;
    this.itemClickListener = itemClickListener;
  }

  public List<IntentionSKUItem> getItems() {
    return items;
  }

  public void setItems(List<IntentionSKUItem> items) {
    // Stores the caller's list by reference; any later change to it needs an adapter notification.
    this.items = items;
  }

  public IntentionSKUViewHolder createItemViewHolder(ViewGroup parent, int type) {
    if (type == TYPE_FOOTER) {
      View v = inflater.inflate(R.layout.item_footer, parent, false);
      return new IntentionFooterViewHolder(v);
    }

    View v = this.inflater.inflate(R.layout.item_product_manager_intention_skulist, parent, false);
    return new IntentionSKUViewHolder(v);
  }

  public void bindViewHolder(IntentionSKUViewHolder holder, int position) {
    if (this.hasMore) {
      // The footer is the single position equal to items.size(), which exists only when hasMore
      // adds one to getItemCount.
      if (position >= this.items.size()) {
        bindFooterViewHolder(holder, position);
      } else {
        bindItemViewHolder(holder, position);
      }
    } else {
      bindItemViewHolder(holder, position);
    }
  }

  private void bindFooterViewHolder(IntentionSKUViewHolder holder, int position) {
    IntentionFooterViewHolder footer = (IntentionFooterViewHolder) holder;
    AdapterBinder listener = this.loadMoreListener;
    // The binder is copied only when non-null; otherwise a recycled footer keeps its previous one.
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

  /**
   * Suppressed because the rows set text built by joining fixed captions with item values.
   */
  @SuppressLint("SetTextI18n")
  private void bindItemViewHolder(IntentionSKUViewHolder holder, int position) {
    // start loading
    if (this.hasMore && !this.loading && (this.items.size() - position) < 4) {
      // The threshold is fewer than four items left from this position: with 10 items, positions
      // 7, 8 and 9 qualify. The loading flag is set first, so the next qualifying bind does
      // nothing.
      this.loading = true;
      AdapterBinder binder = this.loadMoreListener;
      if (binder != null) {
        binder.bindAdapter(this);
      }
    }
    IntentionSKUItem item = this.items.get(position);
    holder.nameView.setText(item.getProductName());
    // Industry code and taste are shown as returned, with no empty check, so a null value is
    // joined into the caption as the text "null".
    holder.typeView.setText("产品类别：" + item.getIndustryCode());
    holder.tasteView.setText("产品口味：" + item.getTaste());
  }

  @Override
  public int getItemCount() {
    if (this.hasMore) {
      // Adds one slot for the footer while more pages exist.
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

  public class IntentionSKUViewHolder extends RecyclerView.ViewHolder{

    TextView nameView;
    TextView typeView;
    TextView tasteView;

    public IntentionSKUViewHolder(View v) {
      super(v);
      this.nameView = (TextView) v.findViewById(R.id.txt_product_name);
      this.typeView = (TextView) v.findViewById(R.id.txt_product_type);
      this.tasteView = (TextView) v.findViewById(R.id.txt_product_taste);
      View skuLayout = v.findViewById(R.id.ll_content);
      // There is no null check here, so every layout passed to this constructor, including the
      // footer's through super, must contain ll_content.
      skuLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The listener gets no argument, so the receiver cannot tell which row was tapped.
          itemClickListener.onItemClick();
        }
      });
    }
  }

  public class IntentionFooterViewHolder extends IntentionSKUViewHolder implements View.OnClickListener {

    TextView titleView;
    ProgressBar progressBar;
    IntentionSKUAdapter adapter;
    AdapterBinder listener;
    boolean disabled;

    IntentionFooterViewHolder(View v) {
      super(v);
      this.progressBar = (ProgressBar) v.findViewById(R.id.progress);
      this.titleView = (TextView) v.findViewById(R.id.txt_title);
      v.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      // Tapping the footer calls the binder whenever one is attached and disabled is false,
      // whatever the loading flag holds.
      if (this.listener != null && !this.disabled) {
        this.listener.bindAdapter(this.adapter);
      }
    }
  }

  public interface IntentionItemClickListener {
    void onItemClick();
  }
}
