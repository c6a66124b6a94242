package com.prilania.cysdk.model;

import android.graphics.Bitmap;

/**
 * 圈选元素某一层级的截图及说明
 */
public class NodeShot {
    private Bitmap bitmap;
    private String desc;
    private boolean selected;

    public NodeShot(Bitmap bitmap, String desc) {
        this.bitmap = bitmap;
        this.desc = desc;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
