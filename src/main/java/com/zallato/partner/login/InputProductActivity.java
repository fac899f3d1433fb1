/*
 * Collects a list of intended products (category, name and taste per row) and submits it through
 * ProductPresenter. onReady asks the presenter for product types, and showProductTypes stores the
 * category and taste name arrays, builds the RecyclerView adapter and attaches it with one blank
 * row. The add and remove buttons append or drop the last row and keep the per-row remove markers
 * in step, while each row's pickers and name field write straight into that row's entity.
 * submitProducts validates every row and turns it into string maps for addProducts. showSuccess
 * then opens HomeActivity or returns a result, depending on goHomeFlag, which also routes back
 * presses through an exit confirmation.
 */
package com.zallato.partner.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.icac.partner.entity.IntentionProductEntity;
import com.zallato.partner.login.presenter.ProductPresenter;
import com.zallato.partner.login.view.ProductView;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.ProductTypeEntity;
import com.zallato.partner.pub.util.DialogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputProductActivity extends IBaseActivity implements ProductView {
    @Bind(R.id.product_btn_finish)
    Button productBtnFinish;
    @Bind(R.id.product_list)
    RecyclerView listview;
    @Bind(R.id.input_prt_add)
    TextView inputPrtAdd;
    @Bind(R.id.input_prt_remove)
    TextView inputPrtRemove;

    /**
     * Stays null until product types load successfully; click() does nothing while it is null, so
     * no button works before then.
     */
    private BaseAdapter<IntentionProductEntity> productAdapter; // 默认适配器
    private List<IntentionProductEntity> productList = new ArrayList<>();

    /**
     * Indexed by the position the taste dialog reports, so its order is the order shown in the
     * dialog.
     */
    private String[] tasteArray; // 口味选择
    /**
     * Indexed by dialog position; the same index is used into productType.getCategory() to pick
     * the id, so both must list categories in the same order.
     */
    private String[] categoryArray; // 品类选择
    private ProductTypeEntity productType;
    /**
     * Both builders are recreated each time a dialog opens, so their listeners always capture the
     * row that was tapped.
     */
    private AlertDialog.Builder tasteDialog;
    private AlertDialog.Builder categoryDialog;
    /**
     * Read from the "GO_HOME_FLAG" extra and 0 when absent; LoadingActivity passes 1 when a
     * partner still has no products.
     */
    private int goHomeFlag; // 为1时完成后跳转首页，返回时需确认退出

    /**
     * Returns a new ProductPresenter on each call; the casts in onReady and submitProducts need
     * the inherited presenter to be of that type.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("产品信息");
        goHomeFlag = getIntent().getIntExtra("GO_HOME_FLAG", 0);
        ((ProductPresenter) presenter).loadProductTypes();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listview.setLayoutManager(linearLayoutManager);

        // Only the first blank row exists after loading, and the remove button is shown only when
        // there are two or more rows.
        inputPrtRemove.setVisibility(View.GONE);
        // Only in the go-home flow is the toolbar back icon rebound, so leaving goes through
        // confirmExit instead of simply closing.
        if (goHomeFlag == 1) {
            bindBackPressed();
        }
    }

    /**
     * Replaces whatever listener the toolbar back icon had with the exit confirmation.
     */
    private void bindBackPressed() {
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    @OnClick({R.id.product_btn_finish, R.id.input_prt_add, R.id.input_prt_remove})
    void click(View v) {
        if (productAdapter == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_ll_taste:
                tasteDialog.show();
                break;

            case R.id.add_ll_type:
                categoryDialog.show();
                break;

            // Appends a blank row, then shows the remove marker on every row except the new last
            // one. For example, with two rows, adding a third marks rows 0 and 1 and leaves row 2
            // unmarked.
            case R.id.input_prt_add:
                IntentionProductEntity tempEntity = new IntentionProductEntity();
                tempEntity.setShowRemove(false);
                tempEntity.setProductName("");
                tempEntity.setIndustryCode("");
                tempEntity.setIndustryName("");
                productAdapter.addAll(Collections.singletonList(tempEntity));
                for (int i = 0; i < productAdapter.getData().size() - 1; i++) { // 改变集合中的状态
                    productAdapter.getData().get(i).setShowRemove(true);
                }
                productAdapter.notifyDataSetChanged();
                // Two or more rows make the remove button visible; with one row it stays hidden.
                if (productAdapter.getItemCount() > 1) {
                    inputPrtRemove.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.input_prt_remove:
                // Drops the last row, then clears the new last row and hides its marker. For
                // example, with 3 rows index 2 is removed and row 1 is emptied. This needs at
                // least two rows, which is why the button is hidden at one.
                productAdapter.getData().remove(productAdapter.getItemCount() - 1); // 删除最后一个子项
                // 重置新的最后一项
                productAdapter.getData().get(productAdapter.getItemCount() - 1).setShowRemove(false);
                productAdapter.getData().get(productAdapter.getItemCount() - 1).setProductName("");
                productAdapter.getData().get(productAdapter.getItemCount() - 1).setIndustryCode("");
                productAdapter.getData().get(productAdapter.getItemCount() - 1).setIndustryName("");
                productAdapter.notifyDataSetChanged(); // 刷新
                // Hides the remove button once one row is left, so the next get(getItemCount() -
                // 1) never runs on an empty list.
                if (productAdapter.getItemCount() <= 1) {
                    inputPrtRemove.setVisibility(View.GONE);

                }
                break;

            case R.id.product_btn_finish:
                submitProducts();
                break;

            default:
                break;
        }

    }

    /**
     * Checks rows in order and stops at the first failing one with a toast: category first, then
     * name, then taste. A single bad row means nothing is sent.
     */
    private void submitProducts() {
        List<IntentionProductEntity> mProductList = productAdapter.getData();
        if (mProductList == null || mProductList.size() == 0) {
            showToast("尚未有产品录入，请先添加！");
            return;
        }
        // 循环集合检查
        List<Map<String, String>> productList = new ArrayList<>();
        for (int i = 0; i < mProductList.size(); i++) {
            // TextUtils.isEmpty counts both null and "" as missing, which covers the null the name
            // watcher stores for an emptied field.
            if (TextUtils.isEmpty(mProductList.get(i).getIndustryCode())) {
                showToast("产品类别尚未选择，请确认！");
                return;
            } else if (TextUtils.isEmpty(mProductList.get(i).getProductName())) {
                // industryCode holds the category name chosen in the dialog, so the toast names
                // the category, not an id.
                showToast(mProductList.get(i).getIndustryCode() + "类别：产品名称为空，请填写！");
                return;
            } else if (TextUtils.isEmpty(mProductList.get(i).getTaste())) {
                showToast(mProductList.get(i).getIndustryCode() + "类别：" + mProductList.get(i).getProductName() + "口味尚未选择，请确认！");
                return;
            }
            String sIndustryCode = mProductList.get(i).getIndustryCode().trim();
            String sProductName = mProductList.get(i).getProductName().trim();
            String sTaste = mProductList.get(i).getTaste().trim();
            // The "industryCode" key in the map gets the entity id, which the category dialog set
            // from the chosen category's id, turned into a string by + "".
            String sIndustryId = mProductList.get(i).getId() + "";
            Map<String, String> tempMap = new HashMap<>();
            tempMap.put("industryCode", sIndustryId); // 类别编码
            tempMap.put("productName", sProductName); // 产品名称
            tempMap.put("taste", sTaste); // 口味
            productList.add(tempMap);
        }

        ((ProductPresenter) presenter).addProducts(productList);

    }

    /**
     * 显示口味选择对话框
     *
     * @param view       选择位置控件
     * @param addprtport item 实体信息
     */
    private void showTasteDialog(final TextView view, final IntentionProductEntity addprtport) {
        // Each call builds a new dialog whose listener writes into the given row's entity; the
        // TextView argument is not read.
        tasteDialog = new AlertDialog.Builder(this);
        tasteDialog.setItems(tasteArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // Saves the chosen name on the entity and redraws the list, which shows it through
                // the adapter's taste label.
                addprtport.setTaste(tasteArray[position]);
                productAdapter.notifyDataSetChanged();
            }
        });
        tasteDialog.show();
    }


    /**
     * 显示品类选择对话框
     *
     * @param view       选择位置控件
     * @param addprtport item 实体信息
     */
    private void showCategoryDialog(final TextView view, final IntentionProductEntity addprtport) {
        // The chosen category name goes into industryCode and the matching category id into id.
        // Both come from the same index, so choosing item 2 takes categoryArray[2] and
        // getCategory().get(2).getId().
        categoryDialog = new AlertDialog.Builder(this);
        categoryDialog.setItems(categoryArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                addprtport.setIndustryCode(categoryArray[position]);
                addprtport.setId(productType.getCategory().get(position).getId());
                productAdapter.notifyDataSetChanged();
            }
        });
        categoryDialog.show();
    }


    public ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_product;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{};
    }

    /**
     * In the go-home flow this marks the company as completed in preferences and opens
     * HomeActivity. Otherwise it finishes with result code 1 for whoever started this screen.
     */
    @Override
    public void showSuccess() {
        if (goHomeFlag == 1) {
            Intent intent = new Intent();
            PreferenceUtil.getInstance().setCompanyCompleted(true);
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            setResult(1);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the go-home flow the back key is consumed and never reaches super, so the screen
        // stays open unless the dialog is confirmed.
        if (keyCode == KeyEvent.KEYCODE_BACK && goHomeFlag == 1) {
            confirmExit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Confirming opens LoginActivity and closes this screen; cancelling leaves everything as it
     * was.
     */
    private void confirmExit() {
        DialogUtil.showConfirmDialog(
                new WeakReference<Context>(this),
                "提示",
                "产品信息尚未填写完成，是否退出？",
                3, new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(InputProductActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void showProductTypes(boolean result, String message, ProductTypeEntity data) {
        // On failure only the message is shown and the adapter stays null, so every button keeps
        // doing nothing.
        if (result) {
            productType = data;
            categoryArray = data.getCateArray(); // 获取品类名称集合
            tasteArray = data.getTasteArray(); // 获取口味名称集合
            // Starts from an empty list; the first blank row is added further down, just before
            // the adapter is attached.
            productAdapter = new BaseAdapter<IntentionProductEntity>(this, R.layout.item_intention_product, new ArrayList<IntentionProductEntity>()) {
                @Override
                public void convert(final ViewHolder holder, final IntentionProductEntity entity, final int position) {
                    // 移除项
                    if (entity.isShowRemove()) {
                        holder.getView(R.id.llRemovePrdItem).setVisibility(View.VISIBLE);
                        // Tapping the marker clears this row in place and does not delete it:
                        // fields are emptied, the marker flag is cleared, the id is set to the row
                        // position, and only this row is redrawn.
                        holder.getView(R.id.llRemovePrdItem).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (position == getItemCount() - 1){
                                    holder.getView(R.id.llRemovePrdItem).setVisibility(View.GONE);
                                }else {
                                    holder.getView(R.id.llRemovePrdItem).setVisibility(View.VISIBLE);
                                }
                                entity.setTaste("");
                                entity.setProductName("");
                                entity.setIndustryCode("");
                                entity.setIndustryName("");
                                entity.setShowRemove(false);
                                entity.setId(position);
                                notifyItemChanged(getData().indexOf(entity));

                                // Turns off animations from here on so notifyItemChanged redraws
                                // the row without a change animation.
                                disableItemAnimations(listview);
                            }
                        });
                    } else {
                        holder.getView(R.id.llRemovePrdItem).setVisibility(View.GONE);
                    }
                    // 品类
                    holder.setText(R.id.add_prt_type, TextUtils.isEmpty(entity.getIndustryCode()) ? "" : entity.getIndustryCode());
                    // 口味
                    holder.setText(R.id.add_prt_taste, TextUtils.isEmpty(entity.getTaste()) ? "" : entity.getTaste());
                    // 品类选择
                    holder.setOnClickListener(R.id.add_ll_type, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCategoryDialog((TextView) holder.getView(R.id.add_prt_type), entity);
                        }
                    });
                    // Recycled views can still hold the watcher of the entity they showed before.
                    // It is removed before setText so the old entity does not get this row's text.
                    EditText nameView = holder.<EditText>getView(R.id.add_prt_name);
                    Object oldWatcher = nameView.getTag(R.id.add_prt_name);
                    if (oldWatcher instanceof TextWatcher) {
                        nameView.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    String nameText = entity.getProductName() == null ? "" : entity.getProductName();
                    // Text is set only when it differs, so rebinding a row the user is editing
                    // does not rewrite its field.
                    if (!TextUtils.equals(nameView.getText(), nameText)) {
                        nameView.setText(nameText);
                    }
                    TextWatcher nameWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // An emptied field is stored as null, which submitProducts treats as a
                            // missing name.
                            if (s.length() > 0) {
                                entity.setProductName(s.toString());
                            } else {
                                entity.setProductName(null);
                            }

                        }
                    };
                    nameView.addTextChangedListener(nameWatcher);
                    // Kept in the view tag so the next bind of this view can find and detach it.
                    nameView.setTag(R.id.add_prt_name, nameWatcher);
                    holder.setOnClickListener(R.id.add_ll_taste, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTasteDialog((TextView) holder.getView(R.id.add_prt_taste), entity);
                                }
                            });
                }
            };
            // One blank row is present from the start, so the list is never empty once loaded.
            IntentionProductEntity prdEntiry = new IntentionProductEntity();
            prdEntiry.setShowRemove(false);
            prdEntiry.setProductName("");
            prdEntiry.setIndustryCode("");
            prdEntiry.setIndustryName("");
            productAdapter.addAll(Collections.singletonList(prdEntiry));

            listview.setAdapter(productAdapter);

        } else {
            showToast(message);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }


    /**
     * Sets add, change, move and remove durations to zero and disables change animations. The cast
     * requires the RecyclerView to use a SimpleItemAnimator.
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public ProductView getView() {
        return this;
    }

}
