/*
 * Renders fixed investment plans as RecyclerView rows, using items, mContext and listener
 * inherited from BasePublicAssetAdapter. createItemViewHolder inflates one row layout and wraps it
 * in ViewHolder, whose constructor binds its fields. bindItemViewHolder then fills the name, code,
 * amounts and dates from the plan at that position. A plan with status "C" is labeled as
 * terminated, greyed out and given no click handler. Every other plan keeps normal colors and
 * forwards taps to the listener with its position.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.puboffered.FixedPlan;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;

import java.util.List;

public class InvestmentPlanAdapter extends BasePublicAssetAdapter<FixedPlan.ResultsetBean> {
    public InvestmentPlanAdapter(Context mContext, List<FixedPlan.ResultsetBean> items) {
        super(mContext, items);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup
        parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_recycler_view_investment_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tvFundName.setText(items.get(position).getFundname());
        ((ViewHolder) holder).tvFundCode.setText(items.get(position).getFundcode());
        ((ViewHolder) holder).tvMutualFundNumber.setText(NumberFormatUtils.formatThousands
            (items.get(position).getFirstinvestamount()));
        ((ViewHolder) holder).tvTotalNumber.setText(NumberFormatUtils.formatThousands(items.get
            (position).getTotalsuccamount()));
        ((ViewHolder) holder).tvNextNumber.setText(DateUtils.formatCompactDate(items.get(position).getNextinvestdate()));
        ((ViewHolder) holder).tvStartNmuber.setText(DateUtils.formatCompactDate(items.get
            (position).getFirstinvestdate()));

        // Only "C" produces a label (the terminated text); "N" and any other code leave status
        // empty, which below means the plan is treated as active. getStatus must not return null,
        // because switching on a null String throws NullPointerException.
        String status = "";
        switch (items.get(position).getStatus()) {
            case "C":
                status = "已终止";
                break;
            case "N":
                status = "";
                break;
        }
        ((ViewHolder) holder).tvStatus.setText(status);

        ((ViewHolder) holder).itemView.setOnClickListener(null);
        // Holders are recycled, so the listener is cleared above and every color is set in both
        // branches. Without that, a terminated row reusing an active row's holder would keep its
        // old click handler and colors. tvStatus and tvFundCode colors are never changed here.
        if (TextUtils.isEmpty(status)) {
            ((ViewHolder)
                holder).tvFundName.setTextColor(ContextCompat.getColor(mContext, R.color.item_title));
            ((ViewHolder) holder).tvMutualFundNumber.setTextColor(ContextCompat.getColor
                (mContext, R.color.title_orange));
            ((ViewHolder) holder).tvTotalNumber.setTextColor(ContextCompat.getColor(mContext,
                R.color.item_title));
            ((ViewHolder) holder).tvNextNumber.setTextColor(ContextCompat.getColor(mContext, R
                .color.title_orange));
            ((ViewHolder) holder).tvStartNmuber.setTextColor(ContextCompat.getColor(mContext,
                R.color.item_title));
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    // Reports the click to the instrumentation agent before the listener runs.
                    VdsAgent.onClick(this, view);
                    // position is the final parameter captured at bind time; when no listener is
                    // set, the tap does nothing.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        } else {
            ((ViewHolder) holder).tvFundName.setTextColor(ContextCompat.getColor(mContext, R
                .color.text_grey));
            ((ViewHolder) holder).tvMutualFundNumber.setTextColor(ContextCompat.getColor
                (mContext, R.color.text_grey));
            ((ViewHolder) holder).tvTotalNumber.setTextColor(ContextCompat.getColor(mContext, R
                .color.text_grey));
            ((ViewHolder) holder).tvNextNumber.setTextColor(ContextCompat.getColor(mContext, R
                .color.text_grey));
            ((ViewHolder) holder).tvStartNmuber.setTextColor(ContextCompat.getColor(mContext, R
                .color.text_grey));
        }
    }

    @Override
    protected String getEmptyTitle() {
        // Supplies the title the base adapter shows when the plan list is empty.
        return mContext.getResources().getString(R.string.public_asset_no_mutual_fund_title);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_fund_name)
        TextView tvFundName;
        @BindView(R.id.tv_fund_code)
        TextView tvFundCode;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_mutual_fund_number)
        TextView tvMutualFundNumber;
        @BindView(R.id.tv_total_number)
        TextView tvTotalNumber;
        @BindView(R.id.tv_next_number)
        TextView tvNextNumber;
        @BindView(R.id.tv_start_number)
        TextView tvStartNmuber;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding, in the constructor, so
            // they exist before any bindItemViewHolder call.
            ButterKnife.bind(this, view);
        }
    }
}
