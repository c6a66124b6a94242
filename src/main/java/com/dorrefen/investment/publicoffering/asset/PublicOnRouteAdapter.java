/*
 * Shows on-route fund orders as rows in a RecyclerView, or one placeholder row when the list is
 * empty. Each row shows the business name, fund name and code, amount title and amount. It also
 * shows one of three status displays, chosen by the record's cancel status code. Row taps and
 * cancel taps both go through the ViewHolder's onClick to the ItemClickListener. The cancel view
 * reports the record's getAppsheetserialno value, and any other click reports its fund code.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.puboffered.PublicOnRouteResult;
import com.dorrefen.investment.utils.BankUtils;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

public class PublicOnRouteAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Shared with the caller by reference, so changes need a notify call. It must not be null,
     * because count and type lookups call isEmpty on it.
     */
    private List<PublicOnRouteResult.ResultsetBean> items;

    /**
     * Implemented by the host to react to taps. onDetailClick receives the row's fund code, and
     * onCancelClick receives its getAppsheetserialno value.
     */
    interface ItemClickListener {
        void onDetailClick(String fundCode);

        void onCancelClick(String serialNo);
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the placeholder, and real rows keep the default type, so onCreateViewHolder's
        // else branch covers them.
        return items.isEmpty() ? 1 : super.getItemViewType(position);
    }

    public PublicOnRouteAdapter(Context context, List<PublicOnRouteResult.ResultsetBean> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.empty_view_public_on_route, parent, false);
            viewHolder = new EmptyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_recycler_view_public_on_route, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder holders show only their layout's fixed content and need no data binding.
        if (!(viewHolder instanceof EmptyViewHolder)) {
            ((ViewHolder) viewHolder).tvStatus.setText(items.get(position).getBusinessName());
            ((ViewHolder) viewHolder).tvFundName.setText(items.get(position).getFundname());
            ((ViewHolder) viewHolder).tvFundCode.setText(items.get(position).getFundcode());
            ((ViewHolder) viewHolder).tvMoneyTitle.setText(items.get(position).getAmountTitle() + " ");
            ((ViewHolder) viewHolder).tvMoney.setText(items.get(position).getViewAmount());
            // There are three display states keyed by getCancelstatus. A value of "00" shows
            // tvDeclared only, and "01" shows the cancel view only. Any other value, null
            // included, shows the to-be-paid block with the formatted bank account. Every branch
            // sets all four views, so a recycled holder never keeps visibility left over from its
            // previous row.
            if ("00".equals(items.get(position).getCancelstatus())) {
                ((ViewHolder) viewHolder).tvCancel.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).tvDeclared.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).llToBePaid.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).tvToBePaid.setVisibility(View.GONE);
            } else if ("01".equals(items.get(position).getCancelstatus())) {
                ((ViewHolder) viewHolder).tvCancel.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).tvDeclared.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).llToBePaid.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).tvToBePaid.setVisibility(View.GONE);
            } else {
                ((ViewHolder) viewHolder).tvCancel.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).tvDeclared.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).llToBePaid.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).tvToBePaid.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).tvBankNumber.setText(BankUtils.formatBankAccount(items.get(position).getBankname(), items.get(position).getDepositacct()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Count is 1 when empty so the placeholder row appears; otherwise it is one row per item.
        return items.isEmpty() ? 1 : items.size();
    }


    /**
     * Declared as an inner class so onClick can read the adapter's listener and items directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_fund_name)
        TextView tvFundName;
        @BindView(R.id.tv_fund_code)
        TextView tvFundCode;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_money_title)
        TextView tvMoneyTitle;
        @BindView(R.id.tv_declared)
        TextView tvDeclared;
        @BindView(R.id.ll_to_be_paid)
        LinearLayout llToBePaid;
        @BindView(R.id.tv_bank_number)
        TextView tvBankNumber;
        @BindView(R.id.tv_to_be_paid)
        TextView tvToBePaid;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields; this must run before tvCancel is used on the next lines.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Both the whole row and tvCancel route to this holder's onClick, and the clicked
            // view's id tells them apart.
            tvCancel.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // getAdapterPosition returns NO_POSITION while the adapter is mid-update, and such
            // clicks are dropped, as are clicks with no listener. The size check also drops stale
            // positions. For example, a tap reported at position 3 after the list shrank to 2
            // items does nothing.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION && position < items.size()) {
                // A tap on tvCancel reports the row's serial value; any other view, which is the
                // row itself, goes to onDetailClick with the fund code.
                if (v.getId() == R.id.tv_cancel) {
                    listener.onCancelClick(items.get(position).getAppsheetserialno());
                } else {
                    listener.onDetailClick(items.get(position).getFundcode());
                }
            }
        }
    }
}
