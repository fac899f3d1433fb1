/*
 * Sends one paged exam-list request per call and hands the result to the shared refresh callback,
 * which gets the list view, direction and page from the anonymous subclass below.
 */
package com.zallato.lotusCloud.module.exam.exam_record;

import com.zallato.core.base.refresh.RefreshPresenter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.lotusCloud.module.exam.entity.ExamRecordRst;
import com.zallato.lotusCloud.pub.request.ExamListRequest;

import java.util.List;

public class ExamRecordPresenter extends BasePresenter<ExamRecordView> {

    /**
     * The direction and page are captured as final so that the asynchronous callback can report
     * them back with the response.
     */
    public void loadRecords(final String direction, final int page, final int pageSize) {
        new ExamListRequest(page, pageSize)
                .send(new RefreshPresenter<List<ExamRecordRst>>() {

                    // Resolves the view when the callback asks for it, through the presenter's
                    // getView.
                    @Override
                    protected ListView getListView() {
                        return ExamRecordPresenter.this.getView();
                    }

                    @Override
                    protected String getDirection() {
                        return direction;
                    }

                    @Override
                    protected int getPage() {
                        return page;
                    }

                    // The response is already the item list, so it is returned without mapping.
                    @Override
                    protected List<?> getItems(List<ExamRecordRst> data) {
                        return data;
                    }
                });
    }

}
