/*
 * Shows the members of the partner company in a swipe list and lets the user open or delete a
 * member. The presenter reloads the list on every resume and reports back through onMembersLoaded,
 * which replaces the adapter data. Deleting a member goes from the swipe menu, through a
 * confirmation dialog, to the presenter, and the row is removed only after onMemberRemoved reports
 * success. A data observer shows the empty view whenever a removal or a full refresh leaves the
 * list empty.
 */
package com.zallato.partner.icac.partner.partner_manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.partner.login.EditMemberActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.icac.adapter.PartnerManagerAdapter;
import com.zallato.partner.pub.util.DialogUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public class PartnerManagerActivity extends IBaseActivity implements PartnerManagerView {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PartnerManagerActivity.class);
        activity.startActivity(intent);
    }

    @Bind(R.id.view_empty)
    View mEmptyView;

    @Override
    protected String[] getRequiredPermissions() {
        // An empty array: the screen asks for no runtime permissions.
        return new String[0];
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getManagerView();
    }

    public PartnerManagerPresenter newPresenter() {
        return new PartnerManagerPresenter();
    }

    public PartnerManagerView getManagerView() {
        return this;
    }

    /**
     * Created in onReady; it is null before that runs.
     */
    private PartnerManagerAdapter memberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_manager;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("成员管理");

        // Starts without data; the list is filled later by onMembersLoaded.
        memberAdapter = new PartnerManagerAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports each row's admin state, and the swipe menu is turned on only for
        // rows where isAdmin is true.
        memberAdapter.setAdminListener(new PartnerManagerAdapter.OnAdminStateListener() {
            @Override
            public void onAdminState(int pos, CorpoContactRst entity, boolean isAdmin) {
                ((SwipeRecyclerView) recyclerView).setSwipeItemMenuEnabled(pos, isAdmin);
            }
        });
        memberAdapter.setClickListener(new PartnerManagerAdapter.OnManagerClickListener() {
            @Override
            public void onItemClick(int pos, CorpoContactRst entity, boolean admin) {
                Intent intent = new Intent();
                intent.setClass(PartnerManagerActivity.this, EditMemberActivity.class);
                // The whole entity goes into the intent, so CorpoContactRst must be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra("edit_account", entity);
                startActivity(intent);
            }
        });

        ((SwipeRecyclerView) recyclerView).setSwipeMenuCreator(swipeMenuCreator);
        ((SwipeRecyclerView) recyclerView).setOnItemMenuClickListener(new DeleteMenuClickListener());

        // Only range removals and full changes update the empty view; other notifications, such as
        // inserts, leave it as it was.
        memberAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                // Null check in case ButterKnife did not bind the view.
                if (mEmptyView != null) {
                    if (memberAdapter.getData().size() <= 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                if (mEmptyView != null) {
                    if (memberAdapter.getData().size() <= 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Called last, after the layout manager, listeners and observer are in place.
        memberAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((PartnerManagerPresenter) presenter).loadMembers();
    }

    /**
     * 创建菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // 各种文字和图标属性设置。
            int width = 250;
            // A single red-free theme-background delete item, 250 wide and as tall as the row,
            // goes only into the right menu.
            SwipeMenuItem deleteItem = new SwipeMenuItem(PartnerManagerActivity.this).setBackground(R.drawable.selector_button_theme)
                    .setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private class DeleteMenuClickListener implements OnItemMenuClickListener {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
            // -1：右侧菜单
            if (menuBridge.getDirection() == -1) {
                // If getItem returns null, requireNonNull throws. A member whose tsignFlag is 1 is
                // never deleted: the user gets a notice, and the menu closes when it is dismissed.
                if (Objects.requireNonNull(memberAdapter.getItem(adapterPosition)).getTsignFlag() == 1) {
                    showConfirmDialog("\n为确保合同签订功能正常使用，每位伙伴公司须有一位印章管理员。\n如需删除该成员，请先创建新印章管理员，以替代该成员的身份。\n",
                            "我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog();
                                    menuBridge.closeMenu();
                                }
                            });
                } else {
                    // The item and position are read again when the user confirms, not captured
                    // when the menu was tapped.
                    DialogUtil.showConfirmDialog(new WeakReference<Context>(PartnerManagerActivity.this), "温馨提示",
                            "是否删除该成员？", 3, new DialogUtil.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    ((PartnerManagerPresenter) presenter).deleteMember(memberAdapter.getItem(adapterPosition), adapterPosition);
                                    menuBridge.closeMenu(); // 关闭菜单。
                                }

                                @Override
                                public void onCancel() {
                                    menuBridge.closeMenu(); // 关闭菜单。
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onMembersLoaded(boolean isSuccess, String msg, List<CorpoContactRst> contactRsts) {
        if (isSuccess) {
            memberAdapter.setNewData(contactRsts);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onMemberRemoved(boolean isSuccess, String msg, int position) {
        if (isSuccess) {
            // Skips the removal when the position is no longer within the data, for example after
            // a reload has shrunk the list.
            if (memberAdapter.getData().size() > position) {
                memberAdapter.remove(position);
            }
        } else {
            showToast(msg);
        }
    }
}
