/*
 * Screen that lists partner members in a swipeable list, loads them through MemberPresenter, and
 * lets the user edit a member or delete one from a swipe menu. onReady wires the adapter, its
 * listeners and the empty view, then shows loading and calls onViewStateChanged. The same call is
 * the reload path after an edit returns RESULT_OK. Presenter results come back through
 * onMembersLoaded and onMemberDeleted. An adapter data observer keeps the empty view in step with
 * the list size.
 */
package com.zallato.lotusCloud.module.partner.partner_manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.DialogUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.partner.edit.EditMemberActivity;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.lotusCloud.pub.adapter.PartnerManagerAdapter;
import com.zallato.lotusCloud.pub.base.BaseRefreshActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * 合作伙伴成员管理界面
 */

public class PartnerManagerActivity extends BaseRefreshActivity implements PartnerManagerView {
    /**
     * Null until onReady creates it, and every callback below reads it.
     */
    private PartnerManagerAdapter contactAdapter;

    /**
     * Starts the screen with no extras. Members are fetched in onReady.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PartnerManagerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Looked up in onReady. The observer checks it for null because findViewById returns null when
     * the layout has no view with that id.
     */
    View emptyView;

    @Override
    protected void onReady() {
        setToolbarTitle("成员管理");
        emptyView = findViewById(R.id.view_empty);
        // Starts with null data. Members arrive later through setNewData in onMembersLoaded.
        contactAdapter = new PartnerManagerAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports per row whether swiping is allowed, and this listener switches the
        // swipe menu on or off for that position. The cast assumes the layout's list is a
        // SwipeRecyclerView.
        contactAdapter.setStateListener(new PartnerManagerAdapter.ItemStateListener() {
            @Override
            public void onItemState(int position, CorpoContactRst rst, boolean enable) {
                ((SwipeRecyclerView) recyclerView).setSwipeItemMenuEnabled(position, enable);
            }
        });
        contactAdapter.setItemClickListener(new PartnerManagerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, CorpoContactRst rst, boolean enable) {
                Intent intent = new Intent();//创建Intent对象
                intent.setClass(PartnerManagerActivity.this, EditMemberActivity.class);//将第一个Activity.this和第二个Activity.class传递到Intent对象
                intent.putExtra("edit_account", rst);
                // Request code 1 is checked again in onActivityResult to reload the list after a
                // successful edit.
                startActivityForResult(intent, 1);
            }
        });

        ((SwipeRecyclerView) recyclerView).setSwipeMenuCreator(swipeMenuCreator);
        ((SwipeRecyclerView) recyclerView).setOnItemMenuClickListener(new MenuClickListener());

        // Both callbacks apply the same rule: hide the empty view when the adapter holds at least
        // one item, and show it at zero. Only full changes and removals are observed, so these two
        // are what update it.
        contactAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                if (emptyView != null) {
                    if (contactAdapter.getData().size() > 0)
                        emptyView.setVisibility(View.GONE);
                    else
                        emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                if (emptyView != null) {
                    if (contactAdapter.getData().size() > 0)
                        emptyView.setVisibility(View.GONE);
                    else
                        emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        contactAdapter.bindToRecyclerView(recyclerView);

        // Loading is shown before the request starts, and onMembersLoaded later handles both the
        // success and the failure answer.
        showLoading("");
        onViewStateChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_partner_manager;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * onViewStateChanged and the delete path cast presenter to MemberPresenter, so the type
     * created here must match those casts.
     */
    public MemberPresenter createPresenter() {
        return new MemberPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        // The screen declares no required runtime permissions.
        return new String[0];
    }

    @Override
    public void onMembersLoaded(boolean success, String msg, List<CorpoContactRst> members) {
        detachView();
        onRefreshFinish();
        // On success the loaded members replace the whole list. On failure the current list is
        // left unchanged and only the message is shown.
        if (success)
            contactAdapter.setNewData(members);
        else
            showToast(msg);
    }

    // 成员删除回调
    @Override
    public void onMemberDeleted(boolean success, String msg, int index) {
        if (success) {
            // Guards against a position that no longer exists. For example, if the list was
            // reloaded down to 3 items before the delete answer for index 5 arrived, 3 > 5 is
            // false and nothing is removed.
            if (contactAdapter.getData().size() > index)
                contactAdapter.remove(index);
        } else {
            showToast(msg);
        }
    }

    /**
     * Single entry point for loading, called from onReady and after a successful edit. It only
     * starts the request; both callers show loading first.
     */
    @Override
    public void onViewStateChanged() {
        ((MemberPresenter) presenter).loadMembers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK answer to request code 1, the edit screen opened from a row click,
        // triggers a reload. A cancelled edit leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 1) {
            showLoading("");
            onViewStateChanged();
        }
    }

    /**
     * Every row gets the same menu with one delete item, so position is not used.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu bridge, SwipeMenu rightMenu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(PartnerManagerActivity.this) // 各种文字和图标属性设置。
                    .setBackground(R.drawable.selector_button_theme).setText("删除").setTextColor(Color.WHITE).setWidth(250).setHeight(Color.WHITE);
            // Only the right-side menu receives an item; the first menu parameter is left empty.
            rightMenu.addMenuItem(deleteItem);
        }
    };


    /**
     * Handles taps on the swipe menu and routes a delete either to a notice or to a confirmation
     * dialog.
     */
    private class MenuClickListener implements OnItemMenuClickListener {

        /**
         * Item的Menu被点击的时候走到这个方法。
         *
         * @param bridge    bridge
         * @param position 这个Menu所在的Item在Adapter中position。
         */
        @Override
        public void onItemClick(SwipeMenuBridge bridge, int position) {
            // Only the value -1 from bridge.getDirection() leads to delete handling. Any other value is
            // ignored.
            if (bridge.getDirection() == -1) {
                CorpoContactRst rst = contactAdapter.getItem(position);
                // requireNonNull throws if the adapter has no item at that position. A member
                // whose TsignFlag is 1 is never deleted here: the user only sees the notice.
                if (Objects.requireNonNull(rst).getTsignFlag() == 1) {
                    showConfirmDialog("\n"
                            + "为确保合同签订功能正常使用，每位伙伴公司须有一位印章管理员。\n"
                            + "如需删除该成员，请先创建新印章管理员，以替代该成员的身份。\n", "我知道了", v -> {
                        dismissDialog();
                        // bridge.closeMenu() is called on every path: after the notice, on confirm and on
                        // cancel.
                        bridge.closeMenu();
                    });
                } else {
                    // All other members need confirmation first. A weak reference to this activity
                    // is passed to the dialog helper.
                    DialogUtil.show(new WeakReference<Context>(PartnerManagerActivity.this), "温馨提示", "是否删除该成员？", 3, new DialogUtil.DialogCallback() {
                        // On confirm, the item is fetched again by position and sent with that
                        // position to deleteMember. The row disappears only later, in
                        // onMemberDeleted, once the server reports success.
                        @Override
                        public void onConfirm() {
                            ((MemberPresenter) presenter).deleteMember(contactAdapter.getItem(position), position);
                            bridge.closeMenu();
                        }

                        @Override
                        public void onCancel() {
                            bridge.closeMenu();
                        }
                    });
                }
            }
        }
    }

    /**
     * The activity is its own view, so getPresenterView also returns this.
     */
    public PartnerManagerView getView() {
        return this;
    }

    /**
     * Builds a new presenter on each call by delegating to createPresenter.
     */
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }
}
