/*
 * Builds a delivery reservation from items passed as JSON in the launching intent. On start it
 * fetches each item's reservable quantity one item at a time, then fills the list and asks the
 * presenter whether certificates or test reports are overdue. An overdue answer opens a reminder
 * dialog whose dismissal closes the screen. The user picks an arrival warehouse, an arrival day
 * through a lazily built calendar chooser, and a morning or afternoon slot, while the adapter
 * holds the per-item quantities. Submitting checks each item's total against its reservable count
 * and sends one batch request.
 */
package com.zallato.partner.home.deliver.reservation.create;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialogs;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.reservation.adapter.CreateReservationAdapter;
import com.zallato.partner.home.deliver.reservation.createsuccess.SubscribeSuccessActivity;
import com.zallato.partner.home.deliver.reservation.entity.CreateItem;
import com.zallato.partner.home.deliver.reservation.entity.PendingSubscribeItem;
import com.zallato.partner.home.deliver.reservation.entity.ReservationInfoItem;
import com.zallato.partner.home.deliver.reservation.request.BatchDealPromissoryRequest;
import com.zallato.partner.home.deliver.reservation.request.PurchaseByCodeRequest;
import com.zallato.partner.home.deliver.reservation.warehouse.SelectWarehouseActivity;
import com.zallato.partner.home.mine.quality.jcbg.JCBGProductListActivity;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.Warehouse;
import com.zallato.partner.pub.entity.ZZOverdueInfo;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.util.UnderscoreExclusion;
import com.zallato.partner.pub.widget.SelectWarehouseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateReservationActivity extends IBaseActivity implements CreateReservationAdapter.CreateReservationListener, CreateReservationView {
    @Bind(R.id.rv_list)
    RecyclerView recyclerView;
    @Bind(R.id.btn_apply_subscribe)
    Button applySubscribeBtn;
    @Bind(R.id.txt_datetime_minus)
    TextView datetimeMinusTV;
    @Bind(R.id.txt_datetime_plus)
    TextView datetimePlusTV;
    @Bind(R.id.txt_datetime)
    TextView datetimeTV;
    @Bind(R.id.txt_warehouse_name)
    TextView warehouseNameTV;
    @Bind(R.id.rg_arrive_date_range)
    RadioGroup arriveDateRangeRG;
    private CreateReservationAdapter adapter;
    /**
     * Decoded from the intent and never null after onReady; loadPendingItem writes reservable
     * counts into these objects before they are handed to the adapter.
     */
    private List<CreateItem> items;

    /**
     * dateFormat keeps only the day, while dateTimeFormat matches the chooser's value format and
     * the production-date strings read from the intent.
     */
    private SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat dateTimeFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
    /**
     * Built once by getDateChooser; selectedDate holds the latest day picked in it and supplies
     * the arrival day sent on submit.
     */
    private CalendarChooser dateChooser;
    private ChooserConfig2 selectedDate;
    /**
     * Captured when the activity is constructed and used as the earliest selectable day.
     */
    private Calendar today = Calendar.getInstance();
    private SweetAlertDialog progressDialog;

    /**
     * Set either from the warehouse picker activity or from the warehouse dialog; submitting is
     * refused while it is null.
     */
    private Warehouse selectedWarehouse;
    private SelectWarehouseDialog warehouseDialog;
    private ArrayList<Warehouse> warehouseList;

    /**
     * Both dialogs are created on first use and reused afterwards; each one finishes the activity
     * on dismissal unless the other is still showing.
     */
    private ConfirmDialog<String> certificateDialog;
    private ConfirmDialog<String> reportDialog;

    /**
     * Sent with the batch request only when the screen was opened for a resubscription.
     */
    private String promissoryCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_reservation;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * The presenter comes from newPresenter and reaches this activity through getView;
     * requestOverdueInfo casts the base class's presenter field back to
     * CreateReservationPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return this.getView();
    }

    @Override
    protected void onReady() {
        setToolbarTitle("预约单");
        // Resubscription mode makes loadPendingItem prefill the first item's first entry from
        // intent extras, and makes submit send promissoryCode.
        isReSubscribe = getIntent().getBooleanExtra("reSubscribe",false);
        promissoryCode = getIntent().getStringExtra("promissoryArrivalGoodsCode");
        // Gson applies UnderscoreExclusion while decoding; a missing extra yields null, which the
        // next line replaces with an empty list.
        items = new GsonBuilder().setExclusionStrategies(UnderscoreExclusion.create()).create().fromJson(getIntent().getStringExtra("items"),new TypeToken<List<CreateItem>>() {}.getType());
        if (items == null) items = new ArrayList<>();
        warehouseNameTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        warehouseNameTV.setText("请选择");

        adapter = new CreateReservationAdapter(this,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Only the warehouse is checked here; quantity checks happen inside submitReservation.
        applySubscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedWarehouse == null) {
                    showToast("请先选择到货仓库");
                    return;
                }
                submitReservation();
            }
        });

        datetimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDateChooser().show();
            }
        });

        // The minus and plus labels drive the same chooser that tapping datetimeTV opens.
        datetimeMinusTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDateChooser().previous();
            }
        });

        datetimePlusTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDateChooser().next();
            }
        });

        // Forces the chooser to be built now, which also applies the afternoon radio choice
        // derived from the first item's request time.
        getDateChooser().init();

        // With no items nothing is fetched, so the overdue check never runs and no loading
        // indicator appears.
        if (items.size() > 0) {
            showLoading("");
            loadPendingItem(0);
        }
    }

    /**
     * Sends every item's product guid to the presenter. The answer arrives in onOverdueInfoLoaded,
     * where detachView pairs with the showLoading call made here.
     */
    private void requestOverdueInfo() {
        if (items.size() > 0) {
            showLoading("");
            ArrayList<String> goodsCodes = new ArrayList<>();
            for (CreateItem item : items) {
                goodsCodes.add(item.getProductGuid());
            }
            ((CreateReservationPresenter)presenter).loadOverdueInfo(goodsCodes);
        }
    }

    /**
     * Serial chain: each success, an empty one too, requests position+1. After the last item, or
     * after an error at any position, the list is refreshed and the overdue check runs. Items after
     * a failed one are not fetched.
     */
    private void loadPendingItem(final int position) {
        final CreateItem item = items.get(position);
        PurchaseByCodeRequest request = new PurchaseByCodeRequest(item.getGatherNo());
        request.send(new ResponseCallback<List<PendingSubscribeItem>>() {
            @Override
            public void onSuccess(List<PendingSubscribeItem> result, String msg) {
                // Only the first returned record is read, and its purchaseNumTotal string becomes
                // the item's reservable count.
                if (result != null && result.size() > 0) {
                    item.setAllReservationCount(Double.parseDouble(result.get(0).getPurchaseNumTotal()));
                    // Prefill applies only when the reSubscribeNum extra fits within the
                    // reservable count: 5 against a total of 10 is applied, while 12 is skipped
                    // and the entry stays as decoded.
                    if (isReSubscribe && position == 0) {
                        double num = Double.parseDouble(getIntent().getStringExtra("reSubscribeNum"));
                        double boxNum = Double.parseDouble(getIntent().getStringExtra("reSubscribeBoxNum"));
                        if (num <= Double.parseDouble(result.get(0).getPurchaseNumTotal())) {
                            if (item.getReservationInfoItems() != null && item.getReservationInfoItems().size() > 0) {
                                item.getReservationInfoItems().get(0).setPromissoryBoxNum(boxNum);
                                item.getReservationInfoItems().get(0).setPurchaseNumTotal(num);
                                try {
                                    // This local shadows the selectedDate field, so the prefilled
                                    // production date goes only to the entry and leaves the
                                    // arrival day unchanged.
                                    ChooserConfig2 selectedDate = new ChooserConfig2();
                                    selectedDate.setMode(ChooserMode.DAY);
                                    Calendar cal = Calendar.getInstance();
                                    // The extra must match dateTimeFormat. If parsing fails, the
                                    // box count and quantity set above stay, but the entry keeps
                                    // its earlier date.
                                    cal.setTime(dateTimeFormat.parse(getIntent().getStringExtra("promissoryProductionDate")));
                                    selectedDate.setStartDate(cal);
                                    selectedDate.setTitle(getIntent().getStringExtra("promissoryProductionDate"));
                                    selectedDate.setResetText(dateFormat.format(cal.getTime()));

                                    item.getReservationInfoItems().get(0).setSelectedDateItem(selectedDate);
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // The next request starts from inside this callback, so requests run strictly one
                // after another.
                if (position+1 <  items.size()) {
                    loadPendingItem(position+1);
                } else {
                    refreshItems();
                    requestOverdueInfo();
                }
            }

            @Override
            public void onError(int err, boolean isLogin, String msg) {
                refreshItems();
                requestOverdueInfo();
            }

        });
    }

    /**
     * Calls detachView, as every response handler in this class does, then hands the whole item
     * list to the adapter and redraws it.
     */
    private void refreshItems() {
        detachView();
        adapter.setCreateItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Bound by the generated view binder; it opens SelectWarehouseActivity with request code 1,
     * and the result is read in onActivityResult.
     */
    @OnClick({R.id.txt_warehouse_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_warehouse_name:
                startActivityForResult(new Intent(CreateReservationActivity.this,SelectWarehouseActivity.class),1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result that carries a warehouse extra
        // replaces the current selection.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Warehouse warehouse = (Warehouse) data.getSerializableExtra("warehouse");
            if (warehouse != null) {
                CreateReservationActivity.this.selectedWarehouse = warehouse;
                warehouseNameTV.setText(warehouse.getWarehouseName());
            }
        }
    }

    /**
     * On success the list is kept in warehouseList and offered in the warehouse dialog; on failure
     * only the server message is shown.
     */
    @Override
    public void onWarehousesLoaded(boolean success, String msg, ArrayList<Warehouse> warehouses) {
        detachView();
        if (success) {
            this.warehouseList = warehouses;
            showWarehouseDialog(warehouses);
        } else {
            showToast(msg);
        }
    }

    /**
     * Creates the dialog once with its show and dismiss listeners. Every call then resets the
     * buttons, title, text and OK action before showing it.
     */
    private void showCertificateDialog() {
        if (certificateDialog == null) {
            certificateDialog = new ConfirmDialog<>(this,getResources().getDimensionPixelSize(R.dimen.dialog_w),R.layout.dialog_tip_pub);
            certificateDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
                @Override
                public void onShow(ConfirmDialog.ViewHolder holder) {
                    // The message is read from getData when the dialog appears, so setData must
                    // run before show, as it does below.
                    holder.setTextOf(R.id.tv_tip_msg,certificateDialog.getData());
                    ((TextView)holder.findView(R.id.tv_tip_msg)).setGravity(Gravity.CENTER);
                }
            });
            certificateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // If both reminders are up, dismissing one leaves the screen open, and
                    // dismissing the last one finishes the activity.
                    if (reportDialog == null || !reportDialog.isShowing()) {
                        finish();
                    }
                }
            });
        }
        certificateDialog.setButtonMode(0);
        certificateDialog.setButtonTexts("取消","立即更新");
        certificateDialog.setTitleText("证照过期提醒");
        certificateDialog.setCancelable(true);
        certificateDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK opens ZZZZActivity.
                startActivity(new Intent(CreateReservationActivity.this,ZZZZActivity.class));
            }
        });
        certificateDialog.setData("您有资质证照已过期，请立刻进行更新，在审核完成之前都将无法进行预约发货！");
        certificateDialog.show();
    }

    /**
     * Mirrors showCertificateDialog for expired test reports; its OK action opens
     * JCBGProductListActivity.
     */
    private void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new ConfirmDialog<>(this,getResources().getDimensionPixelSize(R.dimen.dialog_w),R.layout.dialog_tip_pub);
            reportDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
                @Override
                public void onShow(ConfirmDialog.ViewHolder holder) {
                    holder.setTextOf(R.id.tv_tip_msg,reportDialog.getData());
                    ((TextView)holder.findView(R.id.tv_tip_msg)).setGravity(Gravity.CENTER);
                }
            });
            reportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (certificateDialog == null || !certificateDialog.isShowing()) {
                        finish();
                    }
                }
            });
        }
        reportDialog.setTitleText("报告过期提醒");
        reportDialog.setButtonMode(0);
        reportDialog.setButtonTexts("取消","立即更新");
        reportDialog.setCancelable(true);
        reportDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateReservationActivity.this,JCBGProductListActivity.class));
            }
        });
        reportDialog.setData("您有检测报告已过期，请立刻进行更新，在审核完成之前都将无法预约发货该产品！");
        reportDialog.show();
    }

    @Override
    public void onOverdueInfoLoaded(boolean success, String msg, ZZOverdueInfo overdueInfo) {
        detachView();
        if (success) {
            // A status of 1 triggers the matching reminder. The two checks are independent, so
            // both dialogs may open, with the certificate one shown second.
            if (overdueInfo.getReportStatus() == 1) {
                showReportDialog();
            }
            if (overdueInfo.getCertificateStatus() == 1) {
                showCertificateDialog();
            }
        } else {
            // On failure only a toast appears and the screen stays usable.
            showToast(msg);
        }
    }

    /**
     * Read once in onReady from the reSubscribe extra, which defaults to false.
     */
    private boolean isReSubscribe;

    /**
     * The dialog is built once and each call replaces its list. Picking a warehouse sets
     * selectedWarehouse and the label the same way onActivityResult does, then closes the dialog.
     */
    private void showWarehouseDialog(ArrayList<Warehouse> warehouses) {
        if (warehouseDialog == null) {
            warehouseDialog = new SelectWarehouseDialog(this,getResources().getDimensionPixelSize(R.dimen.dialog_w2),0);
            warehouseDialog.setOnWarehouseSelectedListener(new SelectWarehouseDialog.WarehouseSelectListener() {
                @Override
                public void onWarehouseSelected(Warehouse warehouse) {
                    CreateReservationActivity.this.selectedWarehouse = warehouse;
                    warehouseNameTV.setText(warehouse.getWarehouseName());
                    warehouseDialog.dismiss();
                }
            });
        }
        warehouseDialog.setWarehouses(warehouses);
        warehouseDialog.show();
    }

    /**
     * Validates every adapter item before any request goes out, then posts one batch request. It
     * returns early on the first over-limit item or when any entry has a zero quantity.
     */
    private void submitReservation() {
        List<Map<String,String>> promList = new ArrayList<>();
        // Any zero-quantity entry sets this to 0, but the loop keeps going, so over-limit checks
        // still run for later items and the over-limit message wins over the incomplete one.
        int allSubmit = 1;
        for (CreateItem item : adapter.getCreateItems()) {
            double reservationCount = item.getAllReservationCount();//产品可预约数量
            double subTotal = 0;//预约总数
            for (ReservationInfoItem infoItem : item.getReservationInfoItems()) {
                // A zero-quantity entry adds nothing to the subtotal and produces no map.
                if (infoItem.getPurchaseNumTotal() == 0) {
                    allSubmit = 0;
                } else {
                    subTotal += infoItem.getPurchaseNumTotal();
                    Map<String,String> string = new HashMap<>();
                    string.put("purchaseDetailCode",item.getGatherNo());
                    // Through CommonUtils, the quantity goes out as a string with three decimals
                    // and the box count with one.
                    string.put("promissoryNum", CommonUtils.formatThreeDecimals(infoItem.getPurchaseNumTotal()));
                    string.put("promissoryBoxNum", CommonUtils.formatOneDecimal(infoItem.getPromissoryBoxNum()));
                    try {
                        // The chooser title is parsed with dateTimeFormat and rewritten as its day
                        // plus a midnight time; if parsing fails, the title is sent unchanged.
                        string.put("promissoryProductionDate",dateFormat.format(dateTimeFormat.parse(infoItem.getSelectedDateItem().getTitle()))+" 00:00:00");
                    } catch (Exception e) {
                        e.printStackTrace();
                        string.put("promissoryProductionDate",infoItem.getSelectedDateItem().getTitle());
                    }

                    promList.add(string);
                }
            }
            // The tolerance absorbs floating-point sums. With 10 reservable, entries 4 and 6.5
            // give t = 0.5 and stop the submit, while entries 3.3 and 6.7 sum to about 10 and
            // pass.
            double t = subTotal - reservationCount;
            if (t > 0.00001) {
                Toast.makeText(this,item.getProductName()+" 预约数量超过可预约数量",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (allSubmit == 0) {
            showToast("预约信息填写不完整");
            return;
        }
        // The previous dialog is passed in and the result replaces the field, so the error path
        // below works on the same field.
        progressDialog = SweetAlertDialogs.progress(this,"请求中···",progressDialog);
        progressDialog.show();
        BatchDealPromissoryRequest request;
        // The promissory code is sent only in resubscription mode. The half-day text is the
        // afternoon one when rb_pm is checked and the morning one otherwise.
        request = new BatchDealPromissoryRequest(selectedWarehouse,isReSubscribe? promissoryCode:null,
                selectedDate.getTitle(),
                arriveDateRangeRG.getCheckedRadioButtonId() == R.id.rb_pm ? "下午":"上午",promList);
        request.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The event string is posted on the default EventBus for any subscriber, and the
                // activity is finished before the success screen starts.
                EventBus.getDefault().post("EVENT_CREATE_RESERVATION_SUCCESS");
                CreateReservationActivity.this.finish();
                Intent intent = new Intent(CreateReservationActivity.this, SubscribeSuccessActivity.class);
                startActivity(intent);

            }

            @Override
            public void onError(int err, boolean isLogin, String msg) {
                // The progress dialog gives way to an error dialog showing the server message, and
                // the screen stays open for another attempt.
                progressDialog = SweetAlertDialogs.error(CreateReservationActivity.this,"预约失败",msg,progressDialog);
                progressDialog.show();

            }

        });


    }

    /**
     * Builds the chooser on the first call only. Its starting day is the first item's requestTime
     * when that parses, otherwise now. A parsed afternoon time also checks rb_pm, so the half-day
     * radio follows the first item.
     */
    private CalendarChooser getDateChooser() {
        if (dateChooser == null) {
            Calendar defaultCal = Calendar.getInstance();
            if (items != null && items.size() > 0) {
                CreateItem firstItem = items.get(0);
                if (!TextUtils.isEmpty(firstItem.getRequestTime())) {
                    try {
                        SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
                        defaultCal.setTime(temp.parse(firstItem.getRequestTime()));
                        if (defaultCal.get(Calendar.AM_PM) == Calendar.PM) {
                            arriveDateRangeRG.check(R.id.rb_pm);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            dateChooser = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)//设置模式
                    .setStartDate(defaultCal)//传入默认值
                    .setMinDate(today)//限制选择日期的最小值
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA))//设置显示时格式
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA))//设置返回时格式
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 selectedDate) {
                            updateSelectedDate(selectedDate);
                        }
                    }).build();
        }
        return dateChooser;
    }

    /**
     * The only place that sets the selectedDate field. The label shows the chooser's reset text,
     * while the title is what submit sends.
     */
    private void updateSelectedDate(ChooserConfig2 config) {
        datetimeTV.setText(config.getResetText());
        this.selectedDate = config;
    }

    public CreateReservationPresenter newPresenter() {
        return new CreateReservationPresenter();
    }

    public CreateReservationView getView() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

}
