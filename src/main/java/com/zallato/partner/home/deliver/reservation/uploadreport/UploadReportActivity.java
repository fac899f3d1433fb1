/*
 * Shows a reservation item's product details with two image grids, one for production reports and
 * one for leave reports, then uploads the images and saves their URLs on the server. onReady
 * parses the item from the intent, fills both grids from its comma-separated URL strings and wires
 * the confirm button. Confirm joins the production paths, then the leave paths, into selectedPaths
 * and starts uploadAt. uploadAt walks that list one entry at a time and adds one URL per entry to
 * uploadedUrls. After the last entry, submitReport splits those URLs back into the two groups and
 * sends the update. The dialog field is replaced at each stage.
 */
package com.zallato.partner.home.deliver.reservation.uploadreport;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialogs;

import com.google.gson.Gson;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageUploader;
import com.zallato.core.http.UploadResult;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.adapter.MultiImageAdapter;
import com.zallato.partner.home.deliver.reservation.entity.SubscribeItem;
import com.zallato.partner.home.deliver.reservation.request.UpdatePromissoryRequest;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadReportActivity extends IBaseActivity implements MultiImageAdapter.OnAddImageListener, UploadReportView {

    @Bind(R.id.txt_product_name)
    TextView productNameTV;
    @Bind(R.id.txt_warehouse_name)
    TextView warehouseNameTV;
    @Bind(R.id.txt_bar_code)
    TextView barCodeTV;
    @Bind(R.id.txt_production_time)
    TextView productionTimeTV;
    @Bind(R.id.rv_product_list)
    RecyclerView productListRV;
    @Bind(R.id.rv_leave_list)
    RecyclerView leaveListRV;
    @Bind(R.id.btn_confirm)
    Button confirmBtn;
    private SubscribeItem subscribeItem;
    private MultiImageAdapter productAdapter;
    private MultiImageAdapter leaveAdapter;
    private SweetAlertDialog dialog;

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return provideView();
    }

    public UploadReportPresenter providePresenter() {
        return null;
    }

    public UploadReportView provideView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_report;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("上传报告");

        // The "data" extra must hold the item as JSON, and everything below reads from the parsed
        // item.
        subscribeItem = new Gson().fromJson(getIntent().getStringExtra("data"), SubscribeItem.class);
        // A null URL string is replaced with "", for which TextUtils.split returns an empty array,
        // so the grid starts empty. "a,b" would give two entries.
        String[] productReports = TextUtils.split(subscribeItem.getPromissoryProductionReportUrl() == null ? "" : subscribeItem.getPromissoryProductionReportUrl(), ",");
        String[] leaveReports = TextUtils.split(subscribeItem.getPromissoryLeaveReportUrl() == null ? "" : subscribeItem.getPromissoryLeaveReportUrl(), ",");

        productListRV.setLayoutManager(new GridLayoutManager(UploadReportActivity.this, 2));
        productListRV.setNestedScrollingEnabled(false);
        // Both grids pass this activity as their add listener, so onAddClick receives whichever
        // adapter was tapped and the picked image goes into that grid.
        productAdapter = new MultiImageAdapter(UploadReportActivity.this, true, this);
        if (productReports != null && productReports.length > 0){
           ArrayList<String> reports = new ArrayList<>(Arrays.asList(productReports));
           productAdapter.setImagePaths(reports);
        }
        productAdapter.applyMaxCount(20);
        productListRV.setAdapter(productAdapter);

        leaveListRV.setLayoutManager(new GridLayoutManager(UploadReportActivity.this, 2));
        leaveListRV.setNestedScrollingEnabled(false);
        leaveAdapter = new MultiImageAdapter(UploadReportActivity.this, true, this);
        if (leaveReports != null && leaveReports.length > 0){
            ArrayList<String> reports = new ArrayList<>(Arrays.asList(leaveReports));
            leaveAdapter.setImagePaths(reports);
        }
        leaveAdapter.applyMaxCount(20);
        leaveListRV.setAdapter(leaveAdapter);

        productNameTV.setText(subscribeItem.getProductName());
        warehouseNameTV.setText(subscribeItem.getWarehouseName());
        barCodeTV.setText(subscribeItem.getProductBarCode());
        productionTimeTV.setText(subscribeItem.getPromissoryProductionDate());

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Production paths come first and leave paths after them; submitReport relies on
                // this order to split the uploaded URLs again.
                selectedPaths = new ArrayList<>();
                selectedPaths.addAll(productAdapter.getImagePaths());
                selectedPaths.addAll(leaveAdapter.getImagePaths());
                // If neither grid has an image, stop before any dialog opens, so uploadAt is never
                // called with an empty list.
                if (selectedPaths.size() == 0){
                    showToast("请选择报告上传");
                    return;
                }
                uploadedUrls = new ArrayList<>();
                dialog = SweetAlertDialogs.progress(UploadReportActivity.this, "报告上传中···", dialog);
                dialog.show();
                uploadAt(selectedPaths, 0);
            }
        });

        boolean reupload = getIntent().getBooleanExtra("reupload", false);
        if (reupload){
            confirmBtn.setText("重新上传");
        }else{
            confirmBtn.setText("确定上传");
        }
    }

    /**
     * Opens the gallery in single-pick mode. The picked file's original path is appended to the
     * list of the given adapter, and that grid is redrawn. Both storage directories are set
     * through static setters before the gallery opens.
     */
    public void openGallery(MultiImageAdapter adapter){
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());
        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());
        RxGalleryFinal.with(this)
            .image()
            .radio()
            .imageLoader(ImageLoaderType.FRESCO)
            .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                @Override
                protected void onEvent(ImageRadioResultEvent event) throws Exception {
                    String imagePath = event.getResult().getOriginalPath();
                    adapter.getImagePaths().add(imagePath);
                    adapter.notifyDataSetChanged();
                }
            })
            .openGallery();
    }

    @Override
    public void onAddClick(MultiImageAdapter adapter) {
        openGallery(adapter);
    }

    /**
     * Holds the URLs in the same order as selectedPaths, so entry i is the URL for path i. Both
     * lists are replaced on each confirm click, so a retry after a failure starts from an empty
     * list.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private List<String> selectedPaths = new ArrayList<>();

    /**
     * Handles the entry at index, then moves on to index+1, or calls submitReport after the last
     * entry. The test paths.size()-1 >= index+1 means another entry exists: with three paths,
     * index 1 continues to index 2, and index 2 submits. index must lie within the list. A failed
     * upload shows an error and ends the chain, so that attempt never reaches submitReport.
     */
    private void uploadAt(final List<String> paths, final int index){
        // An entry that already starts with "http" is kept as it is, with no upload; any other
        // entry is a local file path.
        if (paths.get(index).startsWith("http")){   // 已上传的图片
            uploadedUrls.add(paths.get(index));
            if (paths.size()-1 >= index+1){
                uploadAt(paths, index+1);
                return;
            }
            submitReport();
        }else{  // 新选择的图片
            // Uploads the local file. The next entry starts only from inside this callback, which
            // keeps uploadedUrls in path order.
            ImageUploader.getInstance(ApiUrls.getUicUrl()).uploadReport(new File(paths.get(index)), new ImageUploader.UploadListener() {
                @Override
                public void onUploadSucceeded(String code, String message) {
                    try {
                        // The first callback argument carries the JSON response, and its data
                        // field is taken as the stored file's URL.
                        UploadResult result = new Gson().fromJson(code, UploadResult.class);
                        if (result != null && result.isSuccess()) {
                            uploadedUrls.add(result.getData());
                            if (paths.size()-1 >= index+1){
                                uploadAt(paths, index+1);
                                return;
                            }

                            submitReport();

                        } else {
                            dialog = SweetAlertDialogs.error(UploadReportActivity.this, "报告上传失败", "图片上传失败，请重试", dialog);
                            dialog.show();
                        }

                    } catch (Exception ex) {
                        // Any exception in this block is shown in the error dialog with its text.
                        // That includes parse errors and errors from the next upload or
                        // submitReport, because those calls run inside the try.
                        ex.printStackTrace();
                        dialog = SweetAlertDialogs.error(UploadReportActivity.this, "报告上传失败", ex.toString(), dialog);
                        dialog.show();
                    }
                }

                @Override
                public void onUploadFailed() {
                    dialog = SweetAlertDialogs.error(UploadReportActivity.this, "报告上传失败", "图片上传失败，请重试", dialog);
                    dialog.show();
                }
            });
        }
    }

    /**
     * Splits uploadedUrls using the production grid's current count. With 2 production and 3 leave
     * images, indices 0-1 become productUrls and 2-4 become leaveUrls. Each group is joined with
     * commas, the same format onReady splits. This assumes both grids hold the same entries as
     * when confirm was clicked.
     */
    private void submitReport(){
        List<String> productUrls = new ArrayList<>();
        List<String> leaveUrls = new ArrayList<>();
        for (int i = 0; i < productAdapter.getImagePaths().size(); i++) {
            productUrls.add(uploadedUrls.get(i));
        }
        for (int i = productAdapter.getImagePaths().size(); i < productAdapter.getImagePaths().size()+leaveAdapter.getImagePaths().size(); i++) {
            leaveUrls.add(uploadedUrls.get(i));
        }
        UpdatePromissoryRequest request = new UpdatePromissoryRequest(subscribeItem.getId(),
                TextUtils.join(",", productUrls), TextUtils.join(",", leaveUrls));
        request.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String strData, String code) {
                // Posts the plain string event on the default EventBus before the success dialog
                // appears, so subscribers are notified whether or not the dialog is confirmed.
                EventBus.getDefault().post("EVENT_REPORT_UPLOAD_SUCCESS");
                dialog = SweetAlertDialogs.success(UploadReportActivity.this, "报告上传成功", "", dialog);
                dialog.setConfirmText("确定");
                // The activity closes only when the user taps the success dialog's confirm button.
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void onError(int code, boolean ok, String message) {
                // The server's message becomes the error text, and the activity stays open for
                // another attempt.
                dialog = SweetAlertDialogs.error(UploadReportActivity.this, "报告上传失败", message, dialog);
                dialog.show();
            }
        });
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{
        };
    }
}
