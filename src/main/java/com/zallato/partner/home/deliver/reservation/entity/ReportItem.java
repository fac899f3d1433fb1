/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.zallato.partner.home.deliver.reservation.entity;

public class ReportItem {
}
