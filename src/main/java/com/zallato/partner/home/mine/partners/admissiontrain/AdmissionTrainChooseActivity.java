/*
 * Lets the user pick one of six question categories and then launches the exam for it. The
 * category views act as a single-choice group: onClick moves the selected state from selectedView
 * to the tapped view and records the matching answerIndex and answerType. The start button passes
 * the current pair to AdmissionTrainExamActivity and leaves this screen. An optional tipMsg from
 * the intent is shown above the choices.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

public class AdmissionTrainChooseActivity extends IBaseActivity<AdmissionTrainViewBase, AdmissionTrainBasePresenter> implements View.OnClickListener, AdmissionTrainViewBase {
    @Bind(R.id.tv_ome)
    TextView mOME;

    @Bind(R.id.tv_tea)
    TextView mTea;

    @Bind(R.id.tv_accessories)
    TextView mAccessories;

    @Bind(R.id.tv_dry_fruits)
    TextView mDFruit;

    @Bind(R.id.tv_preserved_fruit)
    TextView mPFruit;

    @Bind(R.id.tv_nut)
    TextView mNut;

    @Bind(R.id.btn_start_exam)
    Button mExam;

    @Bind(R.id.tv_msg)
    TextView mMsgTv;


    /**
     * The view currently marked as selected; it starts as mOME so onClick always has a previous
     * view to deselect.
     */
    private View selectedView;

    /**
     * answerIndex and answerType must change together. Their defaults match mOME, which onReady
     * selects.
     */
    private int answerIndex = 0;

    private String answerType = "OME";

    @Override
    public AdmissionTrainBasePresenter createPresenter() {
        return new AdmissionTrainBasePresenter();
    }

    @Override
    public AdmissionTrainViewBase getPresenterView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admission_choose;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * Entry point used by AdmissionTrainActivity; tipMsg may be null or empty, in which case
     * onReady hides the message view.
     */
    public static void start(Activity activity, String tipMsg) {
        Intent intent = new Intent(activity, AdmissionTrainChooseActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        activity.startActivity(intent);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("选择试题");
        String tipMsg=getIntent().getStringExtra("tipMsg");
        if(!TextUtils.isEmpty(tipMsg)){
            mMsgTv.setVisibility(View.VISIBLE);
            mMsgTv.setText(tipMsg);
        }else{
            mMsgTv.setVisibility(View.GONE);
        }
        // Must run before any click, because onClick dereferences selectedView without a null
        // check.
        this.selectedView = mOME;
        selectedView.setSelected(true);

        mOME.setOnClickListener(this);
        mTea.setOnClickListener(this);
        mAccessories.setOnClickListener(this);
        mDFruit.setOnClickListener(this);
        mPFruit.setOnClickListener(this);
        mNut.setOnClickListener(this);

        mExam.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Selection moves on every click, including the start button, but only the category cases
        // change answerIndex and answerType, so pressing start keeps the last category chosen.
        selectedView.setSelected(false);
        v.setSelected(true);
        selectedView = v;

        switch (v.getId()) {
            case R.id.tv_ome:
                answerIndex = 0;
                answerType = "OME";
                break;
            case R.id.tv_tea:
                answerIndex = 1;
                answerType = "茶叶";
                break;
            case R.id.tv_accessories:
                answerIndex = 2;
                answerType = "辅料";
                break;
            case R.id.tv_dry_fruits:
                answerIndex = 3;
                answerType = "干果";
                break;
            case R.id.tv_preserved_fruit:
                answerIndex = 4;
                answerType = "果脯";
                break;
            case R.id.tv_nut:
                answerIndex = 5;
                answerType = "坚果";
                break;

            case R.id.btn_start_exam:
                // The index is sent as a string; for example, choosing tv_dry_fruits sends "3"
                // together with its type.
                AdmissionTrainExamActivity.launch(this, "" + answerIndex, answerType);
                // The chooser leaves through onBackPressed right after the exam is launched.
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
