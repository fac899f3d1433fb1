package com.zallato.core.base.contract;

/**
 * 基础View接口
 */

public interface BaseView {
}
