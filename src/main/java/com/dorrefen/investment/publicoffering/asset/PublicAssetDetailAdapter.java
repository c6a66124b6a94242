/*
 * Adapter that shows one row per fund card: a bank and card label, the shares available to redeem
 * with the 份 unit, and a redeem button. Whether the button is usable comes from the shared
 * `canRedeem` flag. Taps reach the OnRedeemListener with the card for that row. `setCanRedeem` and
 * `setOnRedeemListener` only affect rows bound after the call. Rows already on screen change only
 * when they are bound again.
 */
package com.dorrefen.investment.publicoffering.asset;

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
import com.dorrefen.investment.bean.puboffered.PublicAssetDetail;
import com.dorrefen.investment.utils.BankUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;

import java.util.List;

public class PublicAssetDetailAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Holds the caller's list by reference, so the rows follow changes the caller makes to it once
     * the adapter is notified.
     */
    private List<PublicAssetDetail.FundCardsBean> fundCards;
    private boolean canRedeem;
    private OnRedeemListener redeemListener;

    public void setOnRedeemListener(OnRedeemListener redeemListener) {
        this.redeemListener = redeemListener;
    }

    public PublicAssetDetailAdapter(List<PublicAssetDetail.FundCardsBean> fundCardsBeanList, Context mContext){
        this.fundCards = fundCardsBeanList;
        this.mContext = mContext;
    }

    public void setCanRedeem(boolean canRedeem) {
        this.canRedeem = canRedeem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view_public_asset_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Builds the label from the card's bank name and card number; `position` indexes straight
        // into `fundCards`.
        String bank = BankUtils.formatBankCard(fundCards.get(position).getBankName(), fundCards.get(position).getCardNo());
        ((ViewHolder)holder).tvBnak.setText(bank);
        ((ViewHolder)holder).tvRedemptionNumber.setText(NumberFormatUtils.formatThousands(fundCards.get(position).getTotalAvailableModel()) + "份");
        // When redeeming is off, the button gets the grey background and is disabled, so it does
        // not dispatch taps.
        if (!canRedeem) {
            ((ViewHolder)holder).btnRedemption.setBackgroundResource(R.drawable.bg_public_asset_redemption_grey);
            ((ViewHolder)holder).btnRedemption.setEnabled(false);
        } else {
            ((ViewHolder)holder).btnRedemption.setBackgroundResource(R.drawable.bg_public_asset_redemption);
            ((ViewHolder)holder).btnRedemption.setEnabled(true);
            // The listener is attached only if one exists at bind time. The click reads
            // `fundCards` at the captured `position`, so it reports the card that sits at that
            // index when tapped.
            if (redeemListener != null) {
                ((ViewHolder)holder).btnRedemption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        // Reports the tap to the GrowingIO SDK before the redeem callback runs.
                        VdsAgent.onClick(this, view);
                        redeemListener.onRedeem(fundCards.get(position));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the shared list, so `fundCards` must not be null.
        return fundCards.size();
    }


    /**
     * Its fields are filled by PublicAssetDetailAdapter$ViewHolder_ViewBinding through the
     * ButterKnife.bind call in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_bank)
        TextView tvBnak;
        @BindView(R.id.tv_redemption_number)
        TextView tvRedemptionNumber;
        @BindView(R.id.btn_redemption)
        TextView btnRedemption;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface OnRedeemListener {
        void onRedeem(PublicAssetDetail.FundCardsBean fundCard);
    }
}
