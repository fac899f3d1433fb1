/*
 * Shows the current company's profile, its cooperations and its staff. Profile fields come only
 * from the MyPartnerInfoEntity cached in preferences under "SP_COMPANY_INFO". The two lists are
 * fetched through CompanyInfoPresenter, which answers via showCooperations, showMembers or
 * showError. Both adapters are created before the loads start because those callbacks write
 * straight into them. For an admin, the member grid ends with a null entry drawn as an add button,
 * which opens AddMemberActivity; a result of 1 from that screen reloads the members.
 */
package com.zallato.lotusCloud.module.partner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.util.CommonUtils2;
import com.zallato.core.util.DateUtil;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.DividerDecoration;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.lotusCloud.module.partner.add.AddMemberActivity;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.lotusCloud.pub.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends BaseActivity<CompanyInfoView, CompanyInfoPresenter> implements CompanyInfoView {

    GRecyclerView memberList;
    GRecyclerView cooperationList;

    TextView companyNameView;
    TextView companyNumView;
    TextView companyTypeView;
    TextView lotusTypeView;
    TextView businessLicenseView;
    TextView lzwjView;

    private BaseAdapter<PartnerStaffRst> memberAdapter;
    private BaseAdapter<CooperationRst> cooperationAdapter;

    /**
     * Cached profile read once in onReady. It is null when nothing was cached; the profile views
     * then keep their layout defaults and no add entry is appended.
     */
    private MyPartnerInfoEntity partnerInfo;

    @Override
    public CompanyInfoPresenter createPresenter() {
        return new CompanyInfoPresenter();
    }

    @Override
    public CompanyInfoView getPresenterView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_company_info;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("企业信息");

        memberList = findViewById(R.id.info_member_list);
        cooperationList = findViewById(R.id.info_coop_list);

        companyNameView = findViewById(R.id.info_company_name);
        companyNumView = findViewById(R.id.info_company_num);
        companyTypeView = findViewById(R.id.info_company_type);
        lotusTypeView = findViewById(R.id.info_company_lotus_type);
        businessLicenseView = findViewById(R.id.info_file_yyzz);
        lzwjView = findViewById(R.id.info_file_lzwj);

        partnerInfo = PreferenceUtil.getInstance().getObject("SP_COMPANY_INFO", MyPartnerInfoEntity.class);

        fillCompanyInfo();
        initMemberList();
        initCooperationList();

        // Cooperations are requested for the company id held in preferences, while members need no
        // argument. The two requests are independent and may answer in either order.
        presenter.loadCooperations(PreferenceUtil.getInstance().getCompanyId());
        presenter.loadMembers();
    }

    private void fillCompanyInfo() {
        if (partnerInfo != null) {
            companyNameView.setText(partnerInfo.getPartnerName());
            // Nested conditionals turn a missing DTO or a null code into an empty value, so a null
            // DTO shows only the label. The type line below does the same.
            companyNumView.setText(String.format("伙伴编码：%s",partnerInfo.getPdcPartnerDTO() == null ? "" : partnerInfo.getPdcPartnerDTO().getCode() == null ? "" : partnerInfo.getPdcPartnerDTO().getCode()));
            companyTypeView.setText(String.format("伙伴类型：%s",partnerInfo.getPdcPartnerDTO() == null ? "" : partnerInfo.getPdcPartnerDTO().getTypeCodeName() == null ? "" : partnerInfo.getPdcPartnerDTO().getTypeCodeName()));
            lotusTypeView.setText(String.format("廉洁类型：%s",partnerInfo.getPdcPartnerDTO() == null ? "" : partnerInfo.getPdcPartnerDTO().getLotusTypeContent()));
            boolean hasBusinessLicense = false;
            boolean hasLzwj = false;
            if(partnerInfo.getPdcPartnerDTO() != null){
                hasBusinessLicense = !TextUtils.isEmpty(partnerInfo.getPdcPartnerDTO().getBusinessLicenceUrl());
                // A null or empty status code leaves hasLzwj false. Otherwise the comparison is
                // lexicographic: "3" counts as uploaded but "10" does not, because '1' sorts
                // before '2'.
                if(!TextUtils.isEmpty(partnerInfo.getPdcPartnerDTO().getLotusStatusCode())){
                    // 廉洁状态码按字符串比较大于"2"时视为已上传
                    hasLzwj = "2".compareTo(partnerInfo.getPdcPartnerDTO().getLotusStatusCode()) < 0;
                }
            }
            // Each file row shows uploaded or not uploaded, in the theme color when present and in
            // a fixed color otherwise.
            businessLicenseView.setText(hasBusinessLicense ? "已上传" : "未上传");
            businessLicenseView.setTextColor(hasBusinessLicense ? CommonUtils2.getThemeColor(this) : Color.parseColor("#7F7F7F"));
            lzwjView.setText(hasLzwj ? "已上传" : "未上传");
            lzwjView.setTextColor(hasLzwj ? CommonUtils2.getThemeColor(this) : Color.parseColor("#7F7F7F"));
        }
    }

    private void initCooperationList() {
        cooperationAdapter = new BaseAdapter<CooperationRst>(CompanyInfoActivity.this, R.layout.lotus_item_partner_coop, new ArrayList<CooperationRst>()) {
            @Override
            public void convert(ViewHolder viewHolder, CooperationRst data, int position) {
                if (data != null) {
                    // A null name shows the placeholder text; the begin time is handed to DateUtil
                    // as it is.
                    viewHolder.setText(R.id.item_coop_name, data.getName() == null ? "空" : data.getName());
                    viewHolder.setText(R.id.item_coop_type, "合作类型：" + data.getCooperationType());
                    viewHolder.setText(R.id.item_coop_begin_time, "合作开始时间：" + DateUtil.convertDateFormat(data.getBeginTime(), "yyyy-MM-dd"));
                }
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        cooperationList.setLayoutManager(layoutManager);
        cooperationList.addItemDecoration(new DividerDecoration(Color.parseColor("#D8D8D8"), 1));
        cooperationList.setAdapter(cooperationAdapter);
    }

    private void initMemberList() {
        memberAdapter = new BaseAdapter<PartnerStaffRst>(CompanyInfoActivity.this, R.layout.lotus_item_partner_member, new ArrayList<PartnerStaffRst>()) {
            @Override
            public void convert(ViewHolder viewHolder, PartnerStaffRst data, int position) {
                if (data != null) {
                    viewHolder.setVisible(R.id.iv_member_img_add, false);
                    viewHolder.setVisible(R.id.tv_member_post, true);
                    // This reads as name != null ? name : ("0" admin flag ? admin label : ""). A
                    // named admin therefore shows the name, and an unnamed non-admin shows
                    // nothing.
                    viewHolder.setText(R.id.tv_member_name, data.getName()!=null?data.getName():"0".equals(data.getAdminFlag()) ? "管理员" : "");
                    viewHolder.setText(R.id.tv_member_post, "0".equals(data.getFinanceFlag()) ? "财务" : "非财务");
                } else {
                    // A null item is the add entry appended by showMembers: it shows no name or
                    // post, only the add icon.
                    viewHolder.setText(R.id.tv_member_name, "");
                    viewHolder.setVisible(R.id.iv_member_img_add, true);
                    viewHolder.setVisible(R.id.tv_member_post, false);
                }
            }
        };

        memberAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<PartnerStaffRst>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, PartnerStaffRst data, int position) {
                // Only the null add entry reacts to taps. It opens AddMemberActivity with request
                // code 1, which onActivityResult checks.
                if (data == null) {
                    startActivityForResult(new Intent(CompanyInfoActivity.this, AddMemberActivity.class), 1);
                }
            }
        });
        // Four members per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        memberList.setLayoutManager(layoutManager);
        memberList.setAdapter(memberAdapter);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyInfoActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Members are reloaded only when the add screen returns with request code 1 and result
        // code 1; any other result leaves the grid as it was.
        if (requestCode == 1 && resultCode == 1) {
            presenter.loadMembers();
        }
    }

    @Override
    public void showCooperations(List<CooperationRst> cooperations) {
        cooperationAdapter.setData(cooperations);
    }

    @Override
    public void showMembers(List<PartnerStaffRst> members) {
        // 管理员在列表末尾显示添加成员的入口
        if(partnerInfo != null && "0".equals(partnerInfo.getAdminFlag())) {
            // The null sentinel is appended to the presenter's own list before the list reaches
            // the adapter, so it is the last cell.
            members.add(null);
        }
        memberAdapter.setData(members);
    }

    @Override
    public void showError(String errMsg) {
        showToast(errMsg);
    }
}
