/*
 * Shows one message's title, time and content. Callers open the screen with start, which writes
 * the message as JSON into an intent extra. onReady parses that extra back into an object and
 * fills the three bound text views. There is no presenter: both presenter hooks return null.
 */
package com.zallato.partner.home.mine.message;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.MsgInfo;

public class MsgDetailActivity extends IBaseActivity {

    /**
     * Null until onReady parses the intent extra, and it stays null if parsing yields nothing.
     */
    MsgInfo msgInfo;
    @Bind(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @Bind(R.id.tv_msg_time)
    TextView tvMsgTime;
    @Bind(R.id.tv_msg_content)
    TextView tvMsgContent;

    /**
     * The message travels as JSON in the "msg" extra. onReady reads the same key, so both must
     * change together.
     */
    public static void start(Activity activity, MsgInfo msgInfo) {
        Intent intent = new Intent(activity, MsgDetailActivity.class);
        intent.putExtra("msg", new Gson().toJson(msgInfo, MsgInfo.class));
        activity.startActivity(intent);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("详情");

        String msg = "";
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, and Gson's fromJson returns
            // null for a null string. A missing extra therefore reaches the toast-and-finish
            // branch below instead of throwing.
            msg = getIntent().getStringExtra("msg");
            msgInfo = new Gson().fromJson(msg, MsgInfo.class);
        }

        if (msgInfo == null) {
            showToast("缺少数据");
            finish();
            // The return is needed because finish does not stop this method. Without it, the
            // setText calls below would dereference a null msgInfo.
            return;
        }

        tvMsgTitle.setText(msgInfo.getTitle());
        tvMsgContent.setText(msgInfo.getContent());
        tvMsgTime.setText(msgInfo.getTime());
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
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }

}
