/*
 * Shows one stock record passed in as JSON, lets the user edit its inventory figures and sends
 * them to the server. onReady decodes the SKUItem, picks one of two input areas by its type, fills
 * every field and sets the starting edit state. The commit button then either unlocks editing or
 * calls submit. submit validates the fields of the active area and builds a ResetDevStockRequest.
 * On success it posts a string event through EventBus, which the list fragment uses to reload, and
 * then closes.
 */
package com.zallato.partner.home.mine.product.repertoryenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.request.ResetDevStockRequest;
import com.zallato.partner.home.mine.product.entity.EditRepertoryResult;
import com.zallato.partner.home.mine.product.entity.SKUItem;
import com.zallato.core.base.ui.IBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class RepertoryEnterDetailActivity extends IBaseActivity implements RepertoryEnterDetailView {

    /**
     * Container for the full outer-and-inner entry table, shown when the item's type is anything
     * other than 1.
     */
    @Bind(R.id.ll_all_pack_area)
    LinearLayout allPackAreaLL;

    /**
     * Container for the outer-only entry fields, shown when the item's type is 1.
     */
    @Bind(R.id.ll_just_outside_pack_area)
    LinearLayout justOutsidePackAreaLL;

    @Bind(R.id.txt_product_name)
    TextView productNameTV;

    @Bind(R.id.txt_product_bar_code)
    TextView productBarCodeTV;

    /**
     * Although their ids start with txt_, these six stock fields are editable inputs; submit reads
     * them back on the full-table path.
     */
    @Bind(R.id.txt_material_num_outside)
    EditText materialNumOutsideTV;

    @Bind(R.id.txt_half_chengpin_num_outside)
    EditText halfChengpinNumOutsideTV;

    @Bind(R.id.txt_chengpin_num_outside)
    EditText chengpinNumOutsideTV;

    @Bind(R.id.txt_material_num_inner)
    EditText materialNumInnerTV;

    @Bind(R.id.txt_half_chengpin_num_inner)
    EditText halfChengpinNumInner;

    @Bind(R.id.txt_chengpin_num_inner)
    EditText chengpinNumInnerTV;

    @Bind(R.id.edit_oem_name_outside)
    EditText oemNameOutsideEdit;

    @Bind(R.id.edit_price_outside)
    EditText priceOutsidePriceEdit;

    @Bind(R.id.edit_oem_name_inner)
    EditText oemNameInnerEdit;

    @Bind(R.id.edit_price_inner)
    EditText priceInnerEdit;

    /**
     * These three inputs belong to the outer-only area and are the ones submit reads when the type
     * is 1.
     */
    @Bind(R.id.edit_chengpin_num)
    EditText chengpinNumEdit;

    @Bind(R.id.edit_half_chengpin_num)
    EditText halfChengpinNumEdit;

    @Bind(R.id.edit_material_num)
    EditText materialNumEdit;
    // 按钮
    @Bind(R.id.btn_commit)
    Button commitBtn;


    @Bind(R.id.ll_outer_pack_table)
    LinearLayout outerPackTableLL;

    @Bind(R.id.ll_inner_pack_table)
    LinearLayout innerPackTableLL;


    /**
     * Decoded in onReady and read again in submit for the id, product guid, name and type.
     */
    private SKUItem skuItem;
    /**
     * True when the inputs are enabled and a click should submit; false means the next click only
     * unlocks editing.
     */
    private boolean editable;

    @Override
    protected void onReady() {
        setToolbarTitle("库存录入");
        // The launcher must put a JSON-encoded SKUItem under the "data" key. With no extra, Gson
        // returns null for a null string, and the getType call below throws.
        String detailStr = getIntent().getStringExtra("data");
        skuItem = new Gson().fromJson(detailStr, SKUItem.class);
        // 类型为1时只显示外袋录入区域
        if (skuItem.getType() == 1) {
            justOutsidePackAreaLL.setVisibility(View.VISIBLE);
            allPackAreaLL.setVisibility(View.GONE);
        } else {
            justOutsidePackAreaLL.setVisibility(View.GONE);
            allPackAreaLL.setVisibility(View.VISIBLE);
        }

        productNameTV.setText(skuItem.getProductName());
        // An empty or null bar code is shown as a double-dash placeholder instead of a blank.
        productBarCodeTV.setText(TextUtils.isEmpty(skuItem.getProductBarCode()) ? "--" : skuItem.getProductBarCode());

        materialNumOutsideTV.setText(skuItem.getOuterMaterial());
        halfChengpinNumOutsideTV.setText(skuItem.getOuterUnfinishedGood());
        chengpinNumOutsideTV.setText(skuItem.getOuterFinishedProduct());
        materialNumInnerTV.setText(skuItem.getInnerMaterial());
        halfChengpinNumInner.setText(skuItem.getInnerUnfinishedGood());
        chengpinNumInnerTV.setText(skuItem.getInnerFinishedProduct());


        oemNameOutsideEdit.setText(skuItem.getOuterOemFactory());
        priceOutsidePriceEdit.setText(skuItem.getOuterUnitPrice());
        oemNameInnerEdit.setText(skuItem.getInnerOemFactory());
        priceInnerEdit.setText(skuItem.getInnerUnitPrice());
        // The outer-only inputs are seeded with the same outer values as the full table, so either
        // area starts from the saved figures.
        chengpinNumEdit.setText(skuItem.getOuterFinishedProduct());
        halfChengpinNumEdit.setText(skuItem.getOuterUnfinishedGood());
        materialNumEdit.setText(skuItem.getOuterMaterial());

        // 设置编辑状态
        if (skuItem.getInnerStatus() == 0 || skuItem.getOuterStatus() == 0) {
            // 如果状态有一个为0则可编辑
            editable = true;
        } else {
            commitBtn.setText("编辑");
            editable = false;
        }
        // Must run after editable is decided, so the inputs and the table colours match the
        // starting state.
        updateEditableState();
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-stage button: in locked mode the first click only enables the inputs and
                // relabels the button "Submit", and the click after that calls submit. Once
                // unlocked, nothing here sets editable back to false.
                if (editable) {
                    submit();
                } else {
                    editable = true;
                    commitBtn.setText("提交");
                    updateEditableState();
                }
            }
        });

    }

    /**
     * Applies the editable flag to all thirteen inputs in both areas, whichever area is visible.
     * It also shades both table backgrounds: white when editable, light grey #F0F0F0 when locked.
     */
    private void updateEditableState() {
        materialNumOutsideTV.setEnabled(editable);
        halfChengpinNumOutsideTV.setEnabled(editable);
        chengpinNumOutsideTV.setEnabled(editable);
        materialNumInnerTV.setEnabled(editable);
        halfChengpinNumInner.setEnabled(editable);
        chengpinNumInnerTV.setEnabled(editable);
        oemNameOutsideEdit.setEnabled(editable);
        priceOutsidePriceEdit.setEnabled(editable);
        oemNameInnerEdit.setEnabled(editable);
        priceInnerEdit.setEnabled(editable);
        chengpinNumEdit.setEnabled(editable);
        halfChengpinNumEdit.setEnabled(editable);
        materialNumEdit.setEnabled(editable);
        if (editable) {
            outerPackTableLL.setBackgroundColor(Color.WHITE);
            innerPackTableLL.setBackgroundColor(Color.WHITE);
        } else {
            outerPackTableLL.setBackgroundColor(Color.parseColor("#F0F0F0"));
            innerPackTableLL.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }
    }

    /**
     * Reads all thirteen inputs up front, then validates and fills the request according to the
     * item's type. Any failed check shows a toast and returns before a request is sent.
     */
    private void submit() {
        String oemNameOutside = oemNameOutsideEdit.getText().toString();
        String priceOutside = priceOutsidePriceEdit.getText().toString();
        String oemNameInner = oemNameInnerEdit.getText().toString();
        String priceInner = priceInnerEdit.getText().toString();

        String chengpinNumOutside = chengpinNumOutsideTV.getText().toString();
        String halfChengpinNumOutside = halfChengpinNumOutsideTV.getText().toString();
        String materialNumOutside = materialNumOutsideTV.getText().toString();
        String chengpinNumInner = chengpinNumInnerTV.getText().toString();
        String halfChengpinNumInnerValue = halfChengpinNumInner.getText().toString();
        String materialNumInner = materialNumInnerTV.getText().toString();

        String chengpinNum = chengpinNumEdit.getText().toString();
        String halfChengpinNum = halfChengpinNumEdit.getText().toString();
        String materialNum = materialNumEdit.getText().toString();

        // The type is sent as text, so type 1 becomes "1". The stock and price fields are set
        // below only for the branch that applies.
        ResetDevStockRequest resetDevStockRequest = new ResetDevStockRequest(skuItem.getId(), skuItem.getProductGuid(), skuItem.getProductName(), "" + skuItem.getType());
        // 判断产品类型
        if (skuItem.getType() == 1) {
            // 只要一个有值就行
            if (TextUtils.isEmpty(chengpinNum) && TextUtils.isEmpty(halfChengpinNum) && TextUtils.isEmpty(materialNum)) {
                showToast("编辑内容为空");
                return;
            }
            resetDevStockRequest.setOuterFinishedProduct(chengpinNum);
            resetDevStockRequest.setOuterUnfinishedGood(halfChengpinNum);
            resetDevStockRequest.setOuterMaterial(materialNum);
        } else {
            // 判断库存数量是否为空
            if (TextUtils.isEmpty(materialNumOutside)) {
                showToast("外袋原材料为空");
                materialNumOutsideTV.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(halfChengpinNumOutside)) {
                showToast("外袋半成品为空");
                halfChengpinNumOutsideTV.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(chengpinNumOutside)) {
                showToast("外袋成品为空");
                chengpinNumOutsideTV.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(materialNumInner)) {
                showToast("内袋原材料为空");
                materialNumInnerTV.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(halfChengpinNumInnerValue)) {
                showToast("内袋半成品为空");
                halfChengpinNumInner.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(chengpinNumInner)) {
                showToast("内袋成品为空");
                chengpinNumInnerTV.requestFocus();
                return;
            }


            // 判断厂家和单价是否为空
            if (TextUtils.isEmpty(oemNameOutside)) {
                showToast("外袋OEM厂家为空");
                oemNameOutsideEdit.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(priceOutside)) {
                showToast("外袋单价为空");
                priceOutsidePriceEdit.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(oemNameInner)) {
                showToast("内袋OEM厂家为空");
                oemNameInnerEdit.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(priceInner)) {
                showToast("内袋单价为空");
                priceInnerEdit.requestFocus();
                return;
            }

            // 判断通过，填充请求参数
            resetDevStockRequest.setOuterOemFactory(oemNameOutside);
            resetDevStockRequest.setOuterUnitPrice(priceOutside);
            resetDevStockRequest.setInnerOemFactory(oemNameInner);
            resetDevStockRequest.setInnerUnitPrice(priceInner);


            resetDevStockRequest.setOuterFinishedProduct(chengpinNumOutside);
            resetDevStockRequest.setOuterUnfinishedGood(halfChengpinNumOutside);
            resetDevStockRequest.setOuterMaterial(materialNumOutside);
            resetDevStockRequest.setInnerFinishedProduct(chengpinNumInner);
            resetDevStockRequest.setInnerUnfinishedGood(halfChengpinNumInnerValue);
            resetDevStockRequest.setInnerMaterial(materialNumInner);
        }

        // The loading state is shown before sending; both callbacks call detachView before doing
        // anything else.
        showLoading("");
        resetDevStockRequest.send(new ResponseCallback<EditRepertoryResult>() {
            @Override
            public void onSuccess(EditRepertoryResult data, String msg) {
                RepertoryEnterDetailActivity.this.detachView();
                // The list fragment subscribes to this exact string and reloads its list when it
                // sees it, so the text must match on both sides.
                EventBus.getDefault().post("EVENT_REPERTORY_ENTER_SUCCESS");
                RepertoryEnterDetailActivity.this.finish();
            }

            @Override
            public void onError(int code, boolean isNetError, String msg) {
                // On failure the screen stays open with its inputs still enabled and shows the
                // callback's message, so the user can correct the input and resubmit.
                RepertoryEnterDetailActivity.this.detachView();
                RepertoryEnterDetailActivity.this.showToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repertory_enter_detail;
    }

    @Override
    public RepertoryEnterDetailPresenter createPresenter() {
        return null;
    }

    @Override
    public RepertoryEnterDetailView getPresenterView() {
        return null;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * An empty array declares no runtime permissions for this screen.
     */
    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }
}
