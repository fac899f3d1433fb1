/*
 * Declares an empty report-person class with no fields or methods.
 */
package com.zallato.lotusCloud.module.report.pojo;

public class ReportPersonInfoPoJo {

}
