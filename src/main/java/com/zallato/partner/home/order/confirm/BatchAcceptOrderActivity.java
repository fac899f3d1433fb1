/*
 * Lets the user accept pending orders grouped by product, one product (SKU) at a time. onReady
 * takes the list handed over through the static pendingSkus and builds skuItems, a parallel list
 * of header rows, before it sets up a ViewPager with one page per SKU. showSku keeps currentIndex,
 * currentSku and currentItem in step and refreshes the header, the total and the select-all box.
 * Submitting collects the checked orders, asks the presenter whether the product is closed, shows
 * a confirm dialog and then requests the batch accept. onBatchAccepted removes the accepted
 * orders, and removes empty SKUs from skuList, the pager adapter, skuItems and the popup data at
 * the same index.
 */
package com.zallato.partner.home.order.confirm;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.order.adapter.SkuRequiredListAdapter;
import com.zallato.partner.home.order.entity.SkuItemInList;
import com.zallato.partner.home.order.entity.SkuRequiredInfo;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.DividerDecoration;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BatchAcceptOrderActivity extends IBaseActivity implements BatchConfirmView {

    @Bind(R.id.ll_sku_info_area)
    LinearLayout llSkuArea;
    @Bind(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @Bind(R.id.tv_required_all_amount)
    TextView tvRequiredAllAmount;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;

    @Bind(R.id.rl_sku_area)
    View rlSkuArea;

    @Bind(R.id.vp_order_list)
    ViewPager vpOrderList;

    //SKU信息：
    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.tv_sku_bar_code)
    TextView tvSkuBarcode;
    @Bind(R.id.tv_order_num_flag)
    TextView tvOrderNumFlag;

    // 打开页面前设置，页面读取后即清空
    private static ArrayList<SkuRequiredInfo> pendingSkus;
    /**
     * Must be called before the activity starts; onReady reads the list and clears the static
     * field. The caller's list instance is kept, not copied, so removals made here change the
     * caller's list.
     */
    public static void setPendingSkus(ArrayList<SkuRequiredInfo> skus) {
        pendingSkus = skus;
    }
    /**
     * Index i here matches index i of skuList; showSku, onBatchAccepted and the popup all rely on
     * that.
     */
    private ArrayList<SkuItemInList> skuItems = new ArrayList<>();
    private ArrayList<SkuRequiredInfo> skuList;
    /**
     * currentIndex, currentSku and currentItem are assigned together, only in showSku.
     */
    private int currentIndex;
    private SkuRequiredInfo currentSku;
    private SkuItemInList currentItem;

    /**
     * Created lazily on the first confirmation and reused afterwards.
     */
    private ConfirmDialog<SelectedPurchases> confirmDialog;

	//总要货数量：
	private BigDecimal totalAmount = new BigDecimal(0);
	//已选择的订单：
	private ArrayList<SkuWarehouseRequiredOrderInfo> selectedOrders = new ArrayList<>();

	private PopupWindow skuPopup;

	private SkuRequiredListAdapter skuAdapter;
	private BaseAdapter<SkuItemInList> skuPopupAdapter;

	/**
	 * No permission request code and no required permissions are declared for this screen.
	 */
	@Override
	protected int getPermissionRequestCode() {
		return 0;
	}

	@Override
	protected String[] getRequiredPermissions() {
		return new String[0];
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_batch_accept_order;
	}

	@Override
	protected void onReady() {
		// The static reference is cleared right after reading, so a later launch cannot pick up a
		// stale list.
		skuList = pendingSkus;
		setPendingSkus(null);
		// With a null or empty list skuItems stays empty and showSku is never called, so
		// currentSku stays null; the submit branch checks for that.
		if (skuList != null && skuList.size() > 0) {
			for (SkuRequiredInfo sku : skuList) {
				SkuItemInList sku4List = new SkuItemInList();
				sku4List.setProductBarCode(sku.getProductBarCode());
				sku4List.setProductName(sku.getProductName());
				sku4List.setBigUnit(sku.getBigUnit());
				sku4List.setProductGuid(sku.getProductGuid());
				sku4List.setProductSpec(sku.getProductSpec());
				sku4List.setTaxScale(sku.getTaxScale());
				skuItems.add(sku4List);
			}
		}
		setToolbarTitle("批量接单");
		// Has to run after skuItems is filled, because it writes order counts into those items.
		updateOrderCounts();

		//SKU和订单列表：
        skuAdapter = new SkuRequiredListAdapter(this, skuList);
        skuAdapter.setListener(new SkuRequiredListAdapter.OnInfoChangedListener() {
            @Override
            public void onInfoChanged(SkuRequiredInfo skuInfo) {
                // Only changes on the SKU that is shown update the total and the select-all box.
                // Example: checked orders with totals "3" and "" give 3 + 0 = 3 via emptyToZero,
                // and any unchecked order makes isAll false.
                if (currentSku == skuInfo) {
                    SkuRequiredInfo skuRequiredInfo = currentSku;
                    totalAmount = new BigDecimal(0);
                    boolean isAll = true;
                    for (SkuWarehouseRequiredOrderInfo order : skuRequiredInfo.getPartnerPurchaseDTOList()) {
                        if (!order.isChecked()) {
                            isAll = false;
                        }  else {
                        	totalAmount = totalAmount.add(new BigDecimal(CommonUtils.emptyToZero(order.getPurchaseNumTotal())));
                        }
                    }
                    tvRequiredAllAmount.setText("要货数量：" + CommonUtils.formatNumberTrim(totalAmount.doubleValue()));
                    // This programmatic change can fire the select-all listener, but that
                    // listener's isPressed guard keeps it from rewriting the orders.
                    cbSelectAll.setChecked(isAll);
                }
            }
        });
		vpOrderList.setAdapter(skuAdapter);
        vpOrderList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
		        showSku(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vpOrderList.setPageTransformer(true, new ZoomOutPageTransformer());
        // The first SKU is shown only when one exists, because showSku indexes both lists
        // directly.
        if (skuList != null && skuList.size() > 0) {
        	showSku(0);
		}
	}

    // 仅在初始化列表时调用
	private void updateOrderCounts() {
		if (skuItems != null && skuItems.size() > 0) {
			for (SkuItemInList sku4List: skuItems) {
				for (SkuRequiredInfo sku : skuList) {
					if (sku.getProductGuid() != null && sku.getProductGuid().equals(sku4List.getProductGuid())) {
						sku4List.setOrderNum(sku.getPartnerPurchaseDTOList() != null ? sku.getPartnerPurchaseDTOList().size() : 0);
					}
				}
			}
		}
	}

	/**
	 * index must be valid in both skuList and skuItems. currentSku is set before refreshSelection,
	 * which reads it.
	 */
	private void showSku(int index) {
        currentIndex = index;
        currentSku = skuList.get(currentIndex);
		currentItem = skuItems.get(currentIndex);
        bindSkuHeader(currentItem);
		vpOrderList.setCurrentItem(currentIndex, true);
        refreshSelection();
	}

    /**
     * The count badge is hidden at zero, but its text is still set.
     */
    private void bindSkuHeader(SkuItemInList skuItem) {
	    if (skuItem.getOrderNum() > 0) {
            tvOrderNumFlag.setVisibility(View.VISIBLE);
        } else {
            tvOrderNumFlag.setVisibility(View.GONE);
        }
        tvOrderNumFlag.setText(skuItem.getOrderNum() + "");
        tvSkuName.setText(CommonUtils.nullToEmpty(skuItem.getProductName()));
        tvSkuBarcode.setText("[" + CommonUtils.nullToEmpty(skuItem.getProductBarCode()) + "]");
    }

    /**
     * Recomputes totalAmount from the checked orders of currentSku and sets the select-all box. It
     * registers a new listener each time, which replaces the previous one, so the listener always
     * acts on the SKU shown now.
     */
    private void refreshSelection() {
        totalAmount = new BigDecimal(0);
        boolean isAll = true;
        for (SkuWarehouseRequiredOrderInfo orderInfo : currentSku.getPartnerPurchaseDTOList()) {
            if (orderInfo.isChecked()) {
                totalAmount = totalAmount.add(new BigDecimal(CommonUtils.emptyToZero(orderInfo.getPurchaseNumTotal())));
            } else {
                isAll = false;
            }
        }
        tvRequiredAllAmount.setText("要货数量：" + totalAmount);
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed tells a user tap apart from the programmatic setChecked calls. Without
                // it, showing a SKU with one unchecked order would call setChecked(false) and
                // uncheck all of its orders.
                if (compoundButton.isPressed()) {
                    for (SkuWarehouseRequiredOrderInfo orderInfo : currentSku.getPartnerPurchaseDTOList()) {
                        orderInfo.setChecked(b);
                    }
                    skuAdapter.notifyPageChanged(currentIndex);
                }
            }
        });
        cbSelectAll.setChecked(isAll);
    }

	public OrderConfirmPresenter newPresenter() {
		return new OrderConfirmPresenter();
	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	public LoadView getPresenterView() {
		return asViewInterface();
	}

	@Override
	public void onCheckProductClosed(boolean succeed, String msg, boolean isClosed) {
		detachView();
		if (succeed) {
			if (!isClosed) {
				showConfirmDialog(selectedOrders);
			} else {
				showTitledDialog("关闭合作提示", "我知道了", "尊敬的伙伴，该产品因关闭合作而无法继续接单，如有疑问请联系我方业务对接人员。 带来不便，还请见谅");
			}
		} else {
			showToast(msg);
		}
	}

	@Override
	public void onBatchAccepted(boolean succeed, String msg, ArrayList<SkuWarehouseRequiredOrderInfo> orders) {
		detachView();
		if (succeed) {
			confirmDialog.dismiss();
			setResult(Activity.RESULT_OK);
            // ArrayList.removeAll drops every element equal to one in orders.
            currentSku.getPartnerPurchaseDTOList().removeAll(orders);
            if (currentSku.getPartnerPurchaseDTOList().size() == 0) {
				// An emptied SKU is removed at the same index from all four lists, so they stay
				// aligned.
				skuList.remove(currentIndex);
                skuAdapter.removeInfo(currentIndex);
                skuItems.remove(currentIndex);
                if (skuPopupAdapter != null && skuPopupAdapter.getData() != null) {
                    skuPopupAdapter.getData().remove(currentIndex);
                }
				if (skuList.size() == 0) {
					showToast("接单成功！\n已接订单可在待预约中查看。");
					finish();
				} else {
                    // Steps back to the last valid index. Example: removing index 2 of 3 leaves
                    // size 2, and the loop moves 2 to 1 and stops. Removing index 0 of 2 leaves
                    // size 1, and index 0 now shows the next SKU.
                    int currentPosition = currentIndex;
                    while (currentPosition >= skuList.size()) {
                        currentPosition--;
                        if (currentPosition == 0) {
                            break;
                        }
                    }
					skuAdapter.clearPages();
					showSku(currentPosition);
				}
			} else {
            	//更新列表上对应的数字显示
                currentItem.setOrderNum(currentSku.getPartnerPurchaseDTOList().size());
                showToast("接单成功！\n已接订单可在待预约中查看。");
                skuAdapter.clearPages();
            }
		} else {
			showToast(msg);
		}
	}

	@OnClick({R.id.ll_sku_info_area, R.id.btn_submit, R.id.iv_to_left_sku, R.id.iv_to_right_sku})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_sku_info_area:
				if (skuPopup != null && skuPopup.isShowing()) {
					skuPopup.dismiss();
				} else {
					showSkuPopup();
				}
				break;
			case R.id.iv_to_left_sku:
				if (currentIndex > 0) {
					showSku(currentIndex - 1);
				} else {
					showToast("没有了哦");
				}
				break;
			case R.id.iv_to_right_sku:
				if (currentIndex < skuItems.size() - 1) {
					showSku(currentIndex + 1);
				} else {
					showToast("没有了哦");
				}
				break;
			case R.id.btn_submit:
				// selectedOrders is rebuilt on every submit, and this same list instance is later
				// handed to the confirm dialog.
				selectedOrders.clear();
				if (currentSku == null || currentSku.getPartnerPurchaseDTOList() == null || currentSku.getPartnerPurchaseDTOList().size() <= 0) {
					showToast("暂无数据");
					break;
				}
				for (SkuWarehouseRequiredOrderInfo order : currentSku.getPartnerPurchaseDTOList()) {
					if (order.isChecked()) {
						selectedOrders.add(order);
					}
				}
				if (selectedOrders.size() == 0) {
					showToast("请先选择订单");
					break;
				}

				// The dialog is not shown yet; it opens only if onCheckProductClosed reports the
				// product still open.
				showLoading("");
				((OrderConfirmPresenter) presenter).checkProductClosed(currentSku.getProductGuid());
				break;
		}
	}

	/**
	 * Listeners are attached only when the dialog is first built. They read
	 * confirmDialog.getData(), so each showing uses the latest SelectedPurchases set below.
	 */
	private void showConfirmDialog(ArrayList<SkuWarehouseRequiredOrderInfo> orders) {
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog<>(BatchAcceptOrderActivity.this,
					getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_confirm_accept);

			confirmDialog.setOkClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SelectedPurchases selectedPurchases = confirmDialog.getData();
					showLoading("");

					((OrderConfirmPresenter) presenter).batchAcceptOrders(selectedPurchases.orders);
				}
			});

			confirmDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
				@Override
				public void onShow(ConfirmDialog.ViewHolder holder) {
					//取出汇总信息：
					SelectedPurchases selectedPurchases = confirmDialog.getData();
					// A null order list counts as 0 orders.
					int orderNum = (selectedPurchases.orders != null)? selectedPurchases.orders.size() : 0;

					//初始化UI：
					TextView tvOrderNum = (TextView) holder.findView(R.id.tv_order_num);
					TextView tvAmount = (TextView) holder.findView(R.id.tv_amount);

					//显示数值：
					tvOrderNum.setText(orderNum + "");
					tvAmount.setText(CommonUtils.formatNumberTrim(selectedPurchases.amount.doubleValue()));
				}
			});
			confirmDialog.setTitleText("");
		}

		//显示数据：
		SelectedPurchases selectedPurchases = new SelectedPurchases();
		// The amount is totalAmount as it stands when the dialog opens, which is the checked total
		// of the current SKU.
		selectedPurchases.amount = totalAmount;
		selectedPurchases.orders = orders;

		confirmDialog.setData(selectedPurchases);
		confirmDialog.show();
	}

	/**
	 * Carries the chosen orders and their total through the dialog's data slot to the OK handler.
	 */
	public static class SelectedPurchases {
		ArrayList<SkuWarehouseRequiredOrderInfo> orders;
		BigDecimal amount;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handoff so the list is not held after the activity ends.
		setPendingSkus(null);
	}

	/**
	 * The popup and its adapter are built once. The adapter data is refilled from skuItems on
	 * every showing, so removed SKUs and changed counts appear. A popup row's position matches its
	 * skuItems index, which showSku relies on.
	 */
	private void showSkuPopup() {
		if (skuPopup == null) {
			View skuPopupLayout = LayoutInflater.from(this).inflate(R.layout.pop_sku_list, null);
			skuPopupLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					skuPopup.dismiss();
				}
			});
			skuPopupAdapter = new BaseAdapter<SkuItemInList>(this, R.layout.item_sku_info4, new ArrayList<SkuItemInList>()) {
				@Override
				public void convert(ViewHolder holder, SkuItemInList item, int position) {
					TextView tvSkuName = (TextView) holder.getView(R.id.tv_sku_name);
					TextView tvSkuBarCode = (TextView) holder.getView(R.id.tv_sku_bar_code);
					TextView tvOrderNumber = (TextView) holder.getView(R.id.tv_order_num_flag);

                    if (item.getOrderNum() > 0) {
                        tvOrderNumber.setVisibility(View.VISIBLE);
                    } else {
                        tvOrderNumber.setVisibility(View.GONE);
                    }
                    tvOrderNumber.setText(item.getOrderNum() + "");
					tvSkuName.setText(CommonUtils.nullToEmpty(item.getProductName()));
					tvSkuBarCode.setText("[" + CommonUtils.nullToEmpty(item.getProductBarCode()) + "]");
				}
			};
			skuPopupAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SkuItemInList>() {
				@Override
				public void onItemClick(ViewGroup parent, View view, SkuItemInList item, int position) {
					skuPopup.dismiss();
					showSku(position);
				}
			});
			GRecyclerView gv = (GRecyclerView) skuPopupLayout.findViewById(R.id.gr_sku_list);
			gv.addItemDecoration(new DividerDecoration(2, Color.parseColor("#D8D8D8")));
			gv.setAdapter(skuPopupAdapter);
			gv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

			skuPopup = new PopupWindow(this);
			skuPopup.setContentView(skuPopupLayout);
			skuPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			skuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			skuPopup.setOutsideTouchable(false);
			skuPopup.setBackgroundDrawable(getDrawable(R.drawable.bg_dropdown2));
		}

		skuPopupAdapter.clear();
		skuPopupAdapter.addAll(skuItems);
		skuPopup.showAsDropDown(llSkuArea);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (skuPopup != null && skuPopup.isShowing()) {
			skuPopup.dismiss();
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Used by getPresenterView to hand this activity to the presenter as its view.
	 */
	public BatchConfirmView asViewInterface() {
		return this;
	}
}
