/*
 * Adapts the shared cancelled-order list for the RecyclerView and always adds one extra row after
 * the orders. When the list is empty, that row is an empty-state view; otherwise it is a footer.
 * getItemViewType picks the row kind from the list size and position, and onCreateViewHolder
 * inflates the matching layout. Only order rows receive data in onBindViewHolder.
 */
package com.dorrefen.investment.transaction;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.transaction.CanceledOrder;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

/**
 * 类说明：撤单记录 适配器
 */

public class CanceledOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CanceledOrder> orders;

    public CanceledOrderAdapter(List<CanceledOrder> orders) {
        this.orders = orders;
    }

    /**
     * Three kinds of row are possible. With 0 orders the count is 1, and position 0 gets type 1,
     * the empty view. With 3 orders the count is 4: positions 0 to 2 get the default type 0, and
     * position 3 gets type 2, the footer.
     */
    @Override
    public int getItemViewType(int position) {
        return orders.size() == 0 ? 1 : position == getItemCount() - 1 ? 2 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1){
            final View v = inflater.inflate(R.layout.empty_view_canceled_order, parent, false);
            vh = new EmptyViewHolder(v);
        } else if(viewType == 2){
            final View v = inflater.inflate(R.layout.view_canceled_order_footer, parent, false);
            vh = new FooterViewHolder(v);
        } else {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_canceled_order, parent, false);
            vh = new CanceledOrderViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position indexes orders directly because order rows come before the footer. Amounts
        // are formatted in units of 10,000 (万元) with the currency name appended, and dates go
        // through the safe dash-to-dot formatter.
        if (holder instanceof CanceledOrderViewHolder){
            ((CanceledOrderViewHolder) holder).tvTitle.setText(orders.get(position).getProjectName());
            ((CanceledOrderViewHolder) holder).tvReservationTime.setText(DateUtils.formatDashToDotDateSafe(orders.get(position).getCreateTime()));
            ((CanceledOrderViewHolder) holder).tvReservationAmount.setText(NumberFormatUtils.formatWanYuan(orders.get(position).getAppointAmount())
                    + orders.get(position).getRaiseCurrencyCH());
            ((CanceledOrderViewHolder) holder).tvCanceledTime.setText(DateUtils.formatDashToDotDateSafe(orders.get(position).getCancelDate()));
            ((CanceledOrderViewHolder) holder).tvCanceledReason.setText(orders.get(position).getCancelReason());
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, or the empty-state row when there are no orders.
        return orders.size() + 1; // footview
    }

    class CanceledOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_reservation_time)
        TextView tvReservationTime;
        @BindView(R.id.tv_reservation_amount)
        TextView tvReservationAmount;
        @BindView(R.id.tv_canceled_time)
        TextView tvCanceledTime;
        @BindView(R.id.tv_canceled_reason)
        TextView tvCanceledReason;


        public CanceledOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Footer row with static content, so nothing is bound to it.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
