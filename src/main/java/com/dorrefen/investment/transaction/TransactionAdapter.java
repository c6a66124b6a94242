/*
 * Feeds a RecyclerView with one card per Transaction, or a single empty-state view when the list
 * is empty. getItemCount and getItemViewType together pick the empty layout (type 1) for the lone
 * placeholder row; onCreateViewHolder inflates it or the card layout, and onBindViewHolder fills a
 * card with title, latest net value and one row per order, split across two containers. Taps on
 * the title, net value, report, show-all and single order rows are forwarded to an optional
 * OrderActionListener with the item position. The list is shared by reference with the caller, so
 * changes to it need a notify call to show.
 */
package com.dorrefen.investment.transaction;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.transaction.Transaction;
import com.dorrefen.investment.enums.CurrencyType;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.math.BigDecimal;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for strings and colors, and for inflating order rows in onBindViewHolder.
     */
    private Context mContext;
    private List<Transaction> transactions;
    /**
     * May stay null; every click path checks it before calling, so taps are then ignored.
     */
    private OrderActionListener listener;

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored, not copied; changes made to it later alter what the adapter shows once
     * it is notified.
     */
    public TransactionAdapter(Context context, List<Transaction> transactions) {
        this.mContext = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields one placeholder row (see getItemCount), typed 1; otherwise every
        // row gets the default type 0, which is why onCreateViewHolder tests only for 1.
        return transactions.size() == 0 ? 1 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.empty_view_transaction, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_transaction, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The placeholder has nothing to bind; any other holder is this class's ViewHolder, so the
        // casts below hold.
        if (holder instanceof EmptyViewHolder) {
            return;
        }

        String currencyString = "";
        CurrencyType currencyType;
        // Finds the enum constant whose name equals the raise currency string and uses its
        // toString() as the label; with no match the label stays empty, so an amount then ends
        // with a bare trailing space.
        CurrencyType[] currencyTypes = CurrencyType.values();
        for (CurrencyType currencyType1 : currencyTypes) {
            currencyType = currencyType1;
            if(currencyType.name().equals(transactions.get(position).getRaiseCurrency())) {
                currencyString = currencyType.toString();
                break;
            }
        }

        ((ViewHolder) holder).tvTitle.setText(transactions.get(position).getName());

        // 净值
        if (transactions.get(position).getNetValues().size() > 0) {
            // Only the first net value entry is shown, with its assign date cut to the first ten
            // characters; a date shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            String netValues = NumberFormatUtils.formatFourDecimals(transactions.get(position).getNetValues().get(0).getAmount());
            String updateTime = transactions.get(position).getNetValues().get(0).getAssignDate().substring(0, 10) ;
            ((ViewHolder) holder).llNetValue.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tvNetValue.setText(netValues);
            ((ViewHolder) holder).tvUpdateTime.setText(String.format(mContext.getString(R.string.update_time), updateTime));
        } else {
            ((ViewHolder) holder).llNetValue.setVisibility(View.GONE);
        }

        // 报告
        for (Transaction.OrdersBean order : transactions.get(position).getOrders()) {
            int statusVal = order.getStatusVal();
            if (statusVal == 20 || statusVal == 55) {
                continue;
            }
        }
        ((ViewHolder) holder).llReport.setVisibility(View.GONE);

        // 净值和报告
        if (((ViewHolder) holder).llNetValue.getVisibility() == View.VISIBLE || ((ViewHolder) holder).llReport.getVisibility() == View.VISIBLE) {
            ((ViewHolder) holder).llInfo.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).llInfo.setVisibility(View.GONE);
        }

        // 订单
        ((ViewHolder) holder).llOrder1.removeAllViews();
        ((ViewHolder) holder).llOrder2.removeAllViews();
        // Both containers were emptied just above, so rows left from an earlier bind of this
        // recycled holder are dropped before new ones are added; each bind inflates a fresh row
        // per order.
        int size = transactions.get(position).getOrders().size();
        for (int i = 0; i < size; i++) {
            final int index = i;
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (listener != null) {
                        // position is the bind-time value captured by the closure and index is the
                        // order's place in getOrders(), so the listener gets both to locate the
                        // order.
                        listener.onOrderClick(v, position, index);
                    }
                }
            });
            TextView tvPrice = ButterKnife.findById(view, R.id.tv_price);
            TextView tvType = ButterKnife.findById(view, R.id.tv_type);
            TextView tvDate = ButterKnife.findById(view, R.id.tv_date);
            TextView tvTag = ButterKnife.findById(view, R.id.tv_tag);
            ImageView ivIndicator = ButterKnife.findById(view, R.id.iv_indicator);

            // 份额和金额显示
            BigDecimal appointAmount = new BigDecimal(transactions.get(position).getOrders().get(i).getAppointAmount()).divide(BigDecimal.valueOf(10000));
            // 订单类型
            int type =  transactions.get(position).getOrders().get(i).getType();
            // Redemptions (type 3) show a share count: an appointAmount of 25000 becomes 2.5
            // followed by the ten-thousand-share label, and a zero, of any scale since compareTo
            // ignores scale, shows the redeem-all text. Other types show money: 50000 becomes 5
            // plus the ten-thousand label and the currency.
            if (type == 3) {
                // 份额为0时显示全部赎回
                if (appointAmount.compareTo(BigDecimal.ZERO) == 0) {
                    tvPrice.setText(mContext.getString(R.string.redemption_all));
                } else {
                    tvPrice.setText(appointAmount + " " + mContext.getString(R.string.ten_thousand_share));
                }
            } else {
                // 其他类型显示金额
                tvPrice.setText(appointAmount + mContext.getString(R.string.ten_thousand) + " " + currencyString);
            }

            // Types 1 to 5 map to the order1 to order5 strings; any other type leaves the label
            // empty.
            if (type == 1) {
                tvType.setText(mContext.getString(R.string.order1));
            } else if (type == 2) {
                tvType.setText(mContext.getString(R.string.order2));
            } else if (type == 3) {
                tvType.setText(mContext.getString(R.string.order3));
            } else if (type == 4) {
                tvType.setText(mContext.getString(R.string.order4));
            } else if (type == 5) {
                tvType.setText(mContext.getString(R.string.order5));
            } else {
                tvType.setText("");
            }
            // 订单时间
            String orderTime = transactions.get(position).getOrders().get(i).getCreateTime();
            // Shows the first ten characters of the creation time; shorter strings throw.
            tvDate.setText(orderTime.substring(0, 10));
            // 订单状态
            int statusVal = transactions.get(position).getOrders().get(i).getStatusVal();
            // The tag starts visible and only the final else hides it, for statuses outside the
            // listed codes.
            tvTag.setVisibility(View.VISIBLE);
            // Status codes map to tag text and color: 20 and 55 grey canceled; 10, 30, 35, 50, 40
            // and 0 blue; 60, 70 and 80 orange confirming with a blue indicator. For example,
            // status 50 shows the arrival tag in blue.
            if (statusVal == 20 || statusVal == 55) {
                tvTag.setText(R.string.order_tag_canceled); // 已取消
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.order_tag_grey));
                tvTag.setBackgroundResource(R.drawable.bg_tag_order_gray);
                ivIndicator.setBackgroundResource(R.drawable.bg_indicator_order_gray);
            } else if (statusVal == 10 || statusVal == 30) {
                tvTag.setText(R.string.order_tag_reservation_success); // 预约成功
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.order_tag_blue));
                tvTag.setBackgroundResource(R.drawable.bg_tag_order_blue);
                ivIndicator.setBackgroundResource(R.drawable.bg_indicator_order_blue);
            } else if (statusVal == 35 || statusVal == 50) {
                tvTag.setText(R.string.order_tag_arrival); // 到账
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.order_tag_blue));
                tvTag.setBackgroundResource(R.drawable.bg_tag_order_blue);
                ivIndicator.setBackgroundResource(R.drawable.bg_indicator_order_blue);
            } else if (statusVal == 40) {
                tvTag.setText(R.string.order_tag_wait_established); // 待成立
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.order_tag_blue));
                tvTag.setBackgroundResource(R.drawable.bg_tag_order_blue);
                ivIndicator.setBackgroundResource(R.drawable.bg_indicator_order_blue);
            } else if (statusVal == 60) {
                tvTag.setText(R.string.order_tag_confirm); // 确认中
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.order_tag_orange));
                tvTag.setBackgroundResource(R.drawable.bg_tag_order_orange);
                ivIndicator.setBackgroundResource(R.drawable.bg_indicator_order_blue);
            } else if (statusVal == 70) {
                tvTag.setText(R.string.order_tag_confirm); // 确认中
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.order_tag_orange));
                tvTag.setBackgroundResource(R.drawable.bg_tag_order_orange);
                ivIndicator.setBackgroundResource(R.drawable.bg_indicator_order_blue);
            } else if (statusVal == 80) {
                tvTag.setText(R.string.order_tag_confirm); // 确认中
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.order_tag_orange));
                tvTag.setBackgroundResource(R.drawable.bg_tag_order_orange);
                ivIndicator.setBackgroundResource(R.drawable.bg_indicator_order_blue);
            } else if (statusVal == 0) {
                tvTag.setText(R.string.order_tag_reservation_submit); // 预约提交
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.order_tag_blue));
                tvTag.setBackgroundResource(R.drawable.bg_tag_order_blue);
                ivIndicator.setBackgroundResource(R.drawable.bg_indicator_order_blue);
            } else {
                tvTag.setVisibility(View.GONE);
            }
            // The first three orders go to llOrder1; the fourth onward go to llOrder2, whose
            // visibility follows isExpanded below. With 5 orders, indices 0 to 2 land in llOrder1
            // and 3 to 4 in llOrder2.
            if (i < 3) {
                ((ViewHolder) holder).llOrder1.addView(view);
            } else {
                ((ViewHolder) holder).llOrder2.addView(view);
            }
        }

        // llOrder2 is expanded only when the Transaction is marked expanded, so a reused holder
        // shows its own item's state.
        if (transactions.get(position).isExpanded()) {
            ((ViewHolder) holder).llOrder2.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).llOrder2.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).llShowAll.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // Reports one row when the list is empty so the placeholder typed in getItemViewType is
        // drawn; otherwise one row per transaction.
        return transactions.size() > 0 ? transactions.size() : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ll_title) LinearLayout llTitle;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_net_value) TextView tvNetValue;
        @BindView(R.id.tv_update_time) TextView tvUpdateTime;
        @BindView(R.id.ll_info) LinearLayout llInfo;
        @BindView(R.id.ll_net_value) LinearLayout llNetValue;
        @BindView(R.id.ll_report) LinearLayout llReport;
        @BindView(R.id.ll_order1) LinearLayout llOrder1;
        @BindView(R.id.ll_order2) LinearLayout llOrder2;
        @BindView(R.id.tv_show_all) TextView tvShowAll;
        @BindView(R.id.ll_show_all) LinearLayout llShowAll;
        @BindView(R.id.if_more) IconFontView ifMore;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            llTitle.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (listener != null) {
                // Uses getAdapterPosition at click time, which can be RecyclerView.NO_POSITION if
                // the item is being removed or the adapter data changed before the next layout.
                listener.onItemClick(itemView, getAdapterPosition());
            }
        }

        /**
         * These three handlers run through the debounced listeners set up by the generated
         * binding, and like onClick they report the current adapter position.
         */
        @OnClick(R.id.ll_report) public void onReportClick() {
            if (listener != null) {
                listener.onReportClick(itemView, getAdapterPosition());
            }
        }

        @OnClick(R.id.ll_net_value) public void onNetValueClick() {
            if (listener != null) {
                listener.onNetValueClick(itemView, getAdapterPosition());
            }
        }

        /**
         * Reachable only when the card has more than three orders, since llShowAll is hidden
         * otherwise.
         */
        @OnClick(R.id.ll_show_all) public void onShowAllClick() {
            if (listener != null) {
                listener.onShowAllClick(itemView, getAdapterPosition());
            }
        }
    }

    /**
     * Callbacks for card taps; position is the index into the transaction list, and index in
     * onOrderClick is the order's index within that transaction.
     */
    public interface OrderActionListener {
        void onItemClick(View view, int position);

        void onOrderClick(View view, int position, int index);

        void onNetValueClick(View view, int position);

        void onReportClick(View view, int position);

        void onShowAllClick(View view, int position);
    }
}
