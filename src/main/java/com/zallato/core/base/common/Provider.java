package com.zallato.core.base.common;

/**
 * 定义了一个数据提供者接口，用于获取数据
 *T 返回的对象类型
 *
 */
public interface Provider<T> extends Cloneable {
    /**
     * Implementations decide whether each call returns a new or a shared object.
     */
    T get();
}
