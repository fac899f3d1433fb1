package com.zallato.partner.pub.entity;

/**
 * The "query" object that a paged list response carries beside its data (read through a
 * TypedCallback); the order list receives it but reads none of its fields.
 */
public class QueryInfo {
}
