/*
 * Feeds the user's bank cards into a RecyclerView, showing a single placeholder row when the list
 * is empty and otherwise one card row per entry. Whether a row shows the certify link and the
 * bottom edit/delete bar depends on the readOnly flag, the current user's public-fund status from
 * UserManager, and each card's public status and validity. Taps on a row are routed by the inner
 * holder to the listener set through setOnBankCardClickListener; with no listener set they do
 * nothing.
 */
package com.dorrefen.investment.bank;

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
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; adapter positions index into it directly.
     */
    private List<BankCardResource> cards;
    private Context mContext;
    private OnBankCardClickListener listener;
    /**
     * When true, rows hide both the certify link and the bottom action bar.
     */
    private boolean readOnly;

    public BankCardAdapter(Context context, List<BankCardResource> cards, boolean readOnly) {
        this.mContext = context;
        this.cards = cards;
        this.readOnly = readOnly;
    }

    public void setOnBankCardClickListener(OnBankCardClickListener listener) {
        this.listener = listener;
    }

    // view type 1 shows the empty placeholder
    @Override
    public int getItemViewType(int position) {
        // Every position gets type 1 when the list is empty; otherwise the default type, which
        // onCreateViewHolder treats as a card row.
        return (cards.size() == 0) ? 1 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            View itemView = layoutInflater.inflate(R.layout.empty_view_bankcard, parent, false);
            viewHolder = new EmptyViewHolder(itemView);
        } else {
            View itemView = layoutInflater.inflate(R.layout.item_recyclerview_my_bank_card, parent, false);
            viewHolder = new ViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder has nothing to bind; every other holder is this adapter's ViewHolder.
        if (!(holder instanceof EmptyViewHolder)) {
            // The certify link shows only when the list is not readOnly, the user has a
            // public-fund account and this card's publicStatus is exactly 1; for example status 0
            // or 2 hides it.
            if (readOnly) {
                ((ViewHolder) holder).llCertified.setVisibility(View.GONE);
            } else if (UserManager.getUser().isPubOpened()){
                //已开通公募账户
                if (cards.get(position).getPublicStatus() > 1) {
                    ((ViewHolder) holder).llCertified.setVisibility(View.GONE);
                } else if (cards.get(position).getPublicStatus() == 1){
                    ((ViewHolder) holder).llCertified.setVisibility(View.VISIBLE);
                }else {
                    ((ViewHolder) holder).llCertified.setVisibility(View.GONE);
                }
            } else {
                //未开通公募账户
                ((ViewHolder) holder).llCertified.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).tvPublic.setVisibility(View.GONE);
            ((ViewHolder) holder).llRoot.setBackgroundResource(R.drawable.bg_bank_list_blue);
            ((ViewHolder) holder).tvBank.setText(cards.get(position).getDeposit());
            ((ViewHolder) holder).tvCity.setText(cards.get(position).getCity());
            ((ViewHolder) holder).tvBranch.setText(cards.get(position).getSubbranch());
            ((ViewHolder) holder).tvNumber.setText(cards.get(position).getCardNoMask());

            // The bottom bar uses the same readOnly check but accepts any status up to 1, so a
            // card with status 0 on an editable list shows edit/delete without the certify link;
            // below, llEdit becomes INVISIBLE for valid cards, keeping its space in the bar.
            if ( !readOnly && cards.get(position).getPublicStatus() <= 1) {
                ((ViewHolder) holder).llBottom.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).llBottom.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).llEdit.setVisibility(cards.get(position).isValidity()?View.INVISIBLE:View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one item for an empty list so the placeholder row is laid out; otherwise the
        // card count.
        return cards.size() > 0 ? cards.size() : 1;
    }

    /**
     * Inner rather than static, so its clicks can read the adapter's listener and cards.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.tv_bank)
        TextView tvBank;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_branch)
        TextView tvBranch;
        @BindView(R.id.tv_public)
        TextView tvPublic;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.ll_edit)
        LinearLayout llEdit;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.ll_certified)
        LinearLayout llCertified;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener registration below, since the fields are null
            // until bind fills them.
            ButterKnife.bind(this, itemView);

            llItem.setOnClickListener(this);
            llEdit.setOnClickListener(this);
            llDelete.setOnClickListener(this);
            llCertified.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // The click is reported to VdsAgent before dispatch, even when no listener is set.
            VdsAgent.onClick(this, v);
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.ll_item:
                        // Item, edit and delete pass getAdapterPosition() unchecked, so the
                        // listener may receive RecyclerView.NO_POSITION and has to handle it.
                        listener.onItemClick(itemView, getAdapterPosition());
                        break;
                    case R.id.ll_edit:
                        listener.onEditClick(itemView, getAdapterPosition());
                        break;
                    case R.id.ll_delete:
                        listener.onDeleteClick(itemView, getAdapterPosition());
                        break;
                    case R.id.ll_certified:
                        // Only this branch checks NO_POSITION, and it resolves the card itself so
                        // the listener gets the resource instead of an index.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onCertifiedClick(cards.get(position));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Three callbacks receive the row's item view and adapter position; the certify callback
     * receives the card.
     */
    public interface OnBankCardClickListener {
        void onItemClick(View view, int position);

        void onEditClick(View view, int position);

        void onCertifiedClick(BankCardResource bankCard);

        void onDeleteClick(View view, int position);
    }
}
