package com.dorrefen.investment.widget.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表为空时显示的占位行，不绑定数据。
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
