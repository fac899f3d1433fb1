/*
 * Shows a three-choice environment picker; tapping a row that is not already marked saves that
 * choice and restarts the process. onCreate binds the views, reads the stored environment index to
 * show one check mark, and gives each row a handler that writes index 0, 1 or 2 under the
 * "pk_current_environment" key. Each switch runs resetSession before restartApp. The company
 * flags, the ex-partner id and the HTTP utilities are therefore reset before the process exits and
 * LoadingActivity is scheduled to start again.
 */
package com.zallato.partner.pub;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.login.LoadingActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 环境切换界面
 */

public class EnvironmentListActivity extends AppCompatActivity {

    @Bind(R.id.common_tv_tool_bar_title)
    TextView titleTV;

    @Bind(R.id.common_iv_toolbar_left)
    ImageView backIV;

    @Bind(R.id.ll_dev)
    LinearLayout devLL;

    @Bind(R.id.ll_pre)
    LinearLayout preLL;

    @Bind(R.id.ll_product)
    LinearLayout productLL;

    @Bind(R.id.iv_dev_select)
    ImageView devSelectIV;

    @Bind(R.id.iv_pre_select)
    ImageView preSelectIV;

    @Bind(R.id.iv_product_select)
    ImageView productSelectIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment_list);
        // Must run after setContentView and before any bound field is used, because it fills
        // titleTV and the other fields from the inflated layout.
        ButterKnife.bind(this);
        titleTV.setText("环境切换");
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 0: 开发环境, 1: 预发布环境, 2: 生产环境
        int curentEnv = PreferenceUtil.getInstance().getCurrentEnvironment();
        // Any stored value other than 1 or 2 falls to the else branch and marks the first row; for
        // example, a value of 5 shows devSelectIV.
        if (curentEnv == 1) {
            preSelectIV.setVisibility(View.VISIBLE);
        } else if (curentEnv == 2) {
            productSelectIV.setVisibility(View.VISIBLE);
        } else {
            devSelectIV.setVisibility(View.VISIBLE);
        }

        devLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible check mark is the only record of which row is current, so tapping
                // the row that is already selected does nothing and no restart happens.
                if(devSelectIV.getVisibility() != View.VISIBLE) {
                    // The index written matches the branches above: 0 here, 1 and 2 in the other
                    // two rows.
                    PreferenceUtil.getInstance().putInt("pk_current_environment", 0);
                    resetSession();
                    restartApp();
                }
            }
        });
        preLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(preSelectIV.getVisibility() !=  View.VISIBLE) {
                    PreferenceUtil.getInstance().putInt("pk_current_environment", 1);
                    resetSession();
                    restartApp();
                }
            }
        });
        productLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(productSelectIV.getVisibility() != View.VISIBLE) {
                    PreferenceUtil.getInstance().putInt("pk_current_environment", 2);
                    resetSession();
                    restartApp();
                }
            }
        });
    }

    /**
     * Sets both company flags to false and the ex-partner id to empty, then re-initialises
     * HttpManager with this context, so these values start fresh after the switch.
     */
    private void resetSession(){
        PreferenceUtil.getInstance().setCompanyCompleted(false);
        PreferenceUtil.getInstance().setCompanyBinded(false);
        PreferenceUtil.getInstance().setExPartnerId("");
        HttpManager.getInstance().initUtils(this);
    }

    private void restartApp() {
        // The event and the broadcast are sent before System.exit, because this process can
        // deliver nothing once it has ended.
        EventBus.getDefault().post("EVENT_ENVIRONMENT_CHANGED");
        sendBroadcast(new Intent("ACTIVITY_FINISH_ACTION"));
        // 100毫秒后重新启动应用
        Intent i = new Intent(this, LoadingActivity.class);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 123456, so the
        // alarm fires with this new intent.
        PendingIntent pi = PendingIntent.getActivity(this,
                123456, i, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The alarm is held by the system rather than by this process, so it outlives System.exit
        // below and starts LoadingActivity about 100 ms later. RTC uses wall-clock time and does
        // not wake the device.
        am.set(AlarmManager.RTC,
                System.currentTimeMillis() + 100,
                pi);
        // Ends the process at once; nothing after this line runs.
        System.exit(0);
    }

}
