/*
 * Lists PublicProduct rows in a RecyclerView, each showing the fund name and the value from
 * getAnnualyieldl7d. onCreateViewHolder and onBindViewHolder forward to the public
 * createItemHolder and bindItem. A tap anywhere on a row goes to the registered listener together
 * with the row's adapter position.
 */
package com.dorrefen.investment.home;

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
import com.dorrefen.investment.utils.NumberFormatUtils;

import java.util.List;

/**
 * Extends the raw Adapter type, so onBindViewHolder has to cast to ViewHolder. The cast holds
 * because createItemHolder builds only that class.
 */
public class HomePublicAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {

        void onItemClick(View view, int pos);
    }

    private OnItemClickListener onItemClickListener;
    private List<PublicProduct> publicProducts;

    public HomePublicAdapter(List<PublicProduct> list) {
        this.publicProducts = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_homeproduct_public, parent, false));
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.tvName.setText(publicProducts.get(position).getFundname());
        // The plus and percent signs are added around whatever NumberFormatUtils.formatTwoDecimals
        // returns, with no check of the value's sign.
        holder.tvNumber.setText("+" + NumberFormatUtils.formatTwoDecimals(publicProducts.get(position).getAnnualyieldl7d()) + "%");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return publicProducts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener sits on the whole itemView, so onClick's v is the row view itself.
            itemView.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            if (onItemClickListener != null) {

                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed; the value is handed on unchecked.
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
