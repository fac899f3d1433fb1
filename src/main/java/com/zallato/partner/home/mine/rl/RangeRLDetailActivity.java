/*
 * Shows one rebate record's detail and lets the user confirm it with photos of the signed
 * confirmation letter. onReady reads the id, activity GUID and status from the intent, builds the
 * row adapter and asks RangeRLDetailPresenter for the detail. onDetailLoaded stores the record,
 * and refreshDetail turns it into typed rows: the activity header, one row per product, the
 * rebate-letter row and the confirmation row. The picture lists confirmPics and discountPics are
 * shared by refreshDetail, the row binder and the confirm click. A successful confirmation moves
 * the screen to status 3 and sets RESULT_OK for the caller.
 */
package com.zallato.partner.home.mine.rl;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.rl.entity.RLInfo;
import com.zallato.partner.home.mine.rl.entity.RLInfoHolder;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.widget.PrintTipDialog;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

/**
 * 让利详情
 */
public class RangeRLDetailActivity extends IBaseActivity implements RLView {

    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Each row is an RLInfoHolder whose type picks the visible section: 1 activity, 2 product, 3
     * rebate letter, 4 confirmation.
     */
    private BaseAdapter<RLInfoHolder> adapter;
    @Bind(R.id.gr_product_list)
    GRecyclerView grProductList;

    /**
     * Stays null until a detail load succeeds. refreshDetail and the confirm click both read it.
     */
    private RLInfo rlInfo;

    /**
     * Taken from the intent as a string and parsed to a long only when the confirmation is sent,
     * so by then it must hold a decimal number.
     */
    private String id;
    private String activityGuid;
    private int curStatus;//2-待确认 3-待核销 4-已核销
    /**
     * In status 2 the upload area's listener adds and removes the user's photos here. In other
     * statuses the list holds the saved confirmation URLs, and the confirm click reads it to build
     * the URL list.
     */
    private ArrayList<UploadPicArea.SelectedFile> confirmPics = new ArrayList<>();
    /**
     * Holds the rebate-letter URLs from the loaded detail. The rebate-letter row only displays
     * them.
     */
    private ArrayList<UploadPicArea.SelectedFile> discountPics = new ArrayList<>();

    private PrintTipDialog downloadDialog;

