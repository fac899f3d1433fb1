/*
 * Shows the reporting notice and keeps its agree button disabled until the text has been scrolled
 * to the end or needs no scrolling. On agreement it stores a read flag, opens the report route
 * with the same anonymity flag it received, and closes itself. onReady does all the wiring: it
 * reads the intent, disables the button, sets the click handler, and then leaves the scroll check
 * to the first global layout pass.
 */
package com.zallato.lotusCloud.module.report.notice;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.pub.base.BaseActivity;
import com.zallato.lotusCloud.pub.widget.ScrollBottomScrollView;

@Route(path = "/lotus/reportNotice", name = "举报须知")
public class ReportNoticeActivity extends BaseActivity {

    ScrollBottomScrollView scrollView;
    Button agreeButton;
    /**
     * Copied from the incoming intent and passed on unchanged to the report screen; it stays false
     * when the intent or its extras are missing.
     */
    private boolean anonymous;

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_report_notice;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("举报须知");

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            anonymous = intent.getBooleanExtra("isAnonymous", false);
        }

        scrollView = (ScrollBottomScrollView) findViewById(R.id.sv_report_notice);
        agreeButton = (Button) findViewById(R.id.btn_agree);
        // Starts disabled so the button cannot be pressed before the layout callback has decided
        // whether scrolling is needed.
        agreeButton.setEnabled(false);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read flag is written before navigating, and finish() follows so that going
                // back from the report screen does not return here.
                PreferenceUtil.getInstance().putBoolean("REPORT_NOTICE_READ", true);
                ARouter.getInstance().build("/lotus/report").withBoolean("isAnonymous", anonymous).navigation(ReportNoticeActivity.this);
                ReportNoticeActivity.this.finish();
            }
        });

        // The agree button is only enabled once the notice has been scrolled to the bottom (or fits on screen)
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Checked in a layout callback because scrollability depends on measured sizes,
                // which are not known yet in onReady.
                if (scrollView.isScrollable()) {
                    // Once this fires, the button stays enabled; nothing in this screen disables
                    // it again.
                    scrollView.setListener(new ScrollBottomScrollView.ScrollBottomListener() {
                        @Override
                        public void onBottomReached() {
                            agreeButton.setEnabled(true);
                        }
                    });
                } else {
                    agreeButton.setEnabled(true);
                }

                // Removing the listener makes the check run only once; otherwise every later
                // layout pass would repeat it and register another bottom listener.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }
}
