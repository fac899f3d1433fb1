/*
 * Shows a finished settlement, passed in through the intent, as a vertical list of invoice rows
 * and settlement rows, and offers a copyable link and a print dialog for it. onReady reads the
 * SettlementInfo extra and closes the screen when there are no detail lines. Otherwise it builds
 * the adapter, and buildHolders turns the detail lines into typed holders. onReady then shows a
 * loading indicator and asks the presenter for a link. onFinishResult stores a successful result
 * in payUrl and the link text, and onViewClicked prefers payUrl over a URL built from the
 * settlement code.
 */
package com.zallato.partner.home.mine.settlement;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ClipboardUtils;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfo;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfoDetail;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfoHolder;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.widget.DividerDecoration;
import com.zallato.partner.pub.widget.PrintTipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one settlement's detail lines as a single list. Type 1 holders are invoice rows and type 0
 * holders are settlement rows. The status read in onReady decides the tag icon and which fields
 * each row shows.
 */
public class SettlementDetailFinishActivity extends IBaseActivity<SettlementDetailView, SettlementDetailPresenter> implements SettlementDetailView {
    /**
     * Read from the intent in onReady. Every later method assumes it is non-null with at least one
     * detail line, because onReady finishes the screen otherwise.
     */
    private SettlementInfo settlementInfo;

    /**
     * Copied from settlementInfo in onReady before the adapter is created. convert reads it for
     * every row to choose the tag icon, the review group and the date label.
     */
    private int settlementStatus = 0;

