/*
 * Adds the appointment list request to NewsPresenter's training calls. loadAppointments sends a
 * VisitListRequest for one page, and its RefreshPresenter callback routes the answer to this
 * presenter's view together with the direction and page of that same call.
 */
package com.zallato.lotusCloud.module.appointment;

import com.zallato.core.base.refresh.RefreshPresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentRst;
import com.zallato.lotusCloud.module.common.presenter.NewsPresenter;
import com.zallato.lotusCloud.pub.request.VisitListRequest;

import java.util.List;

/**
 * Loads the user's appointments page by page. The first-training status and news come from
 * NewsPresenter.
 */
class AppointmentPresenter extends NewsPresenter<AppointmentView> {

    /**
     * Appointments are visits of type 0.
     */
    private static final int VISIT_TYPE_APPOINTMENT = 0;

    public void loadAppointments(final String direction, final int page, int pageSize) {
        // direction and page are final, so the anonymous callback can report them back unchanged
        // with the answer.
        new VisitListRequest(page, pageSize, VISIT_TYPE_APPOINTMENT)
                .send(new RefreshPresenter<List<AppointmentRst>>() {

                    @Override
                    protected ListView getListView() {
                        // The list view is looked up when the answer arrives, not when the request
                        // is sent.
                        return AppointmentPresenter.this.getView();
                    }

                    @Override
                    protected String getDirection() {
                        return direction;
                    }

                    @Override
                    protected int getPage() {
                        return page;
                    }

                    @Override
                    protected List<?> getItems(List<AppointmentRst> data) {
                        // The server list is used as the items unchanged; a null list stays null.
                        return data;
                    }
                });
    }
}
