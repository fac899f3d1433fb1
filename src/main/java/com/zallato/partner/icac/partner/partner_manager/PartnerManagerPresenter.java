/*
 * Runs the member screen's two network requests and passes each result to the attached view. Every
 * callback checks getView() first, because the view may be gone when the response arrives, and
 * then the result is dropped. On error, loadMembers passes a null list, and deleteMember returns
 * the caller's position so that the view can remove that row.
 */
package com.zallato.partner.icac.partner.partner_manager;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.partner.pub.icac.request.DelStaffReq;
import com.zallato.partner.pub.icac.request.StaffListReq;

import java.util.List;

class PartnerManagerPresenter extends BasePresenter<PartnerManagerView> {

    /**
     * 请求列表
     */
    public void loadMembers() {
        // The request and its callback are not kept, so a call in flight cannot be cancelled from
        // here.
        new StaffListReq().send(new ResponseCallback<List<CorpoContactRst>>() {
            @Override
            public void onSuccess(List<CorpoContactRst> result, String msg) {
                if (getView() != null) {
                    getView().onMembersLoaded(true, msg, result);
                }
            }

            @Override
            public void onError(int errorCode, boolean isNetWorkError, String msg) {
                if (getView() != null) {
                    getView().onMembersLoaded(false, msg, null);
                }
            }
        });
    }

    /**
     * 删除成员
     *
     * @param member   成员
     * @param position 位置
     */
    public void deleteMember(CorpoContactRst member, final int position) {
        // The login id is turned into a string by concatenation. A null member throws at this
        // point, and the Integer result is ignored.
        new DelStaffReq("" + member.getLoginId()).send(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result, String msg) {
                if (getView() != null) {
                    getView().onMemberRemoved(true, msg, position);
                }
            }

            @Override
            public void onError(int errorCode, boolean isNetWorkError, String msg) {
                if (getView() != null) {
                    getView().onMemberRemoved(false, msg, position);
                }
            }
        });
    }

}
