/*
 * Shows a screen of sign buttons. Each tap pops a toast that describes one step of an
 * electronic-signature flow, mostly an API path followed by a note. No request is made: the
 * presenter does no work, and the activity passes itself as its own view. The title, the layout
 * and an empty permission list reach the IBaseActivity base through the overridden hooks.
 */
package com.zallato.partner.home.mine.esign;

import android.view.View;

import butterknife.OnClick;

import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

public class ESignActivity extends IBaseActivity<ESignView, ESignPresenter> implements ESignView {

    @Override
    public ESignPresenter createPresenter() {
        return new ESignPresenter();
    }

    @Override
    public ESignView getPresenterView() {
        return this;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("E签宝模拟");
    }

    @Override
    protected String[] getRequiredPermissions() {
        // An empty array means this screen requests no runtime permissions, and the request code 0
        // below is paired with it.
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esign_debug;
    }

    /**
     * Shared handler for the a-row ids listed in the annotation. It picks the toast text by the
     * clicked view's id.
     */
    @OnClick({R.id.btn_sign_a1, R.id.btn_sign_a2, R.id.btn_sign_a3, R.id.btn_sign_a4, R.id.btn_sign_a5, R.id.btn_sign_a6, R.id.btn_sign_a7})
    void testCLickA(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_a1:
                // Each toast holds a path, a newline and then a note. Cases a1 to a5 follow the
                // flow in order, from creating a template to archiving the process.
                showToast("/template/createbyfilekey \n创建合同模版，需要预先上传文件，获取filekey");
                break;
            case R.id.btn_sign_a2:
                showToast("/doc/createbytemplate \n根据模版来创建合同，获取docId");
                break;
            case R.id.btn_sign_a3:
                showToast("/sign/contract/addProcess \n配置签署流程，比如签署平台、通知方式等");
                break;
            case R.id.btn_sign_a4:
                showToast("/sign/contract/handOrgSignTask \n发起企业手动签署");
                break;
            case R.id.btn_sign_a5:
                showToast("/sign/contract/archiveProcess \n结束签署流程");
                break;
        }
    }

    /**
     * Same pattern for the b row: every id in the annotation has its own case, and each case shows
     * a fixed toast.
     */
    @OnClick({R.id.btn_sign_b1, R.id.btn_sign_b2, R.id.btn_sign_b3, R.id.btn_sign_b4, R.id.btn_sign_b5, R.id.btn_sign_b6, R.id.btn_sign_b7})
    void testCLickB(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_b1:
                showToast("/account/create/person \nAPP注册时候同步注册E签宝，获取个人accountId");
                break;
            case R.id.btn_sign_b2:
                showToast("account/create/organize/common \n在完善企业信息的时候，传营业执照、经办人accountId等字段，获取企业accountId");
                break;
            case R.id.btn_sign_b3:
                // Cases b3 and b5 show only a note, with no API path.
                showToast("企业创建的时候已经生成了默认的印章，如非必要，可以不用");
                break;
            case R.id.btn_sign_b4:
                showToast("/seal/query \n查询账号下印章信息，嵌入H5的话，APP可以不管");
                break;
            case R.id.btn_sign_b5:
                showToast("签署操作在H5页面中处理");
                break;
            case R.id.btn_sign_b6:
                showToast("/sign/contract/detail \n查询合同签署进度");
                break;
            case R.id.btn_sign_b7:
                showToast("/sign/download \n获取签署完成后的合同文件");
                break;
        }
    }

}
