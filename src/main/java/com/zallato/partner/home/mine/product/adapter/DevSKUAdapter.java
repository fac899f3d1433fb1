/*
 * Feeds a RecyclerView with development product rows from a list of SKUItem, plus one extra footer
 * row while hasMore is true. getItemCount and getItemViewType agree that the footer sits at index
 * items.size(), and bindViewHolder sends each position to the footer or item binder by the same
 * test. Paging is driven from binding: showing an item near the end sets the loading flag and
 * calls the AdapterBinder, and the owner clears the flag through resetLoading or setHasMore once a
 * page arrives. Item taps pass the holder's current SKUItem to the DevSKUClickListener.
 */
package com.zallato.partner.home.mine.product.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.entity.SKUItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品开发列表
 */
public class DevSKUAdapter extends RecyclerView.Adapter {

  /**
   * View type codes returned by getItemViewType and read back in createItemViewHolder; only
   * TYPE_FOOTER is tested there, so any other value builds an item row.
   */
  private static final int TYPE_ITEM = 0;
  private static final int TYPE_FOOTER = 1;
  private List<SKUItem> items;

  private Activity activity;
  private LayoutInflater inflater;
  private DevSKUClickListener listener;

  private AdapterBinder loadMoreListener;
  /**
   * True from the moment a load-more request is fired until resetLoading or setHasMore clears it.
   * It stops repeated requests while several near-end rows are bound, and it picks the footer's
   * caption and progress state.
   */
  private boolean loading;
  /**
   * Decides whether a footer row is appended; changing it changes getItemCount, so the owner must
   * notify the adapter afterwards.
   */
  private boolean hasMore;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds for both view types because the footer holder extends DevSKUViewHolder.
    this.bindViewHolder((DevSKUViewHolder) holder, position);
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
    // Clears loading before storing the flag, so reporting a finished page both ends the in-flight
    // state and decides whether the footer stays.
    this.resetLoading();
    this.hasMore = hasMore;
  }

  public DevSKUAdapter(Activity activity, DevSKUClickListener listener) {
    this.inflater = LayoutInflater.from(activity);
    this.items = new ArrayList<>();
    this.activity = activity;
    this.listener = listener;
  }

  public List<SKUItem> getItems() {
    return items;
  }

  /**
   * Keeps the given list itself, and getItems returns that same reference, so callers that change
   * it must also notify the adapter.
   */
  public void setItems(List<SKUItem> items) {
    this.items = items;
  }

  public DevSKUViewHolder createItemViewHolder(ViewGroup parent, int type) {
    if (type == TYPE_FOOTER) {
      View v = inflater.inflate(R.layout.item_footer, parent, false);
      return new DevSKUFooterViewHolder(v);
    }

    View v = this.inflater.inflate(R.layout.item_product_manager_skulist, parent, false);
    return new DevSKUViewHolder(v);
  }

  public void bindViewHolder(DevSKUViewHolder holder, int position) {
    if (this.hasMore) {
      if (position >= this.items.size()) {
        // With hasMore true, the only position at or past items.size() is the footer, since
        // getItemCount adds exactly one.
        bindFooterViewHolder(holder, position);
      } else {
        bindItemViewHolder(holder, position);
      }
    } else {
      bindItemViewHolder(holder, position);
    }
  }

  private void bindFooterViewHolder(DevSKUViewHolder holder, int position) {
    DevSKUFooterViewHolder footer = (DevSKUFooterViewHolder) holder;
    AdapterBinder listener = this.loadMoreListener;
    // The binder is copied onto the footer only when it is set, so a footer rebound while
    // loadMoreListener is null keeps the binder it had before.
    if (listener != null) {
      footer.listener = this.loadMoreListener;
    }
    footer.adapter = this;
    // The footer mirrors the loading flag: the progress bar is shown with one fixed caption while
    // a request is in flight, and hidden with the other caption otherwise.
    if (this.loading) {
      footer.progressBar.setVisibility(View.VISIBLE);
      footer.titleView.setText("正在加载更多...");
    } else {
      footer.progressBar.setVisibility(View.GONE);
      footer.titleView.setText("点击加载更多");
    }
  }

  private void bindItemViewHolder(DevSKUViewHolder holder, int position) {
    // start loading
    if (this.hasMore && !this.loading && (this.items.size() - position) < 4) {
      // Fires when fewer than four items remain from this position. For example, with 20 items,
      // binding position 17 gives 3 and fires, while position 16 gives 4 and does not. Loading is
      // set before the binder is called, so later near-end binds do not fire again.
      this.loading = true;
      AdapterBinder binder = this.loadMoreListener;
      if (binder != null) {
        binder.bindAdapter(this);
      }
    }
    SKUItem sku = this.items.get(position);
    holder.sku = sku;
    // Shown by default and hidden only in the default branch for unknown status codes; resetting
    // it here matters because a recycled holder may have been hidden for an earlier item.
    holder.statusView.setVisibility(View.VISIBLE);
    // Status 1 and 2 each get their own caption and colour, 3 and 4 share one, and any other value
    // hides the label; the text colour and background tint always use the same parsed colour.
    switch (sku.getStatus()) {
      case 1:
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText("开发中");
        holder.statusView.setTextColor(Color.parseColor("#E6A33F"));
        holder.statusView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E6A33F")));
        break;
      case 2:
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText("合作中");
        holder.statusView.setTextColor(Color.parseColor("#72C548"));
        holder.statusView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#72C548")));
        break;
      case 3:
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText("关闭合作");
        holder.statusView.setTextColor(Color.parseColor("#7F7F7F"));
        holder.statusView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#7F7F7F")));
        break;
      case 4:
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText("关闭合作");
        holder.statusView.setTextColor(Color.parseColor("#7F7F7F"));
        holder.statusView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#7F7F7F")));
        break;
      default:
        holder.statusView.setVisibility(View.GONE);
        break;
    }
    holder.nameView.setText(sku.getProductName());
    // Each optional code hides its view when null or empty and shows it again otherwise, so a
    // recycled holder never keeps an earlier item's text or visibility.
    if (TextUtils.isEmpty(sku.getScCode())) {
      holder.scCodeView.setVisibility(View.GONE);
    } else {
      holder.scCodeView.setText("SC代码：" + sku.getScCode());
      holder.scCodeView.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(sku.getExecuteStandardCode())) {
      holder.standardCodeView.setVisibility(View.GONE);
    } else {
      holder.standardCodeView.setText("执行标准号：" + sku.getExecuteStandardCode());
      holder.standardCodeView.setVisibility(View.VISIBLE);
    }
    // The null check lets this run for layouts without the red dot view; the dot is visible only
    // when standardLibraryConfirmStatus equals 1.
    if (holder.redDotView != null) {
      if (sku.getStandardLibraryConfirmStatus() == 1) {
        holder.redDotView.setVisibility(View.VISIBLE);
      } else {
        holder.redDotView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public int getItemCount() {
    // One extra slot for the footer while hasMore is true; with 0 items and hasMore true, the list
    // holds just the footer.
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

  public class DevSKUViewHolder extends RecyclerView.ViewHolder{

    TextView statusView;
    TextView nameView;
    TextView scCodeView;
    TextView standardCodeView;
    /**
     * Written on every item bind and read on click, so a tap reports whichever item this holder
     * shows at that moment.
     */
    SKUItem sku;
    View redDotView;

    public DevSKUViewHolder(View v) {
      super(v);
      this.redDotView = v.findViewById(R.id.rl_red_dot);
      this.statusView = (TextView) v.findViewById(R.id.txt_status);
      this.nameView = (TextView) v.findViewById(R.id.txt_product_name);
      this.scCodeView = (TextView) v.findViewById(R.id.txt_sc_code);
      this.standardCodeView = (TextView) v.findViewById(R.id.txt_standard_code);
      // Checked for null so the constructor also works on a layout that lacks this view.
      View skuLayout = v.findViewById(R.id.ll_content);
      if (skuLayout != null) {
        skuLayout.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            listener.onDevSKUClick(sku);
          }
        });
      }
    }
  }

  /**
   * Footer row: it runs the item holder's view lookups, then registers itself as the click handler
   * for the whole row.
   */
  public class DevSKUFooterViewHolder extends DevSKUViewHolder implements View.OnClickListener {

    TextView titleView;
    ProgressBar progressBar;
    DevSKUAdapter adapter;
    AdapterBinder listener;
    boolean disabled;

    DevSKUFooterViewHolder(View v) {
      super(v);
      this.progressBar = (ProgressBar) v.findViewById(R.id.progress);
      this.titleView = (TextView) v.findViewById(R.id.txt_title);
      v.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      // A tap asks the binder for more directly whenever one is attached and disabled is false,
      // without reading or setting the adapter's loading flag.
      if (this.listener != null && !this.disabled) {
        this.listener.bindAdapter(this.adapter);
      }
    }
  }

  public interface DevSKUClickListener {
    void onDevSKUClick(SKUItem skuItem);
  }
}
