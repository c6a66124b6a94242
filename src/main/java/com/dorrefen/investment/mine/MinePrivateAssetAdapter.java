/*
 * Renders one row per private asset entry, showing the currency name with 资产 appended and either
 * the formatted amount or a mask. It reads the list supplied by the caller without copying it, so
 * the caller changes the data and then notifies. showAmount toggles masking for all rows, and taps
 * are forwarded with the row's adapter position.
 */
package com.dorrefen.investment.mine;

import android.content.Context;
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
import com.dorrefen.investment.bean.transaction.TotalAsset;
import com.dorrefen.investment.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MinePrivateAssetAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TotalAsset.TypeAmountsBeanXX.TypeAmountsBeanX> assets;
    /**
     * Starts as false, so amounts stay masked until setAmountVisible(true) is called.
     */
    private boolean showAmount;
    private OnAssetClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MinePrivateAssetAdapter(Context mContext, ArrayList<TotalAsset.TypeAmountsBeanXX.TypeAmountsBeanX> datas) {

        this.mContext = mContext;
        assets = datas;
    }

    public void setAmountVisible(boolean visible) {
        showAmount = visible;
        // Rebinds every row so the mask change applies at once.
        notifyDataSetChanged();
    }

    public void setOnAssetClickListener(OnAssetClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_mine_private, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        holder.tvCurrencyName.setText(assets.get(position).getCurrencyName() + "资产");
        if (showAmount) {
            // The formatted amount is followed by the entry's currency alias, or by 元 when the
            // alias is null.
            String currencyAlias = assets.get(position).getCurrencyAlias() != null ? assets.get(position).getCurrencyAlias() : "元";
            holder.tvCurrencyAmount.setText(NumberFormatUtils.formatDouble(assets.get(position).getAmount())
                    + currencyAlias);
        } else {
            holder.tvCurrencyAmount.setText("******");
        }
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_currency_name)
        TextView tvCurrencyName;
        @BindView(R.id.tv_currency_amount)
        TextView tvCurrencyAmount;

        public ViewHolder(View view) {
            super(view);

            // ButterKnife fills the two @BindView fields from this row view.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Taps are ignored when no listener is set. The position is read at click
                    // time, so it reflects the row's current place in the adapter.
                    if (listener != null)
                        listener.onAssetSelected(getAdapterPosition());
                }
            });
        }
    }

    public interface OnAssetClickListener {
        void onAssetSelected(int position);
    }
}
