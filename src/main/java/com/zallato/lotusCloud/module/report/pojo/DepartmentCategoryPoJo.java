/*
 * Holds one category or department as an id, which is sent, and a name, which is shown.
 */
package com.zallato.lotusCloud.module.report.pojo;

/**
 * A report category or a department a report can be addressed to.
 */
public class DepartmentCategoryPoJo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
