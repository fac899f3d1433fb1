/*
 * Lets the user pick a First item and then one of its Second children, shown as two lists switched
 * by a two-tab TabLayout. Picking a First records it, clears any Second choice, relabels the tabs
 * and loads its children through setSecondItems, which also selects the second tab. Picking a
 * Second records it and relabels the second tab. Each pick goes to the PickListener at once, and
 * the OK view reports both choices only when both are made, then closes. The adapters highlight
 * current choices by comparing each item with the selected fields through equals on every rebind.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.BaseDialog;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.pub.entity.First;
import com.zallato.partner.pub.entity.Second;

import java.util.ArrayList;

/**
 * 二级列表选择器
 */
public class TwoLevelPickerDialog extends BaseDialog {
    GRecyclerView firstList;
    GRecyclerView secondList;
    View okView;
    private TabLayout tabLayout;
    private int width;
    private int height;
    private PickListener pickListener;
    BaseAdapter<First> firstAdapter;
    BaseAdapter<Second> secondAdapter;
    /**
     * Current choices: both are null until picked, and selectedSecond goes back to null whenever a
     * new First is picked.
     */
    private First selectedFirst;
    private Second selectedSecond;

    public TwoLevelPickerDialog(Context context, int width, int height, PickListener pickListener) {
        super(context, R.style.custom_dialog);
        this.pickListener = pickListener;
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_two_level_picker, null);
        firstList = (GRecyclerView) container.findViewById(R.id.gr_first_list);
        secondList = (GRecyclerView) container.findViewById(R.id.gr_second_list);
        tabLayout = (TabLayout) container.findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows only the first list and any other tab shows only the second;
                // setSecondItems triggers this by selecting tab 1.
                if (tab.getPosition() == 0) {
                    firstList.setVisibility(View.VISIBLE);
                    secondList.setVisibility(View.GONE);
                } else {
                    firstList.setVisibility(View.GONE);
                    secondList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        firstAdapter = new BaseAdapter<First>(getContext(), R.layout.item_two_level_dialog, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder viewHolder, First first, int pos) {
                // The highlight depends on First.equals, so two equal items would both appear
                // selected.
                viewHolder.getConvertView().setSelected(first.equals(selectedFirst));
                viewHolder.setText(R.id.tv_item_name, first.getName());
            }
        };
        firstAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<First>() {
            @Override
            public void onItemClick(ViewGroup parent, View convertView, First data, int pos) {
                selectedFirst = data;
                selectedSecond = null;
                // Rebinds every row so the old highlight is cleared and the new one shown.
                firstAdapter.notifyDataSetChanged();
                if (tabLayout.getTabAt(0) != null) {
                    tabLayout.getTabAt(0).setText(data.getName());
                }
                if (tabLayout.getTabAt(1) != null) {
                    tabLayout.getTabAt(1).setText("请选择");
                }
                // When the picked item has no children, the second list is emptied and the tab
                // does not switch.
                if (null != data.getSecondList() && data.getSecondList().size() > 0) {
                    setSecondItems(data.getSecondList());
                } else {
                    // With no children loaded there is nothing to choose, so OK keeps refusing
                    // until a First that has children is picked.
                    secondAdapter.clear();
                    secondAdapter.notifyDataSetChanged();
                }
                if (null != pickListener) {
                    pickListener.onFirstPicked(data);
                }
            }

        });
        secondAdapter = new BaseAdapter<Second>(getContext(), R.layout.item_two_level_dialog, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder viewHolder, Second second, int pos) {
                viewHolder.getConvertView().setSelected(second.equals(selectedSecond));
                viewHolder.setText(R.id.tv_item_name, second.getName());
            }
        };

        secondAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Second>() {
            @Override
            public void onItemClick(ViewGroup parent, View convertView, Second data, int pos) {
                selectedSecond = data;
                // A full rebind moves the highlight to the newly chosen row.
                secondAdapter.notifyDataSetChanged();
                if (tabLayout.getTabAt(1) != null) {
                    tabLayout.getTabAt(1).setText(data.getName());
                }
                if (null != pickListener) {
                    pickListener.onSecondPicked(data);
                }
            }

        });

        firstList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A height-only DividerDecoration reserves 5 pixels above and below each row and draws
        // with color 0, which is transparent.
        firstList.addItemDecoration(new DividerDecoration(10));
        firstList.setAdapter(firstAdapter);
        secondList.setLayoutManager(new LinearLayoutManager(getContext()));
        secondList.addItemDecoration(new DividerDecoration(10));
        secondList.setAdapter(secondAdapter);
        okView = container.findViewById(R.id.tv_ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs both levels; a missing choice keeps the dialog open and shows a
                // "please select data first" toast.
                if (selectedFirst == null || selectedSecond == null) {
                    showToast("请先选择数据");
                } else {
                    // The dialog is dismissed before onPicked runs, so the listener sees it
                    // already closing.
                    TwoLevelPickerDialog.this.dismiss();
                    if (null != pickListener) {
                        pickListener.onPicked(selectedFirst, selectedSecond);
                    }
                }
            }
        });
        setCanceledOnTouchOutside(true);
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        // onCreate replaces this centered gravity with BOTTOM, so the shown dialog sits at the
        // bottom.
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
        setContentView(container);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        lp.gravity = Gravity.BOTTOM;
        dialogWin.setAttributes(lp);
    }

    /**
     * Replaces the first-level items, and null leaves the list empty; the current selections are
     * kept.
     */
    public void setFirstItems(ArrayList<? extends First> firstList) {
        firstAdapter.clear();
        if (null != firstList) {
            firstAdapter.addAll(firstList);
        }
    }

    public void setSecondItems(ArrayList<? extends Second> secondList) {
        secondAdapter.clear();
        if (null != secondList) {
            secondAdapter.addAll(secondList);
        }
        // Needs the layout's TabLayout to have a second tab. Selecting it switches the visible
        // list to the second level, even when the new list is empty.
        tabLayout.getTabAt(1).select();
    }

    /**
     * onFirstPicked and onSecondPicked fire on each tap in their list; onPicked fires only from
     * the OK view, with both choices.
     */
    public static interface PickListener {
        public void onPicked(First first, Second second);

        public void onFirstPicked(First first);

        public void onSecondPicked(Second second);
    }
}
