package com.zallato.partner.pub.entity;

/**
 * @描述 只是对 Cloneable 的一层简单封装
 */
public interface ICloneable<T> extends Cloneable {

    /**
     * Returns a copy already typed as T, so callers need no cast.
     */
    public T myClone();
}
