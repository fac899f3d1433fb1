package com.zallato.partner.home.mine.product.screport.entity;

import java.io.Serializable;

/**
 * 验货整改反馈实体类
 */

public class CFFeedbackSecSubmitBean implements Serializable {
}
