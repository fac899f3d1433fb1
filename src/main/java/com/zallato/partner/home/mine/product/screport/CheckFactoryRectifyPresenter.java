/*
 * Loads rectify info for the rectify screen and submits receipt images per detail, forwarding
 * picker and preview requests to the view. Loading and submitting both show a loading dialog, and
 * every path that reaches the view ends with detachView. submitRectify first checks that each
 * merged report with details has receipts. Then, under a lock on the shared entity list, it walks
 * the detail rows, uploads still-pending local images synchronously and builds one JSON object per
 * row with its detailId and comma-joined receipt URLs. Finally it sends them with the feedback id.
 */
package com.zallato.partner.home.mine.product.screport;

import android.text.TextUtils;
import android.util.Log;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.http.UploadResult;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSecInfoBean;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSubmitBean;
import com.zallato.partner.home.mine.product.screport.entity.DetailsEntity;
import com.zallato.partner.home.mine.product.screport.entity.RectifyEntity;
import com.zallato.partner.home.mine.product.screport.entity.RectifyReportEntity;
import com.zallato.partner.home.mine.product.screport.request.RectificationDetailRequest;
import com.zallato.partner.home.mine.product.screport.request.SubmitRectificationReportRequest;
import com.zallato.partner.pub.upload.BatchUploader;
import com.zallato.partner.pub.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckFactoryRectifyPresenter extends BasePresenter<CheckFactoryRectifyView> {

    /**
     * These three only forward to the view, and do nothing when no view is attached.
     */
    public void openImagePicker(int position, int count) {
        if (getView() != null) getView().openImagePicker(position, count);
    }

    public void previewImage(String s) {
        if (getView() != null) getView().previewImage(s);
    }

    public void showImages(List<String> imgsList, int position) {
        if (getView() != null) getView().showImages(imgsList, position);
    }

    public void loadRectifyInfo(String partnerId) {
        requestRectifyInfo(partnerId, null);
    }

    /**
     * Both outcomes pass the result to the view and then hide its loading dialog (the view's
     * detachView); the presenter keeps its view.
     */
    public void requestRectifyInfo(String partnerId, String productGuid) {
        if (getView() != null)
            getView().showLoading("");
        RectificationDetailRequest request = new RectificationDetailRequest(partnerId, productGuid);
        request.send(new ResponseCallback<CFFeedbackSecInfoBean>() {
            @Override
            public void onSuccess(CFFeedbackSecInfoBean data, String message) {
                if (getView() != null){
                    getView().showSecInfo(true, message, data);
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean networkError, String message) {
                if (getView() != null) {
                    getView().showSecInfo(false, message, null);
                    getView().detachView();
                }
            }
        });
    }

    private List<String> uploadReceipts(List<RectifyEntity> mEntities, List<String> mEntityReceipt, int position) {
        // Same split-and-upload as the activity's uploadReceipts, but it also returns the URLs so
        // submitRectify can join them.
        List<String> imgUrlReceipt = new ArrayList<>();
        /** 上传照片 */
        List<String>  imgPathReceipt = new ArrayList<>();
        for (int i = 0; i < mEntityReceipt.size(); i++) {
            // Any entry containing "http" is kept as a URL; all others are local paths to upload.
            if (!mEntityReceipt.get(i).contains("http") && !mEntityReceipt.get(i).contains("https")) {
                imgPathReceipt.add(mEntityReceipt.get(i));
            } else {
                imgUrlReceipt.add(mEntityReceipt.get(i));
            }
        }

        if (imgPathReceipt.size() > 0) {
            BatchUploader batchUploader = new BatchUploader(imgPathReceipt);
            // Blocks until every upload returns, on the thread that called submitRectify. Null or
            // empty results are skipped, so the list may come back shorter.
            List<UploadResult> b = batchUploader.uploadAll();
            for (int j = 0; j < b.size(); j++) {
                // 判断返回结果是否为空
                if (b.get(j) != null && !TextUtils.isEmpty(b.get(j).getData())){
                    imgUrlReceipt.add(b.get(j).getData());
                }
            }
        }

        for (int i = 0; i < mEntities.size(); i++) {
            if (i == position) {
                // a failed upload leaves the row pending, to be uploaded again
                mEntities.get(position).getDetailsEntity().setUpload(imgUrlReceipt.size() < mEntityReceipt.size());
                mEntities.get(position).getDetailsEntity().setReceiptUrl(imgUrlReceipt);
            }
        }
        // The returned list holds the kept URLs first, then the uploaded ones in result order;
        // receipts [URL, path] with a successful upload give [URL, new URL].
        return imgUrlReceipt;
    }

    public void submitRectify(int feedbackId, List<RectifyReportEntity> submitReports, List<RectifyEntity> mEntities) {
        // Loading shows before validation, so the failure path below also hides it through
        // detachView.
        if (getView() != null)
            getView().showLoading("提交中...");
        for (int i = 0; i < submitReports.size(); i++) {
            RectifyReportEntity rectifyReportEntity = submitReports.get(i);
            // Reports without a DetailsEntity are skipped. A detail with a null or empty receipt
            // list stops the submit with its serial number and title, such as "3：title" followed
            // by the prompt.
            if (rectifyReportEntity.getDetailsEntity() != null){
                List<String> imgsList =  rectifyReportEntity.getDetailsEntity().getReceipt();
                if (imgsList == null || imgsList.size() == 0){
                    if (getView() != null) getView().onSubmitResult(false, rectifyReportEntity.getHeaderEntity().getSerialNo() + "：" + rectifyReportEntity.getHeaderEntity().getRectifyTitle() + "\n尚未上传整改图片，请确认！", null);
                    if (getView() != null)
                        getView().detachView();
                    return;
                }
            }
        }
        JSONArray detailsReceiptsJson = new JSONArray();
        // Locked like the activity's upload thread, so a running upload ends before this reads.
        synchronized (mEntities) {
            // Reads the odd indices, matching the activity's upload thread: six entries give i
            // values of 2, 4 and 6, and so indices 1, 3 and 5.
            for (int i = 2; i < mEntities.size() + 2 ; i = i + 2) {
                JSONObject detailsReceiptsJsonObject = new JSONObject();
                // A row with no DetailsEntity still adds an empty object to the array.
                if (mEntities.get(i - 1).getDetailsEntity() != null){
                    try {
                        detailsReceiptsJsonObject.put("detailId", mEntities.get(i - 1).getDetailsEntity().getDetailId());
                        // Pending rows upload now and send the fresh URLs; other rows send their
                        // stored receiptUrl. A pending row with no receipts gets no "receipt" key.
                        if (mEntities.get(i - 1).getDetailsEntity().isUpload()){
                            DetailsEntity detailsEntity = mEntities.get(i - 1).getDetailsEntity();
                            if (detailsEntity != null && detailsEntity.isUpload() && detailsEntity.getReceipt() != null && detailsEntity.getReceipt().size() > 0){
                                StringBuffer stringBuffer = new StringBuffer();
                                List<String> uploadReceipts =  uploadReceipts(mEntities, detailsEntity.getReceipt(), i - 1);
                                // Joins the URLs with commas and no trailing comma, so [a, b, c]
                                // gives "a,b,c".
                                for (Iterator<String> it = uploadReceipts.iterator(); it.hasNext();) {
                                    String imgsUrl = it.next();
                                    stringBuffer.append(imgsUrl);
                                    if (it.hasNext()){
                                        stringBuffer.append(",");
                                    }
                                }
                                detailsReceiptsJsonObject.put("receipt", stringBuffer);
                            }
                        } else {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (Iterator<String> it = mEntities.get(i - 1).getDetailsEntity().getReceiptUrl().iterator(); it.hasNext();) {
                                String imgsUrl = it.next();
                                stringBuffer.append(imgsUrl);
                                if (it.hasNext()){
                                    stringBuffer.append(",");
                                }
                            }
                            detailsReceiptsJsonObject.put("receipt", stringBuffer);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                detailsReceiptsJson.put(detailsReceiptsJsonObject);
            }
        }
        // Logs the whole array at error level before sending.
        Log.e("submitMeasures: ", JsonUtils.toJsonPlain(detailsReceiptsJson));

        // Sent once. Both outcomes report to the view and hide loading, and only success makes the
        // activity close.
        SubmitRectificationReportRequest request = new SubmitRectificationReportRequest(feedbackId, detailsReceiptsJson);
        request.send(new ResponseCallback<CFFeedbackSubmitBean>() {
            @Override public void onSuccess(CFFeedbackSubmitBean data, String message) {
                if (getView() != null) {
                    getView().onSubmitResult(true, message, data);
                    getView().detachView();
                }
            }

            @Override public void onError(int code, boolean networkError, String message) {
                if (getView() != null) {
                    getView().onSubmitResult(false, message, null);
                    getView().detachView();
                }
            }
        });
    }
}
