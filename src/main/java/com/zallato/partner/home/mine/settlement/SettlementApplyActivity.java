/*
 * Lets the user turn one or more stock-in records from the intent into a settlement application
 * with invoice details. onReady builds one list that holds a stock-in row (type 0) for each
 * record, with an editable settlement amount clamped to that record's allowed amount, followed by
 * invoice rows (type 1) that collect a number and amounts. Edits are written straight into each
 * row's data object, so the adapter data is the form state. The presenter is then asked for a
 * one-time discount, whose answer sets discountAmount and refreshes the total. The confirm button
 * checks the invoices, requires the invoice total to equal the settlement total minus the
 * discount, and sends the application. onApplyResult closes the screen on success.
 */
package com.zallato.partner.home.mine.settlement;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.settlement.entity.InvoiceInfo;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.partner.home.mine.settlement.entity.SettlementApplyItem;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.util.SimpleTextWatcher;
import com.zallato.partner.pub.widget.DecimalInputFilter;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @decs: 结算申请
 */
public class SettlementApplyActivity extends IBaseActivity implements SettlementApplyView {

    @Bind(R.id.gr_settlement_and_receipt_list)
    GRecyclerView grSettlementAndReceiptList;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.tv_once_discount_amount_label)
    TextView tvOnceDiscountAmountLabel;
    @Bind(R.id.tv_once_discount_amount)
    TextView tvOnceDiscountAmount;
    @Bind(R.id.tv_total_amount_label)
    TextView tvTotalAmountLabel;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.cl_total_info)
    ConstraintLayout clTotalInfo;
    /**
     * The number of stock-in records decides the layout mode. Exactly one record allows several
     * invoices that can be added and deleted. More than one allows only the single invoice row.
     */
    private ArrayList<RKDInfo> rkdInfos;
    private BaseAdapter<SettlementApplyItem> adapter;
    /**
     * Holds the one-time discount text from the presenter. It stays null until onDiscountResult
     * succeeds, and it is shown and subtracted only when it is non-empty and not equal to zero.
     */
    private String discountAmount;
    /**
     * A single two-decimal filter shared by every settlement-amount field and created lazily in
     * buildAmountFilters. Sharing one instance lets that method recognise, by identity, a recycled
     * field that already has it.
     */
    private DecimalInputFilter amountFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_apply;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("结算申请");
        if (getIntent() != null) {
            rkdInfos = getIntent().getParcelableArrayListExtra("rkdInfoList");
        }
        // A missing or empty extra leaves nothing to settle, so the screen closes before the
        // adapter is built. Later code, including onViewClicked, relies on at least one stock-in
        // row existing.
        if (rkdInfos == null || rkdInfos.size() == 0) {
            showToast("入库单信息为空");
            finish();
            return;
        }
        // Rows are bound again whenever views are recycled, so every bind resets visibility, text
        // and listeners for the row it now shows instead of assuming a fresh view.
        adapter = new BaseAdapter<SettlementApplyItem>(this, R.layout.item_settlement_apply, new ArrayList()) {
            @Override
            public void convert(ViewHolder holder, SettlementApplyItem settlementItem, final int position) {
                //发票信息
                if (settlementItem.getType() == 1) {
                    // The same item layout serves both kinds of row, so each bind shows one block
                    // and hides the other.
                    holder.getView(R.id.cl_settlement_info).setVisibility(View.GONE);
                    holder.getView(R.id.cl_fp_info).setVisibility(View.VISIBLE);

                    if (rkdInfos != null && rkdInfos.size() == 1) {
                        // With one stock-in, position 0 is the stock-in row and position 1 is the
                        // first invoice, so the delete icon appears only from the second invoice
                        // onward. For example, rows [stock-in, invoice, invoice] show delete only
                        // at position 2.
                        if (position > 1) {
                            //显示删除图标
                            holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                            //删除发票
                            holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The full notifyDataSetChanged rebinds every row, so the
                                    // add-invoice button moves to whichever row is now last.
                                    adapter.getData().remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                        }
                    } else {
                        // With several stock-ins the list holds exactly one invoice row, which is
                        // never deletable.
                        holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    }
                    if (settlementItem.getData() instanceof InvoiceInfo) {
                        final InvoiceInfo data = (InvoiceInfo) settlementItem.getData();

                        //发票号码
                        EditText etFpNo = (EditText) holder.getView(R.id.et_fp_no);
                        // The previous watcher is kept in the view's tag. Removing it before
                        // setText stops this row's text from being written into the data object of
                        // the row this view showed earlier.
                        if (etFpNo.getTag() instanceof TextWatcher) {
                            etFpNo.removeTextChangedListener((TextWatcher) etFpNo.getTag());
                        }
                        etFpNo.setText(data.getNo());
                        // Each change goes straight into the row's InvoiceInfo, which
                        // onViewClicked reads later.
                        SimpleTextWatcher tvFpNo = new SimpleTextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                data.setNo(s.toString());
                            }
                        };
                        etFpNo.addTextChangedListener(tvFpNo);
                        etFpNo.setTag(tvFpNo);

                        //未税金额
                        EditText etAmountNoTax = (EditText) holder.getView(R.id.et_amount_no_tax);
                        if (etAmountNoTax.getTag() instanceof TextWatcher) {
                            etAmountNoTax.removeTextChangedListener((TextWatcher) etAmountNoTax.getTag());
                        }
                        if (data.getAmountNoTax() != null) {
                            etAmountNoTax.setText(data.getAmountNoTax());
                        } else {
                            etAmountNoTax.setText("");
                        }
                        SimpleTextWatcher etAmountNoTaxTw = new SimpleTextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                try {
                                    // Empty text is not stored, so clearing the field leaves the
                                    // last non-empty value in the data object. The same holds for
                                    // the discount, tax and invoice-amount fields below.
                                    if (!TextUtils.isEmpty(s)) {
                                        data.setAmountNoTax(s.toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        etAmountNoTax.addTextChangedListener(etAmountNoTaxTw);
                        etAmountNoTax.setTag(etAmountNoTaxTw);
                        //优惠未税金额
                        EditText etDiscountNoTax = (EditText) holder.getView(R.id.et_discount_no_tax);
                        if (etDiscountNoTax.getTag() instanceof TextWatcher) {
                            etDiscountNoTax.removeTextChangedListener((TextWatcher) etDiscountNoTax.getTag());
                        }
                        if (data.getDiscountAmountNoTax() != null) {
                            etDiscountNoTax.setText(data.getDiscountAmountNoTax());
                        } else {
                            etDiscountNoTax.setText("");
                        }
                        SimpleTextWatcher etDiscountTaxTw = new SimpleTextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                try {
                                    if (!TextUtils.isEmpty(s)) {
                                        data.setDiscountAmountNoTax(s.toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        etDiscountNoTax.addTextChangedListener(etDiscountTaxTw);
                        etDiscountNoTax.setTag(etDiscountTaxTw);

                        //税额
                        EditText etTaxAmount = (EditText) holder.getView(R.id.et_tax_amount);
                        if (etTaxAmount.getTag() instanceof TextWatcher) {
                            etTaxAmount.removeTextChangedListener((TextWatcher) etTaxAmount.getTag());
                        }
                        if (data.getTaxAmount() != null) {
                            etTaxAmount.setText(data.getTaxAmount());
                        } else {
                            etTaxAmount.setText("");
                        }
                        SimpleTextWatcher etTaxAmountTw = new SimpleTextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                try {
                                    if (!TextUtils.isEmpty(s)) {
                                        data.setTaxAmount(s.toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        etTaxAmount.addTextChangedListener(etTaxAmountTw);
                        etTaxAmount.setTag(etTaxAmountTw);

                        //发票金额
                        EditText etFpAmount = (EditText) holder.getView(R.id.et_fp_amount);
                        if (etFpAmount.getTag() instanceof TextWatcher) {
                            etFpAmount.removeTextChangedListener((TextWatcher) etFpAmount.getTag());
                        }
                        if (data.getInvoiceAllAmount() != null) {
                            etFpAmount.setText(data.getInvoiceAllAmount());
                        } else {
                            etFpAmount.setText("");
                        }
                        SimpleTextWatcher etFpAmountTw = new SimpleTextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                try {
                                    if (!TextUtils.isEmpty(s)) {
                                        data.setInvoiceAllAmount(s.toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        etFpAmount.addTextChangedListener(etFpAmountTw);
                        etFpAmount.setTag(etFpAmountTw);
                    }

                    // Hidden first because a recycled view may have shown the button for an
                    // earlier last row.
                    holder.getView(R.id.tv_add_invoice).setVisibility(View.GONE);
                    //只有一个入库单时，在最后一项显示新增发票
                    if (position == adapter.getData().size() - 1 && rkdInfos != null && rkdInfos.size() == 1) {
                        holder.getView(R.id.tv_add_invoice).setVisibility(View.VISIBLE);
                    }

                    //新增发票
                    holder.getView(R.id.tv_add_invoice).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SettlementApplyItem settlementItem = new SettlementApplyItem();
                            settlementItem.setType(1);
                            settlementItem.setData(new InvoiceInfo());
                            // The new row goes after the current last row, so it becomes the row
                            // that shows the add-invoice button, and the scroll brings it into
                            // view.
                            adapter.addAll(Collections.singletonList(settlementItem));
                            grSettlementAndReceiptList.scrollToPosition(adapter.getData().size() - 1);
                        }
                    });

                } else {
                    // Any type other than 1 is drawn as a stock-in row. Its fields are filled only
                    // when the data really is an RKDInfo.
                    holder.getView(R.id.cl_settlement_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.cl_fp_info).setVisibility(View.GONE);
                    if (settlementItem.getData() instanceof RKDInfo) {
                        final RKDInfo data = (RKDInfo) settlementItem.getData();
                        //入库单号
                        holder.setText(R.id.tv_rk_order_no, data.getStorageCode());
                        //产品名称
                        holder.setText(R.id.tv_product_name, data.getProductName());
                        //物品单位
                        holder.setText(R.id.tv_small_unit, data.getSmallUnit());
                        //货币类型
                        holder.setText(R.id.tv_money_type, CommonUtils.currencyName(data.getMoney()));
                        //入库金额
                        holder.setText(R.id.tv_rk_amount, CommonUtils.emptyText() + data.getStorageAmount());
                        //入账金额
                        holder.setText(R.id.tv_rl_amount, CommonUtils.emptyText() + data.getAllowanceAmount());

                        // Declared final so the watcher below can write clamped text back into
                        // this same field.
                        final EditText tvSettlementAmount = (EditText) holder.getView(R.id.tv_settlement_amount);

                        //设置精度控制
                        tvSettlementAmount.setFilters(buildAmountFilters(tvSettlementAmount));

                        tvSettlementAmount.setSelection(tvSettlementAmount.getText().length());

                        if (tvSettlementAmount.getTag() instanceof TextWatcher) {
                            tvSettlementAmount.removeTextChangedListener((TextWatcher) tvSettlementAmount.getTag());
                        }
                        // Shows the stored input, which onReady seeded with the full settlement
                        // amount. No watcher is attached at this point, so restoring the text
                        // triggers no clamping.
                        tvSettlementAmount.setText(data.getInputSettlementAmount());

                        //结算金额
                        TextWatcher tvSettlementAmountTw = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                try {
                                    //结算金额
                                    BigDecimal settlementDecimal = new BigDecimal(data.getSettlementAmount());
                                    if (!TextUtils.isEmpty(s)) {
                                        BigDecimal amountDecimal = new BigDecimal(s.toString());
                                        // For a negative allowed amount such as -50, any positive
                                        // entry or anything below -50 (say -60) is reset to
                                        // -50.00, while -20 is stored as -20.00.
                                        if (settlementDecimal.doubleValue() < 0) {
                                            if (amountDecimal.doubleValue() > 0) {
                                                // setText re-enters this watcher with the clamped
                                                // text. This outer pass then returns early, so the
                                                // total is refreshed by that nested pass.
                                                tvSettlementAmount.setText(CommonUtils.formatTwoDecimalsHalfUp(settlementDecimal.doubleValue()));
                                                tvSettlementAmount.setSelection(tvSettlementAmount.getText().length());
                                                data.setInputSettlementAmount(CommonUtils.formatTwoDecimalsHalfUp(settlementDecimal.doubleValue()));
                                                return;
                                            } else if (amountDecimal.doubleValue() - settlementDecimal.doubleValue() < 0) {
                                                //小于结算金额取结算金额
                                                tvSettlementAmount.setText(CommonUtils.formatTwoDecimalsHalfUp(settlementDecimal.doubleValue()));
                                                tvSettlementAmount.setSelection(tvSettlementAmount.getText().length());
                                                data.setInputSettlementAmount(CommonUtils.formatTwoDecimalsHalfUp(settlementDecimal.doubleValue()));
                                                return;
                                            }
                                        } else {
                                            // For a non-negative allowed amount such as 100, a
                                            // negative entry or anything above 100 (say 120)
                                            // becomes 100.00, while 80 is stored as 80.00.
                                            if (amountDecimal.doubleValue() < 0) {
                                                tvSettlementAmount.setText(CommonUtils.formatTwoDecimalsHalfUp(settlementDecimal.doubleValue()));
                                                tvSettlementAmount.setSelection(tvSettlementAmount.getText().length());
                                                data.setInputSettlementAmount(CommonUtils.formatTwoDecimalsHalfUp(settlementDecimal.doubleValue()));
                                                return;
                                            } else if (amountDecimal.doubleValue() - settlementDecimal.doubleValue() > 0) {
                                                //大于结算金额取结算金额
                                                tvSettlementAmount.setText(CommonUtils.formatTwoDecimalsHalfUp(settlementDecimal.doubleValue()));
                                                tvSettlementAmount.setSelection(tvSettlementAmount.getText().length());
                                                data.setInputSettlementAmount(CommonUtils.formatTwoDecimalsHalfUp(settlementDecimal.doubleValue()));
                                                return;
                                            }
                                        }
                                        // Stored rounded half up to two decimals. Empty text
                                        // stores nothing, but the total is still recomputed below.
                                        data.setInputSettlementAmount(CommonUtils.formatTwoDecimalsHalfUp(amountDecimal.doubleValue()));
                                    }
                                } catch (Exception e) {
                                    // An unparseable entry or allowed amount is only logged, and
                                    // the total is still refreshed from the values already stored.
                                    e.printStackTrace();
                                }
                                updateTotalAmount();
                            }
                        };
                        tvSettlementAmount.addTextChangedListener(tvSettlementAmountTw);
                        tvSettlementAmount.setTag(tvSettlementAmountTw);
                    }
                }

            }
        };

        // Dividers two pixels high between rows, plus a bottom gap after the last row sized by
        // list_bottom_space.
        DividerDecoration dividerDecoration = new DividerDecoration.Builder()
                .setDividerHeight(2)
                .setLastItemHeight(getResources().getDimensionPixelSize(R.dimen.list_bottom_space))
                .build();

        grSettlementAndReceiptList.addItemDecoration(dividerDecoration);
        grSettlementAndReceiptList.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        grSettlementAndReceiptList.setLayoutManager(linearLayoutManager);

        List<SettlementApplyItem> list = new ArrayList<>();
        StringBuilder productGuidCodes = new StringBuilder();
        ArrayList<String> productGuids = new ArrayList<>();

        ArrayList<String> productCodes = new ArrayList<>();
        // Builds one type 0 row per stock-in, each seeded so its editable amount starts at the
        // full settlement amount, and gathers the product guids and codes for the discount query.
        for (RKDInfo rkdInfo : rkdInfos) {
            SettlementApplyItem settlementAndReceiptItem = new SettlementApplyItem();
            settlementAndReceiptItem.setType(0);
            settlementAndReceiptItem.setData(rkdInfo);
            productCodes.add(rkdInfo.getCode());
            //初始结算金额
            rkdInfo.setInputSettlementAmount(rkdInfo.getSettlementAmount());
            list.add(settlementAndReceiptItem);
            productGuids.add(rkdInfo.getProductGuid());
            productGuidCodes.append(",").append(rkdInfo.getProductGuid());
        }

        //增加一个发票
        SettlementApplyItem settlementAndReceiptItem = new SettlementApplyItem();
        settlementAndReceiptItem.setType(1);
        settlementAndReceiptItem.setData(new InvoiceInfo());
        list.add(settlementAndReceiptItem);
        adapter.setData(list);

        // Loading stays until onDiscountResult. The total is filled by updateTotalAmount, which
        // runs only after a settlement edit or when the discount arrives.
        showLoading("");
        ((SettlementPresenter) presenter).queryOnceDiscount(productGuids, productCodes);
    }

    /**
     * Recomputes the displayed total from the adapter data. It sums every stock-in row's entered
     * amount, skipping any that fail to parse, then subtracts the discount when there is one. For
     * example, entries 100.00 and 50.50 with a discount of 10 give 140.50. With no discount the
     * label and value are hidden and the total is 150.50.
     */
    private void updateTotalAmount() {
        BigDecimal totalAmount = new BigDecimal(0);
        if (adapter.getData() != null) {
            for (SettlementApplyItem item : adapter.getData()) {
                if (item.getData() instanceof RKDInfo) {
                    RKDInfo info = (RKDInfo) item.getData();
                    try {
                        totalAmount = totalAmount.add(new BigDecimal(info.getInputSettlementAmount()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(discountAmount) && !new BigDecimal(discountAmount).equals(BigDecimal.ZERO)) {
            tvOnceDiscountAmountLabel.setVisibility(View.VISIBLE);
            tvOnceDiscountAmount.setVisibility(View.VISIBLE);
            tvOnceDiscountAmount.setText(discountAmount);
            totalAmount = totalAmount.subtract(CommonUtils.parseDecimalSafe(discountAmount));
        } else {
            tvOnceDiscountAmountLabel.setVisibility(View.GONE);
            tvOnceDiscountAmount.setVisibility(View.GONE);
        }
        // Rounding here affects only the display; the stored amounts are unchanged.
        tvTotalAmount.setText(CommonUtils.formatTwoDecimalsHalfUp(totalAmount.doubleValue()));
    }

    /**
     * 给 EditText 添加两位小数的输入限制
     */
    private InputFilter[] buildAmountFilters(EditText editText) {
        // Keeps any filters the field already has and adds the two-decimal filter once. For
        // example, [A] becomes [A, amountFilter], and a second call on the same view finds
        // amountFilter and returns that array unchanged.
        InputFilter[] inputFilters = editText.getFilters();
        if (amountFilter == null) {
            amountFilter = new DecimalInputFilter();
            amountFilter.setDecimals(2);
        }
        if (inputFilters == null || inputFilters.length == 0) {
            inputFilters = new InputFilter[]{amountFilter};
        } else {
            boolean existsFilter = false;
            for (InputFilter filter : inputFilters) {
                if (filter == amountFilter) {
                    existsFilter = true;
                    break;
                }
            }
            if (!existsFilter) {
                InputFilter[] tempFilter = new InputFilter[inputFilters.length + 1];
                System.arraycopy(inputFilters, 0, tempFilter, 0, inputFilters.length);
                tempFilter[tempFilter.length - 1] = amountFilter;
                inputFilters = tempFilter;
            }
        }
        return inputFilters;
    }


    public SettlementPresenter createSettlementPresenter() {
        return new SettlementPresenter();
    }

    /**
     * onReady and onViewClicked cast presenter to SettlementPresenter, which holds because this
     * factory returns one.
     */
    @Override
    public BasePresenter createPresenter() {
        return createSettlementPresenter();
    }

    /**
     * The screen asks for no runtime permissions: it uses request code zero and an empty
     * permission list.
     */
    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * The activity is its own SettlementApplyView, receiving onDiscountResult and onApplyResult.
     */
    @Override
    public LoadView getPresenterView() {
        return getSettlementView();
    }

    /**
     * Validates and submits the form. Type 0 rows are collected as stock-ins and every other row
     * as an invoice. An invoice number that is empty or not exactly 8 characters stops the submit
     * with a toast before anything is sent.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        List<SettlementApplyItem> list = adapter.getData();
        //入库号明细
        ArrayList<RKDInfo> settlementAmountList = new ArrayList<>();
        //发票信息
        ArrayList<InvoiceInfo> invoiceInfoList = new ArrayList<>();
        BigDecimal totalSettlementAmount = new BigDecimal(0);
        BigDecimal totalInvoiceAmount = new BigDecimal(0);

        for (SettlementApplyItem item : list) {
            // Type 0 rows always hold RKDInfo, as built in onReady.
            if (item.getType() == 0) {
                RKDInfo data = (RKDInfo) item.getData();
                settlementAmountList.add(data);
                totalSettlementAmount = totalSettlementAmount.add(CommonUtils.parseDecimalSafe(data.getInputSettlementAmount()));
            } else {
                InvoiceInfo data = (InvoiceInfo) item.getData();
                invoiceInfoList.add(data);
                if (!TextUtils.isEmpty(data.getNo()) && data.getNo().length() == 8) {
                    totalInvoiceAmount = totalInvoiceAmount.add(CommonUtils.parseDecimalSafe(data.getInvoiceAllAmount()));
                } else {
                    showToast("发票号码必须是8位");
                    return;
                }
            }
        }

        // For example, entries 100 and 50 with a discount of 10 give 140, so the invoices' total
        // amounts must also add up to 140.
        totalSettlementAmount = totalSettlementAmount.subtract(CommonUtils.parseDecimalSafe(discountAmount));

        // Comparing doubles with a 0.0001 tolerance, rather than using BigDecimal equality, lets
        // 140.0 and 140.00 match despite their different scales. A larger gap shows a toast and
        // sends nothing.
        if (Math.abs(totalInvoiceAmount.doubleValue() - totalSettlementAmount.doubleValue()) >= 0.0001) {
            showToast("总结算金额，必须等于发票总金额");
            return;
        }

        // Loading stays until onApplyResult.
        showLoading("");
        // With several stock-ins the add-invoice button is hidden, so only the single invoice row
        // is sent. With one stock-in, every invoice is sent. onReady guarantees both lists are
        // non-empty.
        if (settlementAmountList.size() > 1) {
            ((SettlementPresenter) presenter).applySettlementByRkd(settlementAmountList, invoiceInfoList.get(0));
        } else {
            ((SettlementPresenter) presenter).applySettlementByInvoice(invoiceInfoList, settlementAmountList.get(0));
        }
    }

    /**
     * On success, stores the discount and refreshes the total. On failure, shows the message and
     * closes the screen.
     */
    @Override
    public void onDiscountResult(boolean b, String msg, String amount) {
        detachView();
        if (b) {
            discountAmount = amount;
            updateTotalAmount();
        } else {
            showToast(msg);
            finish();
        }
    }

    /**
     * Success returns RESULT_OK to the caller and closes the screen. Failure only shows the
     * message, leaving the filled form in place for another try.
     */
    @Override
    public void onApplyResult(boolean b, String msg) {
        detachView();
        if (b) {
            showToast("申请成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    public SettlementApplyView getSettlementView() {
        return this;
    }
}
