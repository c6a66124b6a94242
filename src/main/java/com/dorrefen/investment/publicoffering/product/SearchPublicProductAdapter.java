/*
 * Shows a list of PublicProduct in a RecyclerView, one row per product with its fund name and fund
 * code. onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and bindItem, and
 * each holder listens for taps on its whole row. A tap looks up the row's current adapter position
 * in the same list and passes that product's fund code to the listener set through
 * setOnItemClickListener, if there is one.
 */
package com.dorrefen.investment.publicoffering.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.product.PublicProduct;

import java.util.List;

public class SearchPublicProductAdapter extends RecyclerView.Adapter {
    private List<PublicProduct> products;
    private Context mContext;
    private OnItemClickListener itemClickListener;

    public SearchPublicProductAdapter(List<PublicProduct> products, Context mContext) {
        this.products = products;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder, which only creates
        // ProductViewHolder.
        bindItem((ProductViewHolder) holder, position);
    }
    interface OnItemClickListener {
        void onClick(String fundcode);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public  ProductViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against it.
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view_public_search, parent, false);
        return new ProductViewHolder(holder);
    }

    public void bindItem(ProductViewHolder holder, int position) {
        holder.fundNameText.setText(products.get(position).getFundname());
        holder.fundCodeText.setText(products.get(position).getFundcode());
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list given to the constructor, so the adapter and
        // bindItem always index the same list.
        return products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView fundNameText;
        private TextView fundCodeText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            fundNameText = (TextView) itemView.findViewById(R.id.tv_fund_name);
            fundCodeText = (TextView) itemView.findViewById(R.id.tv_fund_code);
            itemView.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // getAdapterPosition returns NO_POSITION while a row is being removed or its position
            // waits for a layout pass, so a tap at that moment is ignored instead of indexing the
            // list with -1.
            if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onClick(products.get(getAdapterPosition()).getFundcode());
            }
        }
    }
}
