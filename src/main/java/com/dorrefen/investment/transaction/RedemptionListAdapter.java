package com.dorrefen.investment.transaction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.transaction.RedemptionOrderBean;
import com.dorrefen.investment.utils.DateUtils;

import java.util.List;

/**
 * 赎回订单列表 适配器
 */
public class RedemptionListAdapter extends RecyclerView.Adapter<RedemptionListAdapter.ViewHolder> {

    private Context mContext;
    private List<RedemptionOrderBean.DataList> orders;

    public RedemptionListAdapter(Context context, List<RedemptionOrderBean.DataList> orders) {
        this.mContext = context;
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_redemption_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RedemptionOrderBean.DataList order = orders.get(position);
        holder.tvTitle.setText(order.getProjectName());
        holder.tvAmount.setText(order.getRedeemAmount());
        holder.tvDate.setText(DateUtils.formatDashToDotDateSafe(order.getRedeemDate()));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAmount;
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = ButterKnife.findById(itemView, R.id.tv_title);
            tvAmount = ButterKnife.findById(itemView, R.id.tv_amount);
            tvDate = ButterKnife.findById(itemView, R.id.tv_date);
        }
    }
}
