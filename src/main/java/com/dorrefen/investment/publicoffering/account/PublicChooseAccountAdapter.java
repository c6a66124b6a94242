/*
 * Recycler adapter for choosing a bank card. It shows a single empty-state row when the list has
 * no cards, and otherwise one row per card. Rows whose getPublicStatus is 1 or less are greyed
 * out, show their bottom section and cannot be clicked, unless the adapter was built with
 * clickableAll. Clicks on a row or on its certify view go to an optional OnAccountClickListener,
 * together with the card at that position.
 */
package com.dorrefen.investment.publicoffering.account;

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
import com.dorrefen.investment.bean.bank_card.BankCardResource;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

public class PublicChooseAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BankCardResource> cardList;
    private Context mContext;
    private OnAccountClickListener listener;
    /**
     * When true, every card is shown as active and clickable, whatever its public status.
     */
    private boolean clickableAll;

    public PublicChooseAccountAdapter(List<BankCardResource> cardList, Context mContext, boolean clickableAll) {
        this.cardList = cardList;
        this.mContext = mContext;
        this.clickableAll = clickableAll;
    }

    public void setOnAccountClickListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the empty state. Any non-empty list gets the base type (0), so
        // onCreateViewHolder builds normal rows.
        return cardList.size() == 0 ? 1 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.empty_view_bankcard, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_recyclerview_public_choose_account, parent, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof EmptyViewHolder)) {
            // For example, with clickableAll false, a card with status 1 turns grey and loses row
            // clicks, while status 2 turns blue. Both branches set every property, because
            // recycled holders keep the last row's settings.
            if (cardList.get(position).getPublicStatus() <= 1 && !clickableAll) {
                ((ViewHolder) holder).llRoot.setBackgroundResource(R.drawable.bg_bank_list_grey);
                ((ViewHolder) holder).llBottom.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).llItem.setClickable(false);
            } else {
                ((ViewHolder) holder).llRoot.setBackgroundResource(R.drawable.bg_bank_list_blue);
                ((ViewHolder) holder).llBottom.setVisibility(View.GONE);
                ((ViewHolder) holder).llItem.setClickable(true);
            }

            ((ViewHolder) holder).tvBank.setText(cardList.get(position).getDeposit());
            ((ViewHolder) holder).tvCity.setText(cardList.get(position).getCity());
            ((ViewHolder) holder).tvBranch.setText(cardList.get(position).getSubbranch());
            ((ViewHolder) holder).tvNumber.setText(cardList.get(position).getCardNoMask());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the empty view appears; with 3 cards it reports
        // 3.
        return cardList.size() > 0 ? cardList.size() : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_bank)
        TextView tvBank;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_branch)
        TextView tvBranch;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.tv_certified)
        TextView tvCertified;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding comes first; the click listeners below need llItem and tvCertified to be
            // set.
            ButterKnife.bind(this, itemView);

            llItem.setOnClickListener(this);
            tvCertified.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // The position check skips clicks while the row is being removed or laid out, when
            // getAdapterPosition has no valid index. With no listener set, clicks do nothing.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        listener.onItemClick(cardList.get(getAdapterPosition()));
                        break;
                    case R.id.tv_certified:
                        listener.onCertifyClick(cardList.get(getAdapterPosition()));
                        break;
                }
            }
        }
    }

    /**
     * onItemClick receives row taps; onCertifyClick receives taps on the certify view. Both get
     * the card at the clicked position.
     */
    public interface OnAccountClickListener {
        void onItemClick(BankCardResource bankCard);

        void onCertifyClick(BankCardResource bankCard);
    }
}
