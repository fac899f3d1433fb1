/*
 * Shows the current company's profile: name, partner code, the two type labels and whether three
 * documents have been uploaded. It also shows a list of cooperations and a four-column grid of
 * staff members. Profile values come from Intent extras and PreferenceUtil and are drawn once in
 * showInfo. Both lists are filled later, when CompanyInfoPresenter calls showCooperations and
 * showMembers. When PreferenceUtil reports an admin value of 0, the member list ends with a null
 * entry that is drawn as an add button; tapping it opens AddMemberActivity, and its result
 * triggers a member reload.
 */
package com.zallato.partner.icac.partner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.DividerDecoration;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.partner.login.AddMemberActivity;
import com.zallato.core.base.ui.IBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends IBaseActivity implements CompanyInfoView {

    @Bind(R.id.info_member_list)
    GRecyclerView memberRecyclerView;
    @Bind(R.id.info_coop_list)
    GRecyclerView coopRecyclerView;
    @Bind(R.id.info_company_name)
    TextView infoCompanyName;
    @Bind(R.id.info_company_num)
    TextView infoCompanyNum;
    @Bind(R.id.info_company_type)
    TextView infoCompanyType;
    @Bind(R.id.info_company_lotus_type)
    TextView infoCompanyLotusType;
    @Bind(R.id.info_file_yyzz)
    TextView infoFileYyzz;
    @Bind(R.id.info_file_lzwj)
    TextView infoFileLzwj;
    @Bind(R.id.info_file_aqykz)
    TextView infoFileAqykz;

    private BaseAdapter<PartnerStaffRst> memberAdapter;
    private BaseAdapter<CooperationRst> coopAdapter;
    /**
     * Values for showInfo, read once in onReady before showInfo is called.
     */
    private String companyType;
    private String companyCode;
    private String companyLotusType;
    private boolean hasBusinessLicense;
    private boolean hasLicenseFile;
    private boolean hasSafetyCert;

    /**
     * No extras are added here. onReady then reads null strings and false flags.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("企业信息");

        Intent intent = getIntent();

        companyType = intent.getStringExtra("companyType");
        companyCode = intent.getStringExtra("companyCode");
        companyLotusType = intent.getStringExtra("companyLotusType");
        hasBusinessLicense = intent.getBooleanExtra("file_yyzz", false);
        hasLicenseFile = intent.getBooleanExtra("file_lzwj", false);
        hasSafetyCert = intent.getBooleanExtra("file_aqxkz", false);

        // The extras must be read before showInfo, which draws them. The adapters must exist
        // before the loads start, because the presenter callbacks call setData on them.
        showInfo();
        initMemberList();
        initCoopList();

        ((CompanyInfoPresenter) presenter).loadCooperations(PreferenceUtil.getInstance().getCompanyId());
        ((CompanyInfoPresenter) presenter).loadMembers();
    }

    private void showInfo() {
        infoCompanyName.setText(PreferenceUtil.getInstance().getCompanyName());
        infoCompanyNum.setText("伙伴编码：" + companyCode);
        // An empty or missing code hides the whole partner-code row instead of showing the label
        // alone.
        if (TextUtils.isEmpty(companyCode))
            infoCompanyNum.setVisibility(View.GONE);
        infoCompanyType.setText("伙伴类型：" + companyType);
        infoCompanyLotusType.setText("廉洁类型：" + companyLotusType);
        // Each flag picks the uploaded or not-uploaded label for its document row.
        infoFileYyzz.setText(hasBusinessLicense ? "已上传" : "未上传");
        infoFileLzwj.setText(hasLicenseFile ? "已上传" : "未上传");
        infoFileAqykz.setText(hasSafetyCert ? "已上传" : "未上传");
    }

    private void initCoopList() {
        coopAdapter = new BaseAdapter<CooperationRst>(this, R.layout.item_partner_coop, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, CooperationRst rst, int position) {
                if (rst != null) {
                    // A null name shows a placeholder word; type and start time are appended to
                    // their labels as returned.
                    holder.setText(R.id.item_coop_name, rst.getName() == null ? "空" : rst.getName());
                    holder.setText(R.id.item_coop_type, "合作类型：" + rst.getCooperationType());
                    holder.setText(R.id.item_coop_begin_time, "合作开始时间：" + rst.getBeginTime());
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        coopRecyclerView.setLayoutManager(linearLayoutManager);
        coopRecyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#D8D8D8"), 1));
        coopRecyclerView.setAdapter(coopAdapter);
    }

    private void initMemberList() {

        memberAdapter = new BaseAdapter<PartnerStaffRst>(this, R.layout.item_partner_member, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, PartnerStaffRst rst, int position) {
                // Non-null entries are real staff, so the add icon is hidden and the post row is
                // shown. Views are recycled, and this cell may earlier have shown the placeholder.
                if (rst != null) {
                    holder.setVisible(R.id.iv_member_img_add, false);
                    holder.setVisible(R.id.tv_member_post, true);
                    // A name is always shown when present. Only a nameless member whose adminFlag
                    // is "0" gets the admin label; any other nameless member gets an empty name.
                    holder.setText(R.id.tv_member_name, (rst.getName() != null ? rst.getName() : (("0".equals(rst.getAdminFlag())) ? "管理员" : "")));
                    // A financeFlag of "0" shows the finance label; anything else, including null,
                    // shows the non-finance label.
                    holder.setText(R.id.tv_member_post, "0".equals(rst.getFinanceFlag()) ? "财务" : "非财务");
                } else {
                    holder.setText(R.id.tv_member_name, "");
                    holder.setVisible(R.id.iv_member_img_add, true);
                    holder.setVisible(R.id.tv_member_post, false);
                }
            }

        };
        memberAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<PartnerStaffRst>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PartnerStaffRst itemData, int position) {
                // Only the placeholder reacts to taps; request code 1 ties the result to
                // onActivityResult.
                if (itemData == null) {
                    startActivityForResult(new Intent(CompanyInfoActivity.this, AddMemberActivity.class), 1);
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        memberRecyclerView.setNestedScrollingEnabled(false);
        memberRecyclerView.setLayoutManager(gridLayoutManager);
        memberRecyclerView.setAdapter(memberAdapter);
    }

    @Override
    public CompanyInfoPresenter createPresenter() {
        return new CompanyInfoPresenter();
    }

    @Override
    public CompanyInfoView getPresenterView() {
        return this;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1. Any other result, such as a
        // cancelled add, leaves the grid unchanged.
        if (requestCode == 1 && resultCode == 1) {
            ((CompanyInfoPresenter) presenter).loadMembers();
        }
    }

    @Override
    public void showCooperations(List<CooperationRst> cooperationRsts) {
        coopAdapter.setData(cooperationRsts);
    }

    @Override
    public void showMembers(List<PartnerStaffRst> staffList) {
        // 只有管理员才能看到添加成员按钮
        if (PreferenceUtil.getInstance().getAdmin() == 0) {
            // The placeholder goes at the end, so it is always the last grid cell. For example,
            // three staff plus the add cell fill the four columns of one row. This changes the
            // list that the presenter passed in.
            staffList.add(null);
        }
        memberAdapter.setData(staffList);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

}
