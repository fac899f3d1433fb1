/*
 * Shows one delivery order passed in as JSON. In edit mode the user sets the quality switch,
 * enters the received quantity and attaches one delivery-note photo; confirming sends these
 * through OEMOrderConfirmPresenter. When confirmation succeeds, an EventOEMOrderConfirmRst is
 * posted and the screen closes. In view mode the saved quantity, photos and text are shown
 * read-only, and the button and switch are hidden.
 */
package com.zallato.partner.home.mine.oem;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.EventOEMOrderConfirmRst;
import com.zallato.partner.pub.entity.OEMOrder;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.DecimalInputFilter;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OEMOrderDetailActivity extends IBaseActivity implements OEMOrderConfirmView {

    @Bind(R.id.tv_delivery_order_no)
    TextView tvDeliveryOrderNo;
    @Bind(R.id.tv_cg_no)
    TextView tvCgNo;
    @Bind(R.id.tv_partner_name)
    TextView tvPartnerName;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_bar_code)
    TextView tvProductBarCode;
    @Bind(R.id.tv_gg)
    TextView tvGg;
    @Bind(R.id.tv_delivery_num)
    TextView tvDeliveryNum;
    @Bind(R.id.tv_delivery_box)
    TextView tvDeliveryBox;
    @Bind(R.id.tv_product_date)
    TextView tvProductDate;
    @Bind(R.id.tv_reserve_time)
    TextView tvReserveTime;
    @Bind(R.id.sw_check_rst)
    Switch swCheckRst;
    @Bind(R.id.tv_check_rst)
    TextView tvCheckRst;
    @Bind(R.id.tv_rk_num)
    EditText tvRkNum;
    @Bind(R.id.upa_shd)
    UploadPicArea upaShd;
    @Bind(R.id.btn_ok)
    Button btnOk;
    /**
     * When true, the screen shows the stored values and cannot submit.
     */
    private boolean viewMode;

    /**
     * This is null until onReady parses the intent, and onReady closes the screen if it stays
     * null.
     */
    private OEMOrder order;

    /**
     * The order is passed as Gson JSON under "orderInfo". Both keys must match those read in
     * onReady.
     */
    public static void start(Activity activity, OEMOrder order, boolean viewMode) {
        Intent intent = new Intent(activity, OEMOrderDetailActivity.class);
        intent.putExtra("isViewMode", viewMode);
        intent.putExtra("orderInfo", new Gson().toJson(order, OEMOrder.class));
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oem_order_confirm;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("详情");
        Intent intent = getIntent();
        if (intent != null) {
            // With no extra, the screen opens in edit mode.
            viewMode = getIntent().getBooleanExtra("isViewMode", false);
            String orderInfo = getIntent().getStringExtra("orderInfo");
            try {
                // Gson returns null for a null string and throws on malformed text; the catch
                // leaves order null either way.
                order = new Gson().fromJson(orderInfo, OEMOrder.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (order == null) {
            showToast("缺少数据");
            // The return is needed because finish() does not stop the rest of onReady from
            // running.
            finish();
            return;
        }

        // The decimal filter is added to whatever filters the field already has.
        tvRkNum.setFilters(addDecimalFilter(tvRkNum));
        tvDeliveryOrderNo.setText(order.getDeliveryBillCode());
        tvCgNo.setText(order.getPurchaseCode());
        tvPartnerName.setText(order.getPartnerName());
        tvProductName.setText(order.getProductName());

        tvProductBarCode.setText(order.getProductBarCode());
        // nullToEmpty means a missing spec shows as blank text.
        tvGg.setText(CommonUtils.nullToEmpty(order.getPlanProductDTO().getProductSpec()));
        tvDeliveryNum.setText(order.getDeliveryNum());
        tvDeliveryBox.setText(order.getDeliveryBoxNum());
        // The full timestamp pattern is turned into a date-only string.
        tvProductDate.setText(DateUtil.convertDateFormat(order.getDeliveryProductionDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        String timeRange = "";
        // Any range containing 上午 shows as morning. Everything else, including a null range, shows
        // as 下午.
        if (order.getDeliveryArrivalDateRange() != null && order.getDeliveryArrivalDateRange().contains("上午")) {
            timeRange = "上午";
        } else {
            timeRange = "下午";
        }
        String dStr = DateUtil.convertDateFormat(order.getDeliveryArrivalDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        // The date and the half-day are joined by two spaces.
        timeRange = dStr + "  " + timeRange;
        tvReserveTime.setText(timeRange);
        // The listener is attached before setChecked so that a state change updates the label
        // text.
        swCheckRst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvCheckRst.setText("合格");
                } else {
                    tvCheckRst.setText("不合格");
                }
            }
        });

        // Detection status 1 means the order passed, so the switch starts checked.
        swCheckRst.setChecked(order.getDetectionStatus() == 1);

        // A status of 0 in edit mode defaults to passed. In view mode a 0 stays unchecked.
        if (order.getDetectionStatus() == 0 && !viewMode) {
            swCheckRst.setChecked(true);
        }

        // setChecked fires the listener only when the state actually changes, so the label is set
        // here explicitly. For example, if the switch was already unchecked, no callback would
        // run.
        if (swCheckRst.isChecked()) {
            tvCheckRst.setText("合格");
        } else {
            tvCheckRst.setText("不合格");
        }

        // The widget allows one picture, uploads it on selection, and starts with an empty list.
        upaShd.setCurActivity(this);
        upaShd.setMaxPicNum(1);
        upaShd.setUploadImmediately(true);
        upaShd.setFileList(new ArrayList<UploadPicArea.SelectedFile>());
        // In view mode the input field is locked and stripped of its background so it reads as
        // plain text.
        if (viewMode) {
            btnOk.setVisibility(View.GONE);
            tvRkNum.setBackground(null);
            tvRkNum.setEnabled(false);
            tvRkNum.setText(order.getDeliveryActualNum());
            upaShd.setViewMode(true);
            swCheckRst.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(order.getDeliveryBillUrl())) {
                String str = order.getDeliveryBillUrl();
                // Stored URLs are comma separated. For example, "a,b" yields two files, each with
                // no local source and the URL.
                String[] urls = str.split(",");
                if (urls.length > 0) {
                    ArrayList<UploadPicArea.SelectedFile> selectedFiles = new ArrayList<>();
                    for (int i = 0; i < urls.length; i++) {
                        selectedFiles.add(new UploadPicArea.SelectedFile(null, urls[i]));
                    }
                    upaShd.setFileList(selectedFiles);
                }
            } else {
                // With no stored URL the widget gets null rather than an empty list.
                upaShd.setFileList(null);
            }
        }

    }

    /**
     * Created once and reused, so the identity check in addDecimalFilter can detect it.
     */
    private DecimalInputFilter decimalFilter;

    /**
     * Returns the field's filters with the shared decimal filter appended, unless that exact
     * instance is already present. For example, one existing filter becomes an array of two, and a
     * second call returns that same array unchanged.
     */
    private InputFilter[] addDecimalFilter(EditText inputView) {
        InputFilter[] filters = inputView.getFilters();
        if (decimalFilter == null) {
            decimalFilter = new DecimalInputFilter();
            // This allows three decimal places in the quantity.
            decimalFilter.setDecimals(3);
        }
        InputFilter[] targetFilters = null;
        if (filters == null || filters.length == 0) {
            targetFilters = new InputFilter[1];
            targetFilters[0] = decimalFilter;
        } else {
            boolean contain = false;
            for (InputFilter filter : filters) {
                if (filter == decimalFilter) {
                    contain = true;
                    break;
                }
            }
            if (contain) {
                targetFilters = filters;
            } else {
                targetFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, targetFilters, 0, filters.length);
                targetFilters[targetFilters.length - 1] = decimalFilter;
            }
        }
        return targetFilters;
    }

    @Override
    public OEMOrderConfirmPresenter createPresenter() {
        return new OEMOrderConfirmPresenter();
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
    public OEMOrderConfirmView getPresenterView() {
        return this;
    }

    @Override
    public void onConfirmResult(boolean success, String msg) {
        detachView();
        // On success, a toast is shown, listeners get a confirm event and the screen closes. On
        // failure, the server message is shown and the user can retry.
        if (success) {
            showToast("到货确认成功");
            EventBus.getDefault().post(new EventOEMOrderConfirmRst(true));
            finish();
        } else {
            showToast(msg);
        }
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Appending "" turns the Editable into a String.
        String str = tvRkNum.getText()+"";
        if (TextUtils.isEmpty(str)) {
            showToast("请填写收获数量");
            return;
        }
        double sendNum = Double.valueOf(order.getDeliveryNum());
        double rkNum = Double.valueOf(tvRkNum.getText() + "");
        // Entry is blocked only when the received quantity exceeds the delivered one by at least
        // 0.001. For example, a delivery of 10 with 11 entered is rejected, while 10 entered
        // passes.
        if (rkNum - sendNum >= 0.001) {
            showToast("入库数量不能大于送货数量");
            return;
        }
        // A delivery-note photo is required before confirming.
        if (upaShd.getSelectedFileList() == null || upaShd.getSelectedFileList().size() == 0) {
            showToast("请先上传送货单照片");
            return;
        }
        // The loading indicator is shown before the request; the result arrives in
        // onConfirmResult.
        showLoading("");
        ArrayList<String> tempList = new ArrayList<>();
        // Since uploads happen on selection, each file's url is collected and sent with the order
        // id, the switch state and the typed quantity text.
        for (UploadPicArea.SelectedFile file : upaShd.getSelectedFileList()) {
            tempList.add(file.url);
        }
        ((OEMOrderConfirmPresenter) presenter).confirmOrder(order.getId(), swCheckRst.isChecked(), tvRkNum.getText() + "", tempList);
    }


}
