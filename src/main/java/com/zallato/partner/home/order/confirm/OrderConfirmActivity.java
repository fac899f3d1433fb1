/*
 * Lets a partner confirm production of one warehouse purchase order for a product, optionally
 * asking for a later delivery date, or request that the order be closed. onReady reads the product
 * and price from the launching intent and the order from a static slot the caller fills through
 * setPendingInfo before starting the screen, then fills the detail views. The OK button first asks
 * the presenter whether the product is closed, and only a not-closed answer opens the confirm
 * dialog, whose OK submits acceptance. Results return through the ConfirmView callbacks, and a
 * successful accept or close sets RESULT_OK and finishes.
 */
package com.zallato.partner.home.order.confirm;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.entity.SKUItem;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述： 订单确认
 */
public class OrderConfirmActivity
    extends IBaseActivity<ConfirmView, OrderConfirmPresenter2>
    implements ConfirmView
{
    /**
     * Product passed in the intent under curSku; the screen exits if it is missing.
     */
    private SKUItem                                         sku;
    private SkuWarehouseRequiredOrderInfo                   orderInfo;
    // handed over by the starting screen before launch, cleared once read
    private static SkuWarehouseRequiredOrderInfo            pendingInfo;
    /**
     * warehouseId is stored as text, so an absent extra becomes "0". salePrice is displayed in the
     * tax-amount row.
     */
    private String                                          warehouseId, salePrice, contractId;

    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;

    @Bind(R.id.tv_sku_warehouse)
    TextView tvSkuWarehouse;

    @Bind(R.id.tv_sku_bar_code)
    TextView tvSkuBarCode;

    @Bind(R.id.tv_sku_unit_value)
    TextView tvSkuUnitValue;

    @Bind(R.id.tv_sku_specifications_value)
    TextView tvSkuSpecificationsValue;

    @Bind(R.id.tv_sku_tax_rate_value)
    TextView tvSkuTaxRateValue;

    @Bind(R.id.tv_sku_order_no_value)
    TextView tvSkuOrderNoValue;

    @Bind(R.id.tv_order_time_value)
    TextView tvOrderTimeValue;

    @Bind(R.id.tv_need_time_value)
    TextView tvNeedTimeValue;

    @Bind(R.id.tv_need_num_value)
    TextView tvNeedNumValue;

    @Bind(R.id.tv_unit_price_value)
    TextView tvUnitPriceValue;

    @Bind(R.id.tv_sku_tax_amount_value)
    TextView tvSkuTaxAmountValue;

    @Bind(R.id.tv_reference_protocol_value)
    TextView tvReferenceProtocolValue;

    @Bind(R.id.sw_delay_or_not)
    Switch swDelayOrNotValue;

    @Bind(R.id.tv_delay_time)
    TextView tvDelayTime;

    @Bind(R.id.tv_delay_time_value)
    TextView tvDelayTimeValue;

    @Bind(R.id.ll_delay_time_value)
    LinearLayout llDelayTimeValue;

    @Bind(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Default delay date: one day after the required arrival date, or the current moment if that
     * date does not parse.
     */
    private Calendar              delayCalendar;

    private ConfirmDialog<SkuWarehouseRequiredOrderInfo> confirmDialog;

    private ConfirmDialog<SkuWarehouseRequiredOrderInfo> closeDialog;

    /**
     * Built lazily by buildDateChooser and then reused. chosenDate keeps the last selection the
     * chooser reported.
     */
    private CalendarChooser       dateChooser;
    private ChooserConfig2        chosenDate;

    @Override
    public ConfirmView getPresenterView()
    {
        return this;
    }

    @Override
    public OrderConfirmPresenter2 createPresenter()
    {
        return new OrderConfirmPresenter2();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_order_confirm;
    }

    /**
     * A static slot, so the order only passes within this process. Set it right before launching;
     * the next onReady takes it and clears it.
     */
    public static void setPendingInfo(SkuWarehouseRequiredOrderInfo pendingInfo)
    {
        OrderConfirmActivity.pendingInfo = pendingInfo;
    }

    @Override
    protected void onReady()
    {
        if (getIntent() != null)
        {
            contractId = getIntent().getStringExtra("contractId");
            warehouseId = getIntent().getIntExtra("warehouseId", 0) + "";
            sku = (SKUItem) getIntent().getSerializableExtra("curSku");
        }

        // Without a product nothing can be shown, so the screen closes before it reads the order.
        if (sku == null)
        {
            showToast("产品信息为空");
            finish();
            return;
        }

        if (getIntent() != null)
        {
            salePrice = getIntent().getStringExtra("salePrice");
        }

        // Takes the order and empties the static slot, so a later launch cannot pick up this
        // order. The chooser is built only when an order exists, because buildDateChooser reads
        // its arrival date.
        orderInfo = pendingInfo;
        if (orderInfo != null) buildDateChooser().init();
        setPendingInfo(null);
        setToolbarTitle("订单确认");
        setToolbarRightText("申请关闭");
        setToolbarRightClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showCloseDialog(orderInfo);
            }
        });

        // Switching on shows the delay row and resets its text to the day after the arrival date,
        // discarding any date picked before. Switching off hides the row with INVISIBLE, which
        // keeps its space in the layout.
        swDelayOrNotValue.setSwitchMinWidth(100);
        swDelayOrNotValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
            {
                if (checked)
                {
                    llDelayTimeValue.setVisibility(View.VISIBLE);
                    tvDelayTime.setVisibility(View.VISIBLE);
                    Date d = DateUtil.parseDate(orderInfo.getPurchaseArriveDate(), "yyyy-MM-dd HH:mm:ss");
                    Calendar c = Calendar.getInstance();
                    if (d != null)
                    {
                        c.setTime(d);
                        c.add(Calendar.DAY_OF_MONTH, 1);
                    }

                    tvDelayTimeValue.setText(DateUtil.formatDate(c.getTime(), "yyyy-MM-dd"));
                } else
                {
                    llDelayTimeValue.setVisibility(View.INVISIBLE);
                    tvDelayTime.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The detail views are filled only when an order exists; otherwise the screen shows a
        // toast and closes.
        if (orderInfo != null)
        {
            tvSkuName.setText(sku.getProductName());
            tvSkuWarehouse.setText(orderInfo.getWarehouseName());
            tvSkuBarCode.setText(orderInfo.getProductBarCode());
            tvSkuOrderNoValue.setText(orderInfo.getPurchaseCode());
            tvOrderTimeValue.setText(formatDate(orderInfo.getGmtCreate()));
            tvNeedTimeValue.setText(formatDate(orderInfo.getPurchaseArriveDate()));
            tvNeedNumValue.setText(orderInfo.getPurchaseNumTotal() + "");
            tvReferenceProtocolValue.setText(orderInfo.getPurchaseOrderContractBillNo());

            // Example: an arrival at noon on day D gives a default of D+1, shown as yyyy-MM-dd, so
            // the time of day is dropped.
            Date d = DateUtil.parseDate(orderInfo.getPurchaseArriveDate(), "yyyy-MM-dd HH:mm:ss");
            delayCalendar = Calendar.getInstance();
            if (d != null)
            {
                delayCalendar.setTime(d);
                delayCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            tvDelayTimeValue.setText(DateUtil.formatDate(delayCalendar.getTime(), "yyyy-MM-dd"));

            tvSkuUnitValue.setText(CommonUtils.nullToEmpty(sku.getBigUnit()));
            tvSkuSpecificationsValue.setText(CommonUtils.nullToEmpty(sku.getProductSpec()));
            tvSkuTaxRateValue.setText(sku.getTaxScale());
            tvUnitPriceValue.setText(CommonUtils.emptyText() + orderInfo.getPurchasePrice());
            tvSkuTaxAmountValue.setText(CommonUtils.emptyText() + salePrice);
            tvRemark.setText(orderInfo.getPurchaseOrderRemark() == null ? "" : orderInfo.getPurchaseOrderRemark());
        }else
        {
            showToast("数据为空");
            finish();
        }
    }

    @Override
    protected String[] getRequiredPermissions()
    {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode()
    {
        return 0;
    }

    /**
     * All four clickable views land here and are told apart by id. btn_minus and btn_plus step the
     * chooser back or forward without opening it.
     */
    @OnClick({R.id.tv_delay_time_value, R.id.btn_minus, R.id.btn_plus, R.id.btn_ok})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // Acceptance waits for a fresh closed-product check; the confirm dialog opens only
            // from onCheckProductClosed.
            case R.id.btn_ok:
                showLoading("");
                presenter.checkProductWhetherClosed(orderInfo.getProductGuid());
                break;
            case R.id.tv_delay_time_value:
                buildDateChooser().show();
                break;
            case R.id.btn_minus:
                buildDateChooser().previous();
                break;
            case R.id.btn_plus:
                buildDateChooser().next();
                break;
        }
    }

    /**
     * A closed product gets an explanatory notice instead of the dialog. A failed check only shows
     * the error, so the user can tap OK again.
     */
    @Override
    public void onCheckProductClosed(boolean suc, String errorMsg, boolean isClosed)
    {
        detachView();
        if (suc)
        {
            if (!isClosed)
            {
                showConfirmDialog(orderInfo);
            }else{
                showTitledDialog("关闭合作提示", "我知道了", "尊敬的伙伴，该产品因关闭合作而无法继续接单，如有疑问请联系我方业务对接人员。 带来不便，还请见谅");
            }
        }else
        {
            showToast(errorMsg);
        }
    }

    /**
     * The dialog and its listeners are created once. Both listeners call getData() when they run,
     * so setData before each show hands them the current order.
     */
    private void showConfirmDialog(SkuWarehouseRequiredOrderInfo orderInfo)
    {
        if (confirmDialog == null)
        {
            confirmDialog = new ConfirmDialog<>(this, getResources().getDimensionPixelSize(R.dimen.dialog_w),
                    R.layout.dialog_confirm_order);
            confirmDialog.setTitleText("确认生产");
            confirmDialog.setOkClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SkuWarehouseRequiredOrderInfo willSaveData = confirmDialog.getData();
                    String delayTime = tvDelayTimeValue.getText().toString();

                    // When delay is off, an empty delay time is sent whatever the date text shows.
                    if (!swDelayOrNotValue.isChecked())
                    {
                        delayTime = "";
                    }

                    showLoading("");

                    presenter.acceptOrder(willSaveData.getId(), delayTime);
                }
            });

            confirmDialog.setOnShowListener(new ConfirmDialog.OnShowCallback()
            {
                @Override
                public void onShow(ConfirmDialog.ViewHolder viewHolder)
                {
                    // The summary is rebuilt on every show from the switch and the date text, so
                    // it reflects changes made after the last showing.
                    SkuWarehouseRequiredOrderInfo data = confirmDialog.getData();
                    viewHolder.setTextOf(R.id.tv_sku_name, sku.getProductName());
                    viewHolder.setTextOf(R.id.tv_sku_warehouse, data.getWarehouseName());
                    viewHolder.setTextOf(R.id.tv_required_time_value, IBaseActivity.formatDate(data.getPurchaseArriveDate()));
                    viewHolder.setTextOf(R.id.tv_need_num_value, data.getPurchaseNumTotal() + "");
                    boolean isDelay = swDelayOrNotValue.isChecked();
                    viewHolder.setTextOf(R.id.tv_delay_or_not_value, isDelay ? "是" : "否");

                    String delayTime = tvDelayTimeValue.getText().toString();
                    viewHolder.findView(R.id.tv_delay_time_value).setVisibility(isDelay ? View.VISIBLE : View.GONE);
                    viewHolder.findView(R.id.tv_delay_time).setVisibility(isDelay ? View.VISIBLE : View.GONE);
                    viewHolder.setTextOf(R.id.tv_delay_time_value, delayTime);
                }
            });
        }

        confirmDialog.setData(orderInfo);
        confirmDialog.show();
    }

    /**
     * Works like showConfirmDialog but submits a close request for the order's id. The title is
     * set again on each show.
     */
    private void showCloseDialog(SkuWarehouseRequiredOrderInfo orderInfo)
    {
        if (closeDialog == null)
        {
            closeDialog = new ConfirmDialog<>(this, getResources().getDimensionPixelSize(R.dimen.dialog_w),
                    R.layout.dialog_close_order);
            closeDialog.setOkClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SkuWarehouseRequiredOrderInfo skuWarehouseRequiredOrderInfo = closeDialog.getData();
                    showLoading("");
                    presenter.closeOrder(skuWarehouseRequiredOrderInfo.getId());
                }
            });

            closeDialog.setOnShowListener(new ConfirmDialog.OnShowCallback()
            {
                @Override
                public void onShow(ConfirmDialog.ViewHolder viewHolder)
                {
                    SkuWarehouseRequiredOrderInfo skuWarehouseRequiredOrderInfo = closeDialog.getData();
                    viewHolder.setTextOf(R.id.tv_sku_name, sku.getProductName());
                    viewHolder.setTextOf(R.id.tv_sku_warehouse, skuWarehouseRequiredOrderInfo.getWarehouseName());
                    viewHolder.setTextOf(R.id.tv_required_time_value, IBaseActivity.formatDate(skuWarehouseRequiredOrderInfo.getPurchaseArriveDate()));
                    viewHolder.setTextOf(R.id.tv_need_num_value, skuWarehouseRequiredOrderInfo.getPurchaseNumTotal() + "");
                }
            });
        }
        closeDialog.setTitleText("申请关闭");
        closeDialog.setData(orderInfo);
        closeDialog.show();
    }

    /**
     * The range runs from the required arrival day to 30 days after it; if the arrival date fails
     * to parse, both bounds are the current moment. For arrival day D, the default delay D+1 lies
     * inside D to D+30. The arrival date is read only on the first call.
     */
    private CalendarChooser buildDateChooser()
    {
        if (dateChooser == null)
        {
            Date d = DateUtil.parseDate(orderInfo.getPurchaseArriveDate(), "yyyy-MM-dd HH:mm:ss");
            Calendar maxCalendar = Calendar.getInstance();
            Calendar minCalendar = Calendar.getInstance();
            if (d != null)
            {
                maxCalendar.setTime(d);
                minCalendar.setTime(d);
                maxCalendar.add(Calendar.DAY_OF_MONTH, 30);
            }
            dateChooser = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)
                    .setMinDate(minCalendar)
                    .setMaxDate(maxCalendar)
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener()
                    {
                        @Override
                        public void onDateSelected(ChooserConfig2 config2)
                        {
                            // The picked date replaces the delay text, which the confirm dialog
                            // shows and acceptOrder sends.
                            chosenDate = config2;
                            tvDelayTimeValue.setText(config2.getResetText());
                        }
                    }).build();
        }
        return dateChooser;
    }

    /**
     * When the product was missing, onReady returns before it clears the static order, so it is
     * cleared here as well.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        setPendingInfo(null);
    }

    /**
     * A checked switch means a delay request was submitted, so a different toast is shown. On
     * success the dialog closes and the screen finishes with RESULT_OK; on failure the dialog
     * stays open for another try.
     */
    @Override
    public void onAcceptOrder(boolean suc, String errorMsg)
    {
        detachView();
        if (suc)
        {
            if (swDelayOrNotValue.isChecked())
            {
                showToast("申请提交成功");
            }else
            {
                showToast("接单成功！\n已接订单可在待预约中查看。");
            }

            confirmDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        }else
        {
            showToast(errorMsg);
        }
    }

    /**
     * On failure the close dialog stays open, so the request can be submitted again.
     */
    @Override
    public void onCloseOrderResult(boolean suc, String errorMsg)
    {
        detachView();

        if (suc)
        {
            showToast("申请成功");
            closeDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        }else
        {
            showToast(errorMsg);
        }
    }
}
