/*
 * Loads message pages from the server and lets the user mark a message read or delete it. Each
 * request's callback reports back to the attached MsgView, along with the list position it was
 * called for. loadMessages passes paging to a RefreshPresenter, which fills the view's list. The
 * two deprecated methods work on the local database instead: one reads the stored messages, the
 * other marks one read. Every server callback checks getView() for null first, so a response that
 * arrives after the view is gone is dropped.
 */
package com.zallato.partner.home.mine.message;

import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.refresh.RefreshPresenter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.partner.pub.util.JsonUtils;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.pub.entity.MsgInfo;
import com.zallato.partner.pub.http.impl.MsgDeleteReq;
import com.zallato.partner.pub.http.impl.MsgQueryReq;
import com.zallato.partner.pub.http.impl.MsgReadReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter extends BasePresenter<MsgView> {

    /**
     * direction, page and the returned list reach RefreshPresenter only through these overrides,
     * and it decides how they are applied to the list view.
     */
    public void loadMessages(final String direction, final int size, final int page) {
        new MsgQueryReq(size,page).send(new RefreshPresenter<List<MsgInfo>>() {
            @Override
            protected ListView getListView() {
                return getView();
            }

            @Override
            protected String getDirection() {
                return direction;
            }

            @Override
            protected int getPage() {
                return page;
            }

            @Override
            protected List<?> getItems(List<MsgInfo> rst) {
                return rst;
            }
        });
    }

    @Deprecated
    public ArrayList<MsgInfo> loadLocalMessages() {
        ArrayList<MsgInfo> infos = new ArrayList<>();
        try {
            // Rows for the current partner are kept, and so are rows whose partnerId is null or
            // empty, so messages saved without an owner appear for any partner.
            WhereBuilder where = WhereBuilder.b("partnerId", "=", PreferenceUtil.getInstance().getPartnerId())
                    .or("partnerId", "=", null)
                    .or("partnerId", "=", "");
            // With xUtils, orderBy with true sorts descending, so the newest time comes first.
            List<MsgInfo> result = DbManagerProvider.getDbManager().findAll(Selector.from(MsgInfo.class).where(where).orderBy("time", true));
            // findAll can yield null when nothing matches, in which case the empty list is
            // returned.
            if(result != null){
                infos.addAll(result);
            }
        } catch (DbException e) {
            // On a database error the failure is only logged, and the still-empty list is
            // returned.
            e.printStackTrace();
        }
        return infos;
    }

    public void markRead(final MsgInfo info, final int position) {
        String msgId = info.getMsgId();
        // When the message has no msgId of its own, the id is read from the msgId key of its JSON
        // payload.
        if(TextUtils.isEmpty(info.getMsgId())){
            msgId = JsonUtils.getJsonString(info.getDataJSON(), "msgId");
        }
        new MsgReadReq(msgId,"1").send(new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void result, String message) {
                if(getView() != null) {
                    getView().onReadResult(true, info, position, message);
                }
            }

            @Override
            public void onError(int errorCode, boolean local, String msg) {
                if(getView() != null) {
                    // On failure the view gets null instead of the message, so it can rely only on
                    // position.
                    getView().onReadResult(false, null, position, msg);
                }
            }
        });
    }

    @Deprecated
    public void markReadLocal(MsgInfo info){
        // The flag is set on the same object that is saved and then posted. The post happens only
        // if saveOrUpdate does not throw.
        info.setReadFlag(1);
        try {
            DbManagerProvider.getDbManager().saveOrUpdate(info);
            EventBus.getDefault().post(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteMessage(final MsgInfo info, final int position) {
        // Deletion is keyed by getId(), turned into a string, not by msgId.
        new MsgDeleteReq(""+info.getId()).send(new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void result, String message) {
                if(getView() != null) {
                    getView().onDeleteResult(true, position, message);
                }
            }

            @Override
            public void onError(int errorCode, boolean local, String msg) {
                if(getView() != null) {
                    getView().onDeleteResult(false, position, msg);
                }
            }
        });
    }
}