    /**
     * Each call creates a new presenter through createPresenter.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Returns this activity as the view, through createView.
     */
    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_range_rl_detail;
    }

    @Override
    protected void onReady() {

        setToolbarTitle("让利详情");

        // When extras are missing, id and activityGuid stay null and curStatus stays 0. Status 0
        // matches none of the values the rows and the confirm button react to.
        if(getIntent() != null){
            id = getIntent().getStringExtra("id");
            activityGuid = getIntent().getStringExtra("activityGuid");
            curStatus = getIntent().getIntExtra("curStatus", 0);

        }

        // Without a GUID there is nothing to request, so the screen closes before the adapter or
        // the request is set up.
        if(TextUtils.isEmpty(activityGuid)) {
            showToast("缺少ID，无法查询让利详情");
            finish();
            return;
        }

        // convert runs for every row it binds and sets each section's visibility, because a reused
        // row view keeps whatever the previous row set.
        adapter = new BaseAdapter<RLInfoHolder>(this, R.layout.item_range_rl_detail, new ArrayList()) {

            @Override
            public void convert(ViewHolder holder, final RLInfoHolder item, int position) {

                // The tag is hidden first and shown only for status 3 or 4, so a reused row never
                // keeps a stale tag.
                ImageView ivStatusTag = (ImageView) holder.getView(R.id.iv_status_tag);
                ivStatusTag.setVisibility(View.GONE);
                if(curStatus == 3) {
                    ivStatusTag.setVisibility(View.VISIBLE);
                    ivStatusTag.setImageResource(R.drawable.ic_dhx);
                }else if (curStatus == 4) {
                    ivStatusTag.setVisibility(View.VISIBLE);
                    ivStatusTag.setImageResource(R.drawable.ic_yhx);
                }
                // A type 1 row shows the activity name and the start and end dates, formatted by
                // IBaseActivity.formatDate.
                if(item.type == 1) {
                    holder.getView(R.id.cl_activity_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.cl_sku_info).setVisibility(View.GONE);
                    holder.getView(R.id.cl_image_info).setVisibility(View.GONE);

                    // The instanceof checks make sure the cast matches the row type. If the data
                    // is of another type, the section is still shown but its texts are not set.
                    if(item.data instanceof RLInfo) {
                        RLInfo rlInfo = (RLInfo) item.data;

                        holder.setText(R.id.tv_activity_name, rlInfo.getActivityName());
                        holder.setText(R.id.tv_start, IBaseActivity.formatDate(rlInfo.getBeginDate()));
                        holder.setText(R.id.tv_end, IBaseActivity.formatDate(rlInfo.getEndDate()));
                    }

                }else if (item.type== 2) {//sku
                    holder.getView(R.id.cl_activity_info).setVisibility(View.GONE);
                    holder.getView(R.id.cl_sku_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.cl_image_info).setVisibility(View.GONE);

                    if(item.data instanceof RLInfo.RLProductInfo) {
                        RLInfo.RLProductInfo productInfo = (RLInfo.RLProductInfo) item.data;
                        holder.setText(R.id.tv_product_name, productInfo.getProductName());
                        // Concatenating "" turns the rate into its string form, whatever numeric
                        // type it has.
                        holder.setText(R.id.tv_discount_rate, productInfo.getDiscountProportionShow() +"");
                    }

                }else if (item.type == 3) {//让利函
                    holder.getView(R.id.cl_activity_info).setVisibility(View.GONE);
                    holder.getView(R.id.cl_sku_info).setVisibility(View.GONE);
                    holder.getView(R.id.cl_image_info).setVisibility(View.VISIBLE);
                    // Rows 3 and 4 share one image section; the divider under it is shown here and
                    // hidden again for type 4.
                    holder.getView(R.id.h_line_below_image).setVisibility(View.VISIBLE);

                    holder.setText(R.id.tv_rlh_label, "让利函");
                    if(item.data instanceof  RLInfo) {
                        final RLInfo rlInfo = (RLInfo) item.data;
                        holder.setText(R.id.tv_rlh_link, rlInfo.getDiscountPathUrl());

                        holder.getView(R.id.tv_rlh_link).setVisibility(View.VISIBLE);

                        // Tapping the link opens the download dialog, unless the URL is empty, in
                        // which case only a toast appears.
                        holder.setOnClickListener(R.id.tv_rlh_link, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {//去下载让利函

                                if(TextUtils.isEmpty(rlInfo.getDiscountPathUrl())) {
                                    showToast("让利函下载地址为空");
                                    return;
                                }

                                showDownloadDialog(rlInfo.getDiscountPathUrl());
                            }
                        });

                        UploadPicArea viewUploadRH = (UploadPicArea) holder.getView(R.id.upa_upload_area);
                        // The rebate letter is always shown read-only, filled from discountPics.
                        viewUploadRH.setViewMode(true);
                        viewUploadRH.setCurActivity(RangeRLDetailActivity.this);
                        viewUploadRH.setFileList(discountPics);
                    }

                }else if (item.type == 4) {//确认凭证
                    holder.getView(R.id.cl_activity_info).setVisibility(View.GONE);
                    holder.getView(R.id.cl_sku_info).setVisibility(View.GONE);
                    holder.getView(R.id.cl_image_info).setVisibility(View.VISIBLE);

                    holder.getView(R.id.tv_rlh_link).setVisibility(View.GONE);
                    holder.getView(R.id.h_line_below_image).setVisibility(View.GONE);
                    holder.setText(R.id.tv_rlh_label, "确认函");

                    UploadPicArea viewUploadConfirm = (UploadPicArea) holder.getView(R.id.upa_upload_area);
                    // Only status 2 lets the user pick photos: each file uploads at once, and the
                    // listener adds it to or removes it from confirmPics. Other statuses show the
                    // photos read-only and pass a null listener, which replaces any listener set
                    // when this row was bound in status 2.
                    viewUploadConfirm.setViewMode(curStatus != 2);
                    if(curStatus == 2) {
                        viewUploadConfirm.setUploadImmediately(true);
                        viewUploadConfirm.setFileHandleListener(new UploadPicArea.OnFileHandleListener() {
                            @Override
                            public void onFileHandled(boolean isDelete, UploadPicArea.SelectedFile file) {
                                if(confirmPics==null) {
                                    confirmPics = new ArrayList<>();
                                }
                                if(isDelete) {
                                    confirmPics.remove(file);
                                }else {
                                    confirmPics.add(file);
                                }
                            }
                        });
                    }else {
                        viewUploadConfirm.setUploadImmediately(false);
                        viewUploadConfirm.setFileHandleListener(null);
                    }
                    viewUploadConfirm.setCurActivity(RangeRLDetailActivity.this);
                    viewUploadConfirm.setFileList(confirmPics);
                }

            }

        };

        grProductList.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        grProductList.setLayoutManager(layoutManager);
        // The loading indicator stays up until a result arrives. The cast needs the presenter
        // field to hold a RangeRLDetailPresenter, or it throws.
        showLoading("");
        ((RangeRLDetailPresenter) presenter).loadRangeRLDetail(activityGuid);

    }

    /**
     * The dialog is created once and reused. Each call sets the current URL and the
     * print-and-stamp instructions before showing it.
     */
    private void showDownloadDialog(String downloadUrl) {
        if(downloadDialog==null) {
            downloadDialog = new PrintTipDialog(this);
        }

        downloadDialog.setShareInfo(downloadUrl, "让利函", "请下载后打印、盖章，然后再上传");
        downloadDialog.show();
    }

    /**
     * refreshDetail reads rlInfo without a null check, so it must run only after a successful
     * load. The header, rebate-letter and confirmation rows are always added; product rows are
     * added only when the list is non-empty. For example, a record with 3 products yields 6 rows:
     * header, three products, letter, confirmation.
     */
    private void refreshDetail() {
        // The confirm button is shown only when a record is loaded and its status is 2.
        if(rlInfo!=null && curStatus == 2) {
            btnOk.setVisibility(View.VISIBLE);
        }else {
            btnOk.setVisibility(View.GONE);
        }

        ArrayList<RLInfoHolder> items = new ArrayList<>();

        items.add(new RLInfoHolder(1, rlInfo));

        if(rlInfo.getList()!=null && rlInfo.getList().size()>0) {

            for(RLInfo.RLProductInfo product: rlInfo.getList()) {
                items.add(new RLInfoHolder(2, product));
            }
        }

        RLInfoHolder itemUploadRH = new RLInfoHolder(3, rlInfo);
        RLInfoHolder itemUploadConfirm = new RLInfoHolder(4, rlInfo);

        // Both picture lists are emptied before being refilled, so loading again does not
        // duplicate entries.
        confirmPics.clear();
        discountPics.clear();
            // In status 2 the confirmation list starts empty, ready for new photos; in other
            // statuses the saved URLs fill it. The field is comma separated, so "a.jpg,b.jpg"
            // gives two entries, each built from its URL alone.
            if(curStatus != 2 && !TextUtils.isEmpty(rlInfo.getConfirmPathUrl())) {
                String[] urls = rlInfo.getConfirmPathUrl().split(",");
                if(urls.length > 0) {

                    for (String url : urls) {
                        UploadPicArea.SelectedFile file = new UploadPicArea.SelectedFile(null, url);
                        confirmPics.add(file);
                    }
                }
            }

        // The rebate-letter URLs are split the same way, whatever the status.
        if(!TextUtils.isEmpty(rlInfo.getDiscountPathUrl())) {
            String[] urls = rlInfo.getDiscountPathUrl().split(",");
            if(urls.length > 0) {

                for(String url: urls) {
                    UploadPicArea.SelectedFile file = new UploadPicArea.SelectedFile(null, url);
                    discountPics.add(file);
                }

            }
        }

        // The letter and confirmation rows go last, after all products.
        items.add(itemUploadRH);
        items.add(itemUploadConfirm);

        // Replacing the whole list rebinds every row against the picture lists that were just
        // rebuilt.
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }


    /**
     * Upload results are not acted on here; the method is empty.
     */
    @Override
    public void onUploadResult(boolean isSuccess, String msg, String url) {

    }

    @Override
    public void onDetailLoaded(boolean isSuccess, String msg, RLInfo rlInfo) {
        detachView();

        // A failed load shows the message and closes the screen, since there is nothing to
        // display.
        if(isSuccess) {
            this.rlInfo = rlInfo;

            refreshDetail();
        }else {
            showToast(msg);
            finish();
        }
    }

    @Override
    public void onConfirmResult(boolean isSuccess, String msg) {
        detachView();
        // On success the screen moves to status 3 locally, without reloading. The button hides,
        // the record and curStatus become 3, and rebinding shows the status-3 tag and a read-only
        // confirmation area. RESULT_OK tells the opening screen that the record changed.
        if(isSuccess) {
            showToast("确认成功");

            btnOk.setVisibility(View.GONE);
            rlInfo.setStatus(3);
            curStatus = 3;
            adapter.notifyDataSetChanged();
            setResult(RESULT_OK);

        }else {
            // On failure the button stays visible, so the user can try again.
            showToast(msg);
        }
    }

    public RangeRLDetailPresenter createPresenter() {

        return new RangeRLDetailPresenter();
    }

    public RLView createView() {

        return this;
    }

    /**
     * Reached through the binder's debounced click listener.
     */
    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.btn_ok://确认

                // In status 2, at least one confirmation photo is required before the request is
                // sent.
                if(curStatus == 2) {
                    if(this.confirmPics==null || this.confirmPics.size()==0) {
                        showToast("请先选择或拍摄让利确认函照片");
                        return;
                    }
                }

                // Nothing is sent when the detail never loaded. Otherwise the photo URLs are
                // collected in list order and sent with sendMS set to true.
                if(rlInfo!=null) {
                    showLoading("");
                    ArrayList<String> picUrls = new ArrayList<>();
                    for(UploadPicArea.SelectedFile file: confirmPics) {
                        picUrls.add(file.url);
                    }

                    ((RangeRLDetailPresenter) presenter).confirmRangeRL(Long.parseLong(id), picUrls, true);
                }

                break;
        }
    }
}