    @Bind(R.id.gr_settlement_info_list)
    GRecyclerView grSettlementInfoList;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.tv_url)
    TextView tvURL;

    /**
     * Created in onReady with an empty list. Its rows come only from buildHolders through setData.
     */
    BaseAdapter<SettlementInfoHolder> settlementAdapter;

    /**
     * Set in buildHolders from the first detail line and shown unchanged on every invoice row. It
     * stays "0" when that first line is null.
     */
    private String onceDiscountAmount = "0";

    /**
     * Created on the first print click and reused afterwards; later clicks only replace its share
     * info.
     */
    private PrintTipDialog printDialog;
    /**
     * Stays null until onFinishResult succeeds, and onViewClicked falls back to a code-based URL
     * while it is empty.
     */
    private String payUrl;

    @Override
    public SettlementDetailView getPresenterView() {
        return asView();
    }

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_detail_finish;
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
        setToolbarTitle("结算单");

        if (getIntent() != null) {
            // getParcelableExtra returns null when the extra is absent, and the check below covers
            // that case.
            settlementInfo = getIntent().getParcelableExtra("settlementInfo");
        }

        // An empty detail list would make get(0) in buildHolders fail. The screen therefore closes
        // here with a toast and returns before any view is set up.
        if (settlementInfo == null || settlementInfo.getPartnerSettlementDetailDTOList() == null
                || settlementInfo.getPartnerSettlementDetailDTOList().size() == 0) {
            showToast("缺少数据");
            finish();
            return;
        }

        // This text stays until onFinishResult replaces it with the loaded link or with the
        // code-based fallback.
        tvURL.setText("结算单：https://--");
        tvURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = tvURL.getText().toString();
                if (!TextUtils.isEmpty(url)) {
                    url = url.replace("结算单：", "");
                }
                ClipboardUtils.copyText(SettlementDetailFinishActivity.this, url);
                showToast("已复制");
            }
        });

        settlementStatus = settlementInfo.getSettlementStatus();
        // Status 5 hides both the link and the print button, and its rows show the review result,
        // advice and audit date instead.
        if (settlementStatus == 5) {
            tvURL.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
        }

        settlementAdapter = new BaseAdapter<SettlementInfoHolder>(this, R.layout.item_settlement_info_finish, new ArrayList<SettlementInfoHolder>()) {

            @Override
            public void convert(ViewHolder baseViewHolder, SettlementInfoHolder item, int position) {
                // Row views are recycled, so each branch below sets every group it uses to visible
                // or gone rather than relying on layout defaults.
                ImageView ivStatus = (ImageView) baseViewHolder.getView(R.id.iv_status_tag);
                baseViewHolder.setVisible(R.id.group_review_info, false);
                if (settlementStatus == 1) {
                    ivStatus.setImageResource(R.drawable.ic_shz3);
                } else if (settlementStatus == 5) {
                    ivStatus.setImageResource(R.drawable.ic_ygb);
                    baseViewHolder.setVisible(R.id.group_review_info, true);
                } else {
                    ivStatus.setImageResource(R.drawable.ic_ywc3);
                }
                if (item.type == 1) {
                    baseViewHolder.getView(R.id.ll_invoice_info).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.cl_settlement_info).setVisibility(View.GONE);

                    // buildHolders always puts the type 1 holders first, so position 0 is the
                    // first invoice row. Only that row shows the invoice header block.
                    if (position == 0) {
                        baseViewHolder.getView(R.id.cl_invoice_info).setVisibility(View.VISIBLE);
                        if (settlementStatus == 5) {
                            baseViewHolder.setText(R.id.tv_review_result, "不通过");
                            baseViewHolder.setText(R.id.tv_review_advice, settlementInfo.getNotPassRemark());
                            baseViewHolder.setText(R.id.tv_remark, settlementInfo.getRemark());
                        }
                    } else {
                        baseViewHolder.getView(R.id.cl_invoice_info).setVisibility(View.GONE);
                    }

                    // Fields are filled only when data is a detail bean.
                    if (item.data instanceof SettlementInfo.PartnerSettlementDetailDTOListBean) {
                        SettlementInfo.PartnerSettlementDetailDTOListBean bean = (SettlementInfo.PartnerSettlementDetailDTOListBean) item.data;
                        baseViewHolder.setText(R.id.tv_jsd_order_no, bean.getSettlementCode());
                        // The total comes from the settlement and the once-discount from the first
                        // line, so every invoice row shows the same two values.
                        baseViewHolder.setText(R.id.tv_settlement_all_amount, settlementInfo.getInvoiceAmount());
                        baseViewHolder.setText(R.id.tv_once_discount_amount, onceDiscountAmount);
                        // Status 5 labels the date as the audit time from the line. Any other
                        // status shows the mailing date, taken from the settlement's creation
                        // time.
                        if (settlementStatus == 5) {
                            baseViewHolder.setText(R.id.tv_post_date_label, "审核时间：");
                            baseViewHolder.setText(R.id.tv_post_date, bean.getAuditDate());
                        } else {
                            baseViewHolder.setText(R.id.tv_post_date_label, "邮寄日期：");
                            baseViewHolder.setText(R.id.tv_post_date, settlementInfo.getGmtCreate());
                        }
                        baseViewHolder.setText(R.id.tv_invoice_no, bean.getInvoiceNumber());
                        baseViewHolder.setText(R.id.tv_amount_no_tax, bean.getTaxFreeAmount());
                        baseViewHolder.setText(R.id.tv_discount_no_tax, bean.getTaxFreeDailyDiscount());
                        baseViewHolder.setText(R.id.tv_tax_amount, bean.getTaxAmount());
                        baseViewHolder.setText(R.id.tv_invoice_amount, bean.getInvoiceAmount());
                    }
                } else {
                    baseViewHolder.getView(R.id.ll_invoice_info).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.cl_settlement_info).setVisibility(View.VISIBLE);
                    // Settlement rows carry the per-line storage, product and amount fields, so
                    // each type 0 holder shows its own line.
                    if (item.data instanceof SettlementInfo.PartnerSettlementDetailDTOListBean) {
                        SettlementInfo.PartnerSettlementDetailDTOListBean bean = (SettlementInfo.PartnerSettlementDetailDTOListBean) item.data;
                        baseViewHolder.setText(R.id.tv_protocol_no, bean.getContractCode());
                        baseViewHolder.setText(R.id.tv_rk_order_no, bean.getStorageDetailCode());
                        baseViewHolder.setText(R.id.tv_product_name, bean.getProductName());
                        baseViewHolder.setText(R.id.tv_rk_warehouse_name, bean.getEntityWarehouseName());
                        baseViewHolder.setText(R.id.tv_unit_price, bean.getPurchasePrice());
                        // The settlement quantity is turned into a String before setText, unlike
                        // the neighbouring getters whose values are passed as they are.
                        baseViewHolder.setText(R.id.tv_rk_num, String.valueOf(bean.getSettlementNum()));
                        baseViewHolder.setText(R.id.tv_rk_amount, bean.getStorageAmount());
                        baseViewHolder.setText(R.id.tv_rl_amount, bean.getAllowanceAmount());
                        baseViewHolder.setText(R.id.tv_settlement_amount, bean.getSettlementAmount());
                    }
                }
            }
        };
        // The decoration puts a 2-unit divider between rows and extra space, sized by
        // list_bottom_space2, after the last row.
        DividerDecoration dividerDecoration = new DividerDecoration.Builder().setDividerHeight(2).setLastItemHeight(getResources().getDimensionPixelSize(R.dimen.list_bottom_space2)).build();
        grSettlementInfoList.addItemDecoration(dividerDecoration);
        grSettlementInfoList.setAdapter(settlementAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        grSettlementInfoList.setLayoutManager(layoutManager);

        // This runs after setAdapter because buildHolders hands its list straight to
        // settlementAdapter.
        buildHolders();

        showLoading("");
        // The request is keyed by the same print page URL plus settlement code that printing falls
        // back to.
        presenter.loadShipment("https://h5.partner.example/deliveryPrint/payBillPrint.html?id=" + settlementInfo.getSettlementCode());
    }

    /**
     * With one line L the list is [invoice L, settlement L]. With lines A, B, C where A and B
     * share a storage detail code, it is [invoice A, invoice B, invoice C, settlement A]. When
     * their codes differ, or A's code is null, it is [invoice A, settlement A, settlement B,
     * settlement C].
     */
    private void buildHolders() {
        ArrayList<SettlementInfoHolder> holders = new ArrayList<>();
        List<SettlementInfo.PartnerSettlementDetailDTOListBean> detailDTOListBeans = settlementInfo.getPartnerSettlementDetailDTOList();
        // get(0) cannot fail on an empty list, because onReady has already finished the screen in
        // that case.
        onceDiscountAmount = detailDTOListBeans.get(0) != null ? detailDTOListBeans.get(0).getOnceDiscountAmount() : "0";
        if (detailDTOListBeans.size() == 1) {
            SettlementInfoHolder infoHolder = new SettlementInfoHolder();
            infoHolder.type = 1;
            infoHolder.data = detailDTOListBeans.get(0);
            holders.add(infoHolder);

            SettlementInfoHolder infoHolder2 = new SettlementInfoHolder();
            infoHolder2.type = 0;
            infoHolder2.data = detailDTOListBeans.get(0);
            holders.add(infoHolder2);

        } else {
            // 判断是否为相同入库
            SettlementInfo.PartnerSettlementDetailDTOListBean detailDTOListBean1 = detailDTOListBeans.get(0);
            SettlementInfo.PartnerSettlementDetailDTOListBean detailDTOListBean2 = detailDTOListBeans.get(1);

            // Only the first two lines are compared. A null code on the first line counts as a
            // different storage.
            if (detailDTOListBean1.getStorageDetailCode() != null && detailDTOListBean1.getStorageDetailCode().equals(detailDTOListBean2.getStorageDetailCode())) {
                // 相同入库，都挂在发票下
                for (SettlementInfo.PartnerSettlementDetailDTOListBean detailDTOListBean : detailDTOListBeans) {
                    SettlementInfoHolder infoHolder = new SettlementInfoHolder();
                    infoHolder.type = 1;
                    infoHolder.data = detailDTOListBean;
                    holders.add(infoHolder);
                }

                SettlementInfoHolder infoHolder2 = new SettlementInfoHolder();
                infoHolder2.type = 0;
                infoHolder2.data = detailDTOListBeans.get(0);
                holders.add(infoHolder2);
            } else {
                // 不同入库
                SettlementInfoHolder infoHolder = new SettlementInfoHolder();
                infoHolder.type = 1;
                infoHolder.data = detailDTOListBeans.get(0);
                holders.add(infoHolder);

                for (SettlementInfo.PartnerSettlementDetailDTOListBean detailDTOListBean : detailDTOListBeans) {
                    SettlementInfoHolder infoHolder2 = new SettlementInfoHolder();
                    infoHolder2.type = 0;
                    infoHolder2.data = detailDTOListBean;
                    holders.add(infoHolder2);
                }
            }
        }

        // The adapter gets its rows only from this point on.
        settlementAdapter.setData(holders);
    }

    public SettlementDetailPresenter createPresenter() {
        return new SettlementDetailPresenter();
    }

    /**
     * The extra key must match the one onReady reads, or the screen finishes straight away with
     * "缺少数据".
     */
    public static void start(Context context, SettlementInfo settlementInfo) {
        Intent intent = new Intent(context, SettlementDetailFinishActivity.class);
        // The key here must be "settlementInfo", the one onReady reads.
        intent.putExtra("settlementInfo", settlementInfo);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {

        // payUrl is set only by a successful onFinishResult. Until then the dialog gets the print
        // page URL built from the settlement code.
        String printUrl = payUrl;
        if (TextUtils.isEmpty(printUrl)) {
            printUrl = "https://h5.partner.example/deliveryPrint/payBillPrint.html?id=" + settlementInfo.getSettlementCode();
        }
        showPrintDialog(printUrl);
    }

    private void showPrintDialog(String printUrl) {
        // The dialog is created lazily, once, and kept for later clicks.
        if (printDialog == null) {
            printDialog = new PrintTipDialog(this);
        }
        // The URL is shared with the hint "请在电脑浏览器中打开、打印".
        printDialog.setShareInfo(printUrl, "结算单", "请在电脑浏览器中打开、打印");
        printDialog.show();
    }

    public SettlementDetailView asView() {
        return this;
    }

    @Override
    public void onDetailLoaded(boolean isSuccess, String msg, SettlementInfoDetail infoDetail) {
        detachView();
        // Only a failure is shown, as a toast carrying the presenter's message.
        if (!isSuccess) {
            showToast(msg);
        }
    }

    @Override
    public void onFinishResult(boolean success, String msg, String data) {
        detachView();
        // On success the returned string becomes both the print URL and the copyable link. On
        // failure payUrl stays empty, so printing uses the code-based URL, which is also what the
        // link then shows.
        if (success) {
            payUrl = data;
            tvURL.setText("结算单：" + data);
        } else {
            showToast(msg);
            tvURL.setText("结算单：https://h5.partner.example/deliveryPrint/payBillPrint.html?id=" + settlementInfo.getSettlementCode());
        }
    }

    private void bindDetail(SettlementInfoDetail infoDetail) {
    }
}
