/*
 * RecyclerView holder exposing two TextViews, tvTitle and tvContent, which ButterKnife looks up in
 * the item layout when the holder is constructed.
 */
package com.dorrefen.investment.bean.puboffered;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrefen.investment.R;

public class PublicAssetEmptyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public and non-final because the ButterKnife binding class assigns these fields directly.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public PublicAssetEmptyViewHolder(View itemView) {
        super(itemView);
        // Binds against itemView, so the layout must contain tv_title and tv_content, or binding
        // fails here.
        ButterKnife.bind(this, itemView);
    }
}
