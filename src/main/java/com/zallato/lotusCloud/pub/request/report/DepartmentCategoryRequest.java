/*
 * Fetches child categories for a given category name by GET. The twoLevel flag set at construction
 * chooses between two endpoints. The category travels in the query string, and the parameter map
 * stays empty.
 */
package com.zallato.lotusCloud.pub.request.report;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.report.pojo.DepartmentCategoryPoJo;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

public class DepartmentCategoryRequest extends BaseLotusRequest<List<DepartmentCategoryPoJo>> {

    /**
     * These are category names that callers can pass to the constructor; the class does not read
     * them itself.
     */
    public static final String COOPERATION_DEPARTMENT = "合作部门";

    public static final String REPORT_CATEGORY = "举报类目";

    private String category;

    private boolean twoLevel;

    public DepartmentCategoryRequest(boolean twoLevel, String category) {
        this.twoLevel = twoLevel;
        this.category = category;
    }

    @Override
    public String getUrlPath() {
        // When twoLevel is true, the path is categoryOfTwo under white; otherwise it is
        // sonCategory. For category X with twoLevel false, the path is
        // /api/m/lotus/sonCategory?category=X.
        return twoLevel ? String.format("/api/m/lotus/white/categoryOfTwo?category=%s", this.category)
                : String.format("/api/m/lotus/sonCategory?category=%s", this.category);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        return null;
    }
}
