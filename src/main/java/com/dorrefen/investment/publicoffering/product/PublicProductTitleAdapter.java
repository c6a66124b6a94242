/*
 * A RecyclerView adapter that shows public products as rows of fund name and code with alternating
 * backgrounds, and reports a tapped row's fund code to an optional FundCodeListener. The
 * constructor stores the caller's list by reference without copying it, so any change to that list
 * shows after the usual notify calls. Each row is inflated into a ViewHolder whose two TextViews
 * ButterKnife binds.
 */
package com.dorrefen.investment.publicoffering.product;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.product.PublicProduct;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

public class PublicProductTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PublicProduct> products;
    private FundCodeListener itemClickListener;

    public void setItemClickListener(FundCodeListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    interface FundCodeListener {
        public void onClick(String fundCode);
    }

    public PublicProductTitleAdapter(Context context, List<PublicProduct> source) {
        this.mContext = context;
        this.products = source;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_view_public_product_title, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders of type EmptyViewHolder are left untouched.
        if (holder instanceof EmptyViewHolder)
            return;
        // Even positions are grey and odd positions are white: row 0 is grey, row 1 is white.
        if (position % 2 == 0)
            ((ViewHolder) holder).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.public_rank_item_grey));
        else
            ((ViewHolder) holder).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        ((ViewHolder) holder).name.setText(products.get(position).getFundname());
        ((ViewHolder) holder).code.setText(products.get(position).getFundcode());
        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The listener is read at tap time, so setting it after binding still takes
                // effect; while it is null, taps are ignored. The position is the one captured
                // when the row was bound.
                if (itemClickListener != null)
                    itemClickListener.onClick(products.get(position).getFundcode());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0 rows.
        return products.isEmpty() ? 0 : products.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_code)
        TextView code;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here runs the generated ViewHolder binding, which fills name and code.
            ButterKnife.bind(this, itemView);
        }
    }
}
