/*
 * Presenter that sends member-list and member-delete requests and hands each outcome back to the
 * attached PartnerManagerView. Each outcome arrives as a success flag, a message and a result.
 * Every callback first checks that a view is still attached, so a response that arrives after the
 * view is gone is dropped without error.
 */
package com.zallato.lotusCloud.module.partner.partner_manager;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.lotusCloud.pub.request.DeleteStaffRequest;
import com.zallato.lotusCloud.pub.request.StaffListRequest;

import java.util.List;

/**
 * 合作伙伴成员管理界面的Presenter类
 */

class MemberPresenter extends BasePresenter<PartnerManagerView> {

    // 加载所有合作伙伴成员
    public void loadMembers() {
        // On success the list goes to the view as received. On error the view gets null in place
        // of a list.
        StaffListRequest request = new StaffListRequest();
        request.send(new ResponseCallback<List<CorpoContactRst>>() {
            @Override
            public void onSuccess(List<CorpoContactRst> members, String msg) {
                if (getView() != null)
                    getView().onMembersLoaded(true, msg, members);
            }

            @Override
            public void onError(int status, boolean isAuth, String msg) {
                if (getView() != null)
                    getView().onMembersLoaded(false, msg, null);
            }
        });
    }

    public void deleteMember(CorpoContactRst rst, final int position) {

        // The login id is sent as text through string concatenation. The position is not sent to
        // the server; it only travels back to the view.
        DeleteStaffRequest req = new DeleteStaffRequest("" + rst.getLoginId());
        req.send(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer, String s) {
                // Both outcomes pass back the same position so the view knows which row the answer
                // belongs to.
                if (getView() != null)
                    getView().onMemberDeleted(true, s, position);
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null)
                    getView().onMemberDeleted(false, s, position);
            }
        });

    }
}
