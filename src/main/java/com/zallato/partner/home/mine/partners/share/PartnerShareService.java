/*
 * Provides the share dialog behind the ShareService interface and is registered as a route so it
 * can be looked up by path. Each share call takes the activity currently in front and releases any
 * dialog left from the previous call. It then builds a new dialog with three items: copy the
 * content URL, share to WeChat through ShareHelper, and a print item that only shows a
 * not-yet-supported toast. init does nothing.
 */
package com.zallato.partner.home.mine.partners.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zallato.core.base.BaseApplication;
import com.zallato.core.util.ToastUtil;
import com.zallato.core.widget.share.ShareContent;
import com.zallato.core.widget.share.ShareDialog;
import com.zallato.core.widget.share.ShareItem;
import com.zallato.core.widget.share.ShareService;
import com.zallato.partner.R;
import com.zallato.partner.pub.util.ShareHelper;

@Route(name = "分享服务", path = "/ICACFileShare/Share")
public class PartnerShareService implements ShareService {
    /**
     * The item callbacks read this field when tapped, so they use the activity captured by the
     * latest share call.
     */
    private Activity activity;
    /**
     * Holds the dialog from the last share call; the next call releases it before building a
     * replacement.
     */
    private ShareDialog shareDialog;

    @Override
    public void share(ShareContent content) {
        activity = BaseApplication.currentActivity();

        // Without a foreground activity there is nothing to show the dialog on, so the call is
        // dropped silently.
        if (activity == null) {
            return;
        }

        if (shareDialog != null) {
            shareDialog.release();
        }

        shareDialog = new ShareDialog.Builder(activity)
                .addItem(new ShareItem(R.drawable.ic_fzlj, "复制链接", new ShareItem.Callback2() {
                    @Override
                    public void onItemSelected() {
                        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The URL goes on the clipboard as plain text with the label "Label",
                        // replacing whatever was there.
                        cm.setPrimaryClip(ClipData.newPlainText("Label", content.getUrl()));
                        ToastUtil.showShort(activity, "链接已复制");
                    }
                }))
                .addItem(new ShareItem(R.drawable.ic_weixin, "分享微信", new ShareItem.Callback2() {
                    @Override
                    public void onItemSelected() {
                        ShareHelper.shareToWechat(activity, content);
                    }
                }))
                .addItem(new ShareItem(R.drawable.ic_zddy, "终端打印", new ShareItem.Callback2() {
                    @Override
                    public void onItemSelected() {
                        ToastUtil.showShort(activity, "暂不支持，敬请期待~~");
                    }
                }))
                .build();

        shareDialog.show();
    }

    @Override
    public void init(Context context) {

    }
}
