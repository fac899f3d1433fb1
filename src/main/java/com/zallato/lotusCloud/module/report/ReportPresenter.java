/*
 * Sends the report screen's network requests and hands each outcome to the attached ReportView.
 * Each public method builds one request and sends it with an anonymous ResponseCallback. The
 * success and error paths both check getView() for null first, so a response that arrives after
 * the view is gone is dropped. The two submit methods take the same arguments but use different
 * request types and report to different view callbacks. The category loader passes its boolean
 * back so the view can tell which list arrived.
 */
package com.zallato.lotusCloud.module.report;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.report.pojo.DepartmentCategoryPoJo;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.pub.request.report.DepartmentCategoryRequest;
import com.zallato.lotusCloud.pub.request.report.UpdateReportOtherRequest;
import com.zallato.lotusCloud.pub.request.report.UpdateReportRequest;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.util.List;

public class ReportPresenter extends BasePresenter<ReportView> {

    /**
     * 提交举报
     * @param reportCategoryId 举报分类ID
     * @param reportCategoryName 举报分类名称
     * @param reportContent 举报内容
     * @param reportDepartment 部门
     * @param reportDepartmentId 部门ID
     * @param reportObject 举报对象
     * @param reportTitle 举报标题
     * @param reportAttachment 附件
     */
    public void submitReport(String reportCategoryId, String reportCategoryName, String reportContent,
                             String reportDepartment, String reportDepartmentId, String reportObject,
                             String reportTitle, String reportAttachment) {

        // Uses UpdateReportOtherRequest, and both outcomes are reported through
        // onQueryCodeReceived rather than onReportSubmitted.
        new UpdateReportOtherRequest(reportCategoryId, reportCategoryName, reportContent,
                reportDepartment, reportDepartmentId, reportObject, reportTitle, reportAttachment)
                .send(new ResponseCallback<ReportDetailPoJo>() {

                    @Override
                    public void onSuccess(ReportDetailPoJo result, String msg) {
                        if (getView() != null) {
                            // A success with no body is reported as a failure with a fixed
                            // message, so the view never gets a success flag together with a null
                            // detail.
                            if (result == null) {
                                getView().onQueryCodeReceived(false, null, "举报结果为空");
                                return;
                            }
                            getView().onQueryCodeReceived(true, result, msg);
                        }
                    }

                    @Override
                    public void onError(int code, boolean auth, String msg) {
                        if (getView() != null) {
                            // The error code and auth flag are not used here; only the message
                            // reaches the view.
                            getView().onQueryCodeReceived(false, null, msg);
                        }
                    }
                });
    }


    /**
     * Takes the same parameters as submitReport but sends UpdateReportRequest and reports to
     * onReportSubmitted. Unlike submitReport, a null result on success is passed on with the
     * success flag set.
     */
    public void submitReportVariant(String reportCategoryId, String reportCategoryName, String reportContent,
                                    String reportDepartment, String reportDepartmentId, String reportObject,
                                    String reportTitle, String reportAttachment) {

        new UpdateReportRequest(reportCategoryId, reportCategoryName, reportContent,
                reportDepartment, reportDepartmentId, reportObject, reportTitle, reportAttachment)
                .send(new ResponseCallback<ReportDetailPoJo>() {

                    @Override
                    public void onSuccess(ReportDetailPoJo result, String msg) {
                        if (getView() != null) {
                            getView().onReportSubmitted(true, result, msg);
                        }
                    }

                    @Override
                    public void onError(int code, boolean auth, String msg) {
                        if (getView() != null) {
                            getView().onReportSubmitted(false, null, msg);
                        }
                    }
                });
    }

    public void loadCategories(boolean flag, boolean isCooperation) {
        // isCooperation picks which set is requested: true asks for the cooperation-department
        // list, false for the report-category list. flag is passed to the request unchanged.
        String category = isCooperation ? "合作部门" : "举报类目";
        new DepartmentCategoryRequest(flag, category).send(new ResponseCallback<List<DepartmentCategoryPoJo>>() {

            @Override
            public void onSuccess(List<DepartmentCategoryPoJo> result, String msg) {
                if (getView() != null) {
                    // isCooperation is passed back so the view can route the list to the right
                    // place, since both kinds of load share this one callback.
                    getView().onCategoryOptionsLoaded(true, isCooperation, result, msg);
                }
            }

            @Override
            public void onError(int code, boolean auth, String msg) {
                if (getView() != null) {
                    // On failure the list is null and isCooperation is still passed, so the view
                    // knows which load failed.
                    getView().onCategoryOptionsLoaded(false, isCooperation, null, msg);
                }
            }
        });
    }
}
