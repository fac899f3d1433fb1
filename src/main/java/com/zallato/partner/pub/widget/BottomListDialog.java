/*
 * Shows a bottom sheet with a search box above a list of titled items. A nested builder collects
 * the hint, the preselected item, the items and two listeners, and then constructs the dialog. The
 * constructor inflates the layout, builds an adapter over the builder's item list, and passes
 * every edit of the search box to the search listener. setItems hands a new list to the adapter,
 * which is how a caller can show different results. Tapping a row dismisses the dialog and then
 * reports the item. show refills the search box from the builder's selection, so selectItem only
 * takes effect on the next show.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下滑列表选择框
 */
public class BottomListDialog extends BottomSheetDialog {

    /**
     * 构造器
     */
    public static class BottomListBuilder<T extends ListItem> {

        /**
         * 提示
         */
        private String hint;
        /**
         * 选中的项目
         */
        private ListItem selected;

        /**
         * 数据集
         */
        private List<T> items = new ArrayList<>();

        /**
         * Used to inflate the dialog layout and to create the adapter and the list's layout
         * manager.
         */
        private Context context;
        /**
         * Receives the item at the tapped position after the dialog has been dismissed. If it is
         * null, taps only close the dialog.
         */
        private OnItemSelectListener itemSelectListener;
        /**
         * Receives the full search text after each edit. If it is null, edits are ignored.
         */
        private OnSearchListener searchListener;

        public BottomListBuilder(Context context) {
            this.context = context;
        }

        public BottomListBuilder setHint(String hint) {
            this.hint = hint;

            return this;
        }

        public BottomListBuilder setSelected(ListItem selected) {
            this.selected = selected;

            return this;
        }

        /**
         * Appends in call order and keeps duplicates.
         */
        public BottomListBuilder addItem(T item) {
            this.items.add(item);

            return this;
        }

        /**
         * A null list is ignored and leaves the collected items unchanged.
         */
        public BottomListBuilder addItems(List<T> items) {
            if (null != items) {
                this.items.addAll(items);
            }

            return this;
        }

        public BottomListBuilder setOnItemSelectListener(OnItemSelectListener listener) {
            this.itemSelectListener = listener;

            return this;
        }

        public BottomListBuilder setOnSearchListener(OnSearchListener listener) {
            this.searchListener = listener;

            return this;
        }

        /**
         * The dialog keeps this builder, so later setSelected calls on it still affect the next
         * show.
         */
        public BottomListDialog build() {
            return new BottomListDialog(this);
        }

        public Context getContext() {
            return context;
        }

        public String getHint() {
            return hint;
        }

        public ListItem getSelected() {
            return selected;
        }

        /**
         * Returns the builder's own list rather than a copy; the constructor passes this list to
         * the adapter.
         */
        public List<T> getItems() {
            return items;
        }

        public OnItemSelectListener getItemSelectListener() {
            return itemSelectListener;
        }

        public OnSearchListener getSearchListener() {
            return searchListener;
        }
    }

    /**
     * 元素选择监听器
     */
    public interface OnItemSelectListener {
        /**
         * 元素被选中
         *
         * @param item 选择的元素
         */
        void onItemSelected(ListItem item);
    }

    /**
     * 输入搜索事件实现
     */
    public interface OnSearchListener {
        /**
         * 输入框的文本发生变化
         *
         * @param value 输入框的值
         */
        void onTextChanged2(String value);
    }

    /**
     * Kept after construction: show reads its selection, and the click and text handlers read its
     * listeners.
     */
    private BottomListBuilder builder;

    private View contentView;

    private EditText searchInput;

    private GRecyclerView recyclerView;

    private View emptyView;

    private BaseAdapter<ListItem> listAdapter;

    /**
     * The whole view tree is built here rather than in onCreate, so the search box and list exist
     * before the first show. The content view is attached only in onCreate.
     */
    private BottomListDialog(@NonNull BottomListBuilder builder) {
        super(builder.getContext());

        this.builder = builder;

        // Inflated without a parent; the bottom sheet supplies the parent when onCreate sets it as
        // content.
        contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_bottom_list, null);

        searchInput = contentView.findViewById(R.id.et_search);
        recyclerView = contentView.findViewById(R.id.common_recycler_view);
        emptyView = contentView.findViewById(R.id.v_empty);
        listAdapter = new BaseAdapter<ListItem>(builder.getContext(),
                R.layout.item_list_bottom,
                builder.getItems()) {

            @Override
            public void convert(ViewHolder holder, ListItem data, int position) {
                holder.setText(R.id.tv_item, data.getShowTitle());
            }
        };
        // Reacts only to whole-data change notifications. It shows the empty view when the adapter
        // data is null or has zero items, and hides it otherwise.
        listAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                if (null != listAdapter.getData() && listAdapter.getData().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Dismisses first, then reports. The position is checked against the current data
                // size, so a position beyond the data does nothing instead of throwing.
                dismiss();
                if (null != builder && null != builder.itemSelectListener && null != listAdapter.getData()) {
                    if (listAdapter.getData().size() > position) {
                        builder.itemSelectListener.onItemSelected(listAdapter.getData().get(position));
                    }
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full text is sent, including an empty string after clearing. The setText
                // calls in show also pass through here, so each show reports the preselected
                // title, or an empty string, to the search listener.
                String keyword = s.toString();
                if (null != builder.getSearchListener()) {
                    builder.getSearchListener().onTextChanged2(keyword);
                }
            }
        });

        searchInput.setHint(builder.getHint());
    }


    @Override
    public void show() {
        super.show();

        // With a selection, its title fills the box and the cursor goes after it. A null or empty
        // title puts the cursor at 0.
        if (null != builder && null != builder.selected) {
            String title = builder.selected.getShowTitle();
            searchInput.setText(title);
            searchInput.setSelection(TextUtils.isEmpty(title) ? 0 : title.length());

        } else {
            searchInput.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);

        // The layout manager and adapter are set here, after the content view is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.builder.getContext()));
        recyclerView.setAdapter(listAdapter);

        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (null != window) {
            // Stretches the sheet window to full width while keeping its height fitted to the
            // content.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // The bottom sheet wraps the content in a parent view whose background is made transparent
        // so the layout's own background shows. Any failure, such as a missing parent or one that
        // is not a ViewGroup, is only logged.
        try {
            ((ViewGroup) contentView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中项
     *
     * @param item ListItem
     */
    @SuppressWarnings("unchecked")
    public <D extends ListItem> void selectItem(D item) {
        // Only stores the selection on the builder; it appears in the search box on the next show.
        if (null != builder) {
            builder.setSelected(item);
        }
    }


    /**
     * 设置数据项
     *
     * @param list List<ListItem>
     */
    @SuppressWarnings("unchecked")
    public <D extends ListItem> void setItems(List<D> list) {
        // A null list becomes an empty one, so the adapter never receives null. The raw cast lets
        // a list of any ListItem subtype be passed.
        if (null != listAdapter) {
            if (null == list) {
                list = new ArrayList<>();
            }

            listAdapter.setData((List) list);
        }
    }


    /**
     * Base row type: only showTitle is displayed, both in the row and in the search box for a
     * preselected item.
     */
    public static class ListItem {

        String showTitle;

        public String getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }
    }
}
