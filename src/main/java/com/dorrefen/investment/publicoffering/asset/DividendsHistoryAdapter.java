/*
 * Shows dividend records as list rows. createItemViewHolder inflates the row layout,
 * bindItemViewHolder fills it from the item at the given position, and getEmptyTitle supplies the
 * text for when there are no records. items and mContext come from BasePublicAssetAdapter.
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

import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.puboffered.DividendsHistory;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;

import java.util.List;

public class DividendsHistoryAdapter extends BasePublicAssetAdapter<DividendsHistory.ResultsetBean> {

  public DividendsHistoryAdapter(Context context, List<DividendsHistory.ResultsetBean> list) {
    super(context, list);
  }

  @Override
  protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return new DividendsHistoryAdapter.ViewHolder(inflater.inflate(R.layout.item_recycler_view_dividends_history, parent, false));
  }

  /**
   * The amount goes through formatThousands, and the confirmation date goes through
   * formatCompactDate behind a fixed label prefix. Code and name are shown as received.
   */
  @Override
  protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((DividendsHistoryAdapter.ViewHolder) holder).tvFundName.setText(items.get(position).getFundname());
    ((DividendsHistoryAdapter.ViewHolder) holder).tvFundCode.setText(items.get(position).getFundcode());
    ((DividendsHistoryAdapter.ViewHolder) holder).tvDividends.setText(NumberFormatUtils.formatThousands(items.get(position).getConfirmedamount()));
    ((DividendsHistoryAdapter.ViewHolder) holder).tvDividendsDate.setText("分红日：" + DateUtils.formatCompactDate(items.get(position).getTransactioncfmdate()));

  }

  @Override
  protected String getEmptyTitle() {
    // Read from resources on each call, so it follows the current configuration.
    return mContext.getResources().getString(R.string.public_asset_no_dividends_title);
  }

  /**
   * Row holder whose four fields ButterKnife.bind fills through
   * DividendsHistoryAdapter$ViewHolder_ViewBinding.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_fund_name)
    TextView tvFundName;
    @BindView(R.id.tv_fund_code)
    TextView tvFundCode;
    @BindView(R.id.tv_dividends)
    TextView tvDividends;
    @BindView(R.id.tv_dividends_date)
    TextView tvDividendsDate;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
