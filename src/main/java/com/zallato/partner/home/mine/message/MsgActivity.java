/*
 * Shows a paged list of messages that the user can open or swipe to delete. The base class calls
 * loadData with a page number, and the presenter reports read and delete outcomes back through
 * onReadResult and onDeleteResult. Tapping a row shows a loading indicator and asks the presenter
 * to mark that row read. On success the message is flagged read, handed to PushRouter and posted
 * on EventBus. An adapter observer switches between the list and an empty-state view whenever rows
 * are removed or the whole data set changes.
 */
package com.zallato.partner.home.mine.message;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseLoadRefreshActivity;
import com.zallato.partner.pub.entity.MsgInfo;
import com.zallato.partner.pub.util.PushRouter;
import com.zallato.partner.pub.widget.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/partner/msg")
public class MsgActivity extends IBaseLoadRefreshActivity<MsgView, MessagePresenter, MsgInfo> implements MsgView<MsgInfo> {

    /**
     * Filled by the view binder. Its iv_icon and tv_message children are set once in onReady, and
     * the field is null again after unbind.
     */
    @Bind(R.id.view_empty)
    View emptyView;

    /**
     * Gives each row a single right-side delete action with a red background, a delete icon and a
     * width of 200. The height of -1 is the MATCH_PARENT value, so the action fills the row
     * height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            SwipeMenuItem deleteItem = new SwipeMenuItem(MsgActivity.this)
                    .setBackgroundColor(Color.parseColor("#F9524C"))
                    .setImage(R.drawable.ic_msg_delete)
                    .setWidth(200)
                    .setHeight(-1);

            // leftMenu stays empty, so only a swipe that opens the right side shows the action.
            rightMenu.addMenuItem(deleteItem);
        }

    };

    @Override
    protected void onReady() {
        setToolbarTitle("消息中心");

        // The size check ignores a position at or past the end of the data. For example, with 3
        // rows a click reported for position 3 does nothing, which covers a click that arrives
        // after a delete has shrunk the list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (adapter.getData().size() > position) {
                    MsgInfo info = (MsgInfo) adapter.getData().get(position);
                    // The loading indicator is shown before the request goes out. The position is
                    // sent along so the result can refer back to the same row.
                    showLoading("");
                    presenter.markRead(info, position);
                }
            }

        });

        ((SwipeRecyclerView) recyclerView).setSwipeMenuCreator(swipeMenuCreator);
        ((SwipeRecyclerView) recyclerView).setOnItemMenuClickListener(new OnItemMenuClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Same bounds check as for taps. The delete request is sent with no loading
                // indicator, and the row is removed only when onDeleteResult reports success.
                if (adapter.getData().size() > position) {
                    MsgInfo info = (MsgInfo) adapter.getData().get(position);
                    presenter.deleteMessage(info, position);
                }
            }

        });

        // Attaches the adapter with a LinearLayoutManager, which is vertical by default, and adds
        // SpaceItemDecoration(30) spacing between rows.
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));

        // The child lookups inside the empty view may find nothing, so each child is null-checked
        // and left unchanged when missing. getEmptyIcon supplies the icon.
        ImageView iconView = (ImageView) emptyView.findViewById(R.id.iv_icon);
        if (iconView != null) {
            iconView.setImageResource(getEmptyIcon());
        }
        TextView messageView = (TextView) emptyView.findViewById(R.id.tv_message);
        if (messageView != null) {
            messageView.setText("暂无消息");
        }

        // Both callbacks apply one rule: with zero rows the list is hidden and emptyView is shown,
        // and with any rows it is the reverse. onItemRangeRemoved fires after adapter.remove from
        // a delete, and onChanged fires after notifyDataSetChanged, as in onReadResult. Other
        // notifications, such as item inserts, fall to the default no-op callbacks and do not
        // change visibility.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                // emptyView is null after unbind, so this check keeps a late notification from
                // throwing.
                if (emptyView != null) {
                    // Example: deleting the only row leaves size 0, so the list is hidden and the
                    // empty view is shown. With two rows, one remains and the list stays visible.
                    if (adapter.getData().size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                if (emptyView != null) {
                    if (adapter.getData().size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void loadData(String keyWord, int pageNumber) {
        // Passes the keyword and page number from the base class together with getPageSize, so the
        // presenter receives the page size instead of choosing one.
        presenter.loadMessages(keyWord, getPageSize(), pageNumber);
    }

    @Override
    protected BaseQuickAdapter<MsgInfo, ?> createAdapter() {
        // Each row shows the title, content and time, plus a read marker and a type icon.
        return new BaseQuickAdapter<MsgInfo, BaseViewHolder>(R.layout.item_msg) {

            @Override
            protected void convert(BaseViewHolder helper, MsgInfo item) {
                helper.setText(R.id.tv_msg_title, item.getTitle());
                helper.setText(R.id.tv_msg_content, item.getContent());
                helper.setText(R.id.tv_msg_time, item.getTime());
                // The visibility of the v_read_type marker depends on whether readFlag equals 0.
                // onReadResult sets it to 1 and redraws, which flips this marker for that row.
                helper.setInvisible(R.id.v_read_type, item.getReadFlag() == 0);

                // Maps the numeric message type to one of the category icons, and several types
                // share an icon. Numbers within a group are not sorted, and Java rejects a
                // repeated case label, so each type belongs to exactly one group. For example,
                // type 7 falls in the quality group and type 8 gets the appointment icon.
                switch (item.getType()) {
                    case 1:
                    case 21:
                    case 36:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_receipt);
                        break;
                    case 4:
                    case 22:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_lotus);
                        break;
                    case 5:
                    case 6:
                    case 9:
                    case 15:
                    case 23:
                    case 24:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_partner);
                        break;
                    case 2:
                    case 3:
                    case 25:
                    case 31:
                    case 32:
                    case 33:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 34:
                    case 35:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_delivery);
                        break;
                    case 37:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_order);
                        break;
                    case 38:
                    case 39:
                    case 40:
                    case 7:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 12:
                    case 13:
                    case 14:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 61:
                    case 62:
                    case 63:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_quality);
                        break;
                    case 8:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_appointment);
                        break;
                    case 10:
                    case 11:
                    case 46:
                    case 47:
                    case 64:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_product);
                        break;
                    case 48:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_punish);
                        break;
                    case 49:
                    case 50:
                    case 51:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_concession);
                        break;
                    case 52:
                    case 53:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_settlement);
                        break;
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                    case 58:
                    case 59:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_contract);
                        break;
                    case 60:
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_msg_outsource);
                        break;
                    default:
                        // A null bitmap empties the ImageView, so a recycled holder does not keep
                        // the icon of the item it showed before. The cast picks the Bitmap
                        // overload.
                        helper.setImageBitmap(R.id.iv_type, (Bitmap) null);
                        break;
                }

            }

        };
    }

    @Override
    public void onReadResult(boolean success, MsgInfo msg, final int position, String errMsg) {
        detachView();
        if (success) {
            // readFlag is set before the dispatch and the post, so PushRouter and any EventBus
            // subscribers receive the message already marked read.
            msg.setReadFlag(1);
            PushRouter.dispatchPushInfo(this, msg);
            EventBus.getDefault().post(msg);
            // Redraws every row, and it also fires the observer's onChanged, which runs the
            // empty-state check again.
            adapter.notifyDataSetChanged();
        } else {
            // On failure only the error text is shown, and readFlag is left as it was.
            showToast(errMsg);
        }
    }

    @Override
    public void onDeleteResult(boolean success, int position, String errMsg) {
        if (success) {
            // Removes the row from the list. The observer's onItemRangeRemoved then re-checks
            // whether the list is empty.
            adapter.remove(position);
        } else {
            showToast(errMsg);
        }
    }

    @Override
    public MsgView getPresenterView() {
        return this;
    }

    /**
     * Receives MsgInfo events on the main thread. Because onReadResult posts a MsgInfo, this
     * activity also receives its own post whenever it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgInfo msgInfo) {
        // 在主线程使用
    }

}
