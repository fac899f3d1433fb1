package com.zallato.partner.home.mine.product.entity;

/**
 * 入库
 */

public class RepertoryEnterItem {
}
