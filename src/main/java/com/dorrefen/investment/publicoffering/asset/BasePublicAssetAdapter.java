/*
 * Abstract RecyclerView adapter base that shows one placeholder row when its list is empty and
 * otherwise hands creation and binding of real rows to subclasses. getItemCount and
 * getItemViewType both check items.isEmpty(), so an empty list yields a single row of view type 1.
 * onCreateViewHolder inflates that row as the empty layout, and onBindViewHolder fills it with the
 * subclass's getEmptyTitle and a clickable link. The link calls AssetListener.onProductClick when
 * a listener has been set.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.puboffered.PublicAssetEmptyViewHolder;
import com.dorrefen.investment.utils.ClickableSpanUtils;

import java.util.List;

public abstract class BasePublicAssetAdapter<T> extends RecyclerView.Adapter {
    protected Context mContext;
    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter. It
     * must not be null, since every count and type lookup calls isEmpty on it.
     */
    protected List<T> items;
    protected AssetListener listener;

    /**
     * Callbacks for the host; the empty row's link triggers onProductClick.
     */
    interface AssetListener {
        void onProductClick();

        void onItemClick(int position);
    }

    public BasePublicAssetAdapter(Context context, List<T> items) {
        this.mContext = context;
        this.items = items;
    }

    public void setListener(AssetListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the placeholder row, and real rows get RecyclerView's default type of
        // 0. Subclasses reading viewType in createItemViewHolder must not use 1 for a real row.
        return items.isEmpty() ? 1 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.empty_view_public_asset, parent, false);
            viewHolder = new PublicAssetEmptyViewHolder(view);
        } else {
            viewHolder = createItemViewHolder(inflater, parent, viewType);
        }
        return viewHolder;
    }

    /**
     * Called for every view type other than 1. The returned holder must not be a
     * PublicAssetEmptyViewHolder, or onBindViewHolder would fill it as the placeholder.
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, not by position. The placeholder holder gets the empty
        // title and link text, and every other holder goes to the subclass's bindItemViewHolder.
        if (!(viewHolder instanceof PublicAssetEmptyViewHolder)) {
            bindItemViewHolder(viewHolder, position);
        } else {
            ((PublicAssetEmptyViewHolder) viewHolder).tvTitle.setText(getEmptyTitle());
            ((PublicAssetEmptyViewHolder) viewHolder).tvContent.setText(ClickableSpanUtils.buildSingleLinkSpan(
                    mContext.getString(R.string.public_asset_view_product_content),
                    ContextCompat.getColor(mContext, R.color.text_blue),
                    4, 9,
                    new ClickableSpanUtils.ClickCallback() {
                        @Override
                        public void onClick() {
                            // The listener is optional; a tap before setListener does nothing.
                            if (listener != null) {
                                listener.onProductClick();
                            }
                        }
                    }));
            ((PublicAssetEmptyViewHolder) viewHolder).tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    protected abstract String getEmptyTitle();

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public int getItemCount() {
        // Adds one row for the placeholder when empty. For example, 0 items gives a count of 1 and
        // 3 items gives 3.
        return items.isEmpty() ? 1 : items.size();
    }
}
