/*
 * Shows the quality-management screen: a fixed list of six menu entries, each opening its own
 * activity, and a risk summary loaded through QualityManagePresenter. onReady builds the menu
 * first, then shows loading and asks the presenter for the score. The presenter answers through
 * onRiskScoreResult, which fills the level and total-score text views or toasts the error message.
 * Tapping the risk-level row opens RiskLevelActivity.
 */
package com.zallato.partner.home.mine.quality;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.ccjc.CCJCProductListActivity;
import com.zallato.partner.home.mine.quality.jcbg.JCBGProductListActivity;
import com.zallato.partner.home.mine.quality.kszg.KSZGProductListActivity;
import com.zallato.partner.home.mine.quality.risk.RiskLevelActivity;
import com.zallato.partner.home.mine.quality.scgl.SCManageActivity;
import com.zallato.partner.home.mine.quality.standard.ProductStandardActivity;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.RspRiskScoreInfo;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.Collections;

public class QualityManageActivity extends IBaseActivity implements RiskScoreView {

    @Bind(R.id.tv_risk_evaluate)
    TextView tvRiskEvaluate;
    @Bind(R.id.tv_total_score)
    TextView tvTotalScore;
    @Bind(R.id.tv_risk_level)
    TextView tvRiskLevel;
    @Bind(R.id.ll_risk_level)
    LinearLayout llRiskLevel;
    @Bind(R.id.gr_menu)
    GRecyclerView grMenu;

    /**
     * Created in initMenu with an empty list, then filled with the six entries one at a time.
     */
    private BaseAdapter<QualityMenu> menuAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_manage;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("质量管理");

        // The menu is built before the request, so the entries do not depend on the score
        // response.
        initMenu();

        // Loading starts only after the menu is set up. The request is asynchronous and its
        // outcome arrives later in onRiskScoreResult.
        showLoading("");
        ((QualityManagePresenter) presenter).loadRiskScore();
    }

    private void initMenu(){
        // Each row shows the entry's title and icon taken from QualityMenu.
        menuAdapter = new BaseAdapter<QualityMenu>(this, R.layout.item_quality_manage_menu, new ArrayList<QualityMenu>()) {
            @Override
            public void convert(ViewHolder holder, QualityMenu record, int position) {
                holder.setText(R.id.tv_menu_name, record.getTitle());
                holder.setImageResource(R.id.iv_menu_icon, record.getIconRes());
            }
        };
        // Opens the screen that belongs to the tapped menu entry
        menuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<QualityMenu>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, QualityMenu data, int position) {
                // A switch on a null enum throws NullPointerException, so every entry needs a
                // non-null Type. Each of the six current Type constants has its own case, so the
                // default toast is reached only by a constant with no case here.
                switch (data.getType()){
                    case ZZZZ:
                        startActivity(new Intent(QualityManageActivity.this, ZZZZActivity.class));
                        break;
                    case CCJC:
                        startActivity(new Intent(QualityManageActivity.this, CCJCProductListActivity.class));
                        break;
                    case JCBG:
                        startActivity(new Intent(QualityManageActivity.this, JCBGProductListActivity.class));
                        break;
                    case SCGL:
                        startActivity(new Intent(QualityManageActivity.this, SCManageActivity.class));
                        break;
                    case KSZG:
                        startActivity(new Intent(QualityManageActivity.this, KSZGProductListActivity.class));
                        break;
                    case ZLBZ:
                        startActivity(new Intent(QualityManageActivity.this, ProductStandardActivity.class));
                        break;
                    default:
                        showToast("敬请期待~");
                }
            }
        });
        grMenu.setLayoutManager(new LinearLayoutManager(this));
        grMenu.setAdapter(menuAdapter);
        // The divider height comes from R.dimen.dp_1, converted to whole pixels, and is drawn in a
        // fixed colour.
        grMenu.addItemDecoration(new DividerDecoration(getResources().getDimensionPixelSize(R.dimen.dp_1), Color.parseColor("#CFCFCF")));

        QualityMenu zzzz = new QualityMenu("资质证照", R.drawable.ic_quality_zzzz, QualityMenu.Type.ZZZZ);
        QualityMenu ccjc = new QualityMenu("出厂检测", R.drawable.ic_quality_ccjc, QualityMenu.Type.CCJC);
        QualityMenu jcbg = new QualityMenu("检测报告", R.drawable.ic_quality_jcbg, QualityMenu.Type.JCBG);
        QualityMenu zlbz = new QualityMenu("产品质量标准", R.drawable.ic_quality_zlbz, QualityMenu.Type.ZLBZ);
        QualityMenu scgl = new QualityMenu("审厂管理", R.drawable.ic_quality_scgl, QualityMenu.Type.SCGL);
        QualityMenu kszg = new QualityMenu("客诉整改", R.drawable.ic_quality_kszg, QualityMenu.Type.KSZG);
        // Adding one entry per call fixes the display order as ZZZZ, CCJC, JCBG, ZLBZ, SCGL, KSZG.
        // This differs from the declaration order of the Type enum.
        menuAdapter.addAll(Collections.singletonList(zzzz));
        menuAdapter.addAll(Collections.singletonList(ccjc));
        menuAdapter.addAll(Collections.singletonList(jcbg));
        menuAdapter.addAll(Collections.singletonList(zlbz));
        menuAdapter.addAll(Collections.singletonList(scgl));
        menuAdapter.addAll(Collections.singletonList(kszg));
    }

    /**
     * The returned type must stay QualityManagePresenter, because onReady casts presenter to it.
     */
    public QualityManagePresenter createPresenter() {
        return new QualityManagePresenter();
    }

    /**
     * Returns this activity as the view, and getPresenterView hands the same object on.
     */
    public RiskScoreView getMvpView() {
        return this;
    }

    public BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getMvpView();
    }

    @Override
    protected String[] getRequiredPermissions() {
        // An empty array, so this screen declares no required permissions.
        return new String[0];
    }

    /**
     * Reached through the debounced listener the binder sets on ll_risk_level.
     */
    @OnClick(R.id.ll_risk_level)
    public void onViewClicked() {
        startActivity(new Intent(this, RiskLevelActivity.class));
    }

    @Override
    public void onRiskScoreResult(boolean suc, String msg, RspRiskScoreInfo data) {
        // detachView is called before either branch, so it runs on success and on failure alike.
        detachView();
        // A success with null data changes nothing, so both views keep their earlier text.
        // tvRiskEvaluate is never written here.
        if(suc){
            if(data != null) {
                tvRiskLevel.setText(data.getRiskLevelName());
                // The level name is set as it comes, while the total score first passes through
                // CommonUtils.nullToEmpty.
                tvTotalScore.setText(CommonUtils.nullToEmpty(data.getTotalScore()));
            }
        } else {
            // On failure the existing text stays and only the message is toasted.
            showToast(msg);
        }
    }
}
