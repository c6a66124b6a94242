package com.dorrefen.investment.bean.img_product_detail;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.media.MediaItem;

/**
 * 产品详情图片预览项
 */
public class ProductThumbViewInfo implements MediaItem {

    private String url; // 图片地址
    private Rect bounds; // 缩略图在屏幕上的位置

    public ProductThumbViewInfo(String url) {
        this.url = url;
    }

    protected ProductThumbViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Parcelable.Creator<ProductThumbViewInfo> CREATOR = new Parcelable.Creator<ProductThumbViewInfo>() {
        @Override
        public ProductThumbViewInfo createFromParcel(Parcel source) {
            return new ProductThumbViewInfo(source);
        }

        @Override
        public ProductThumbViewInfo[] newArray(int size) {
            return new ProductThumbViewInfo[size];
        }
    };
}
