/*
 * Plain mutable holder pairing an image string with two boolean flags, each readable and writable
 * through its own getter and setter.
 */
package com.zallato.lotusCloud.pub.bean;

public class FileBean {
    // 图片
    private String img;
    // 是否添加图片
    private boolean isAdd;

    private boolean modify;

    /**
     * All three values must be supplied up front; there is no no-argument constructor.
     */
    public FileBean(String img, boolean isAdd, boolean modify) {
        this.img = img;
        this.isAdd = isAdd;
        this.modify = modify;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }
}
