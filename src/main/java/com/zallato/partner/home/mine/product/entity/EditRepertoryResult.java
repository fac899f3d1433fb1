package com.zallato.partner.home.mine.product.entity;

/**
 * 修改库存结果
 */

public class EditRepertoryResult {
}
