/*
 * Lists confirmed trade records, one card per TransactionRecord.ResultsetBean, with a single
 * placeholder row when the list is empty. TransactionRecordActivity passes in its own records list
 * and calls notifyDataSetChanged after changing it, so this adapter only reads the list. Binding
 * formats the date, the thousands-separated amount and volume, and the bank account. It shows a
 * failure-reason line only for records whose status name equals one fixed text.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.puboffered.TransactionRecord;
import com.dorrefen.investment.utils.BankUtils;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

public class TransactionRecordAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Owned and changed by the activity; it is read here on every count, type and bind call and
     * must not be null.
     */
    private List<TransactionRecord.ResultsetBean> items;

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the placeholder, matching the viewType check in onCreateViewHolder.
        return items.isEmpty() ? 1 : super.getItemViewType(position);
    }

    /**
     * The argument order is list first, then context, unlike the other adapters in this package.
     */
    public TransactionRecordAdapter(List<TransactionRecord.ResultsetBean> items, Context context) {
        this.items = items;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.empty_view_public_transaction_record, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_recycler_view_tarnsaction_record, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows show only their layout's fixed content.
        if (!(holder instanceof EmptyViewHolder)) {
            // errorMsg holds the return message only when the status name equals the failure text,
            // and is empty otherwise; it decides whether tvErrorMsg is visible. getStatusname must
            // not return null, because equals is called on it.
            String errorMsg = items.get(position).getStatusname().equals("确认失败") ? items.get(position).getReturnmsg() : "";
            ((ViewHolder) holder).tvStatus.setText(items.get(position).getBusinessName() + "  " + items.get(position).getStatusname());
            ((ViewHolder) holder).tvDate.setText(DateUtils.formatCompactDate(items.get(position).getDate()));
            ((ViewHolder) holder).tvErrorMsg.setVisibility(TextUtils.isEmpty(errorMsg) ? View.GONE : View.VISIBLE);
            ((ViewHolder) holder).tvErrorMsg.setText("失败原因：" + items.get(position).getReturnmsg());
            ((ViewHolder) holder).tvFundName.setText(items.get(position).getFundname());
            ((ViewHolder) holder).tvFundCode.setText(items.get(position).getFundcode());
            ((ViewHolder) holder).tvNumber.setText(NumberFormatUtils.formatThousands(items.get(position).getConfirmedamount()) + "元");
            ((ViewHolder) holder).tvBank.setText(BankUtils.formatBankAccount(items.get(position).getBankname(), items.get(position).getDepositacct()));
            ((ViewHolder) holder).tvConfirmVol.setText(NumberFormatUtils.formatThousands(items.get(position).getConfirmedvol()) + "份");
            ((ViewHolder) holder).tvNav.setText(items.get(position).getNav());
            ((ViewHolder) holder).tvCharge.setText(items.get(position).getCharge() + "元");
        }
    }

    @Override
    public int getItemCount() {
        // For example, 0 records gives a count of 1 (the placeholder) and 5 records gives 5.
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * Holds the row's ten text views, which ButterKnife.bind fills in the constructor before any
     * binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_error_msg)
        TextView tvErrorMsg;
        @BindView(R.id.tv_fund_name)
        TextView tvFundName;
        @BindView(R.id.tv_fund_code)
        TextView tvFundCode;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_bank)
        TextView tvBank;
        @BindView(R.id.tv_confirm_vol)
        TextView tvConfirmVol;
        @BindView(R.id.tv_nav)
        TextView tvNav;
        @BindView(R.id.tv_charge)
        TextView tvCharge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
