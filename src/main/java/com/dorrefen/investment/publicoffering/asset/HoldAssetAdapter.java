/*
 * Shows held funds as list rows. createItemViewHolder inflates the row layout, and
 * bindItemViewHolder fills seven fields from the item at the given position and makes the whole
 * row clickable. getEmptyTitle supplies the text for an empty list. Row clicks go to the base
 * adapter's listener, which BasePublicAssetFragment sets to call its own onItemClick.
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
import com.dorrefen.investment.bean.puboffered.PublicAsset;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;

import java.util.List;

public class HoldAssetAdapter extends BasePublicAssetAdapter<PublicAsset.FundAssetsBean> {

  public HoldAssetAdapter(Context context, List<PublicAsset.FundAssetsBean> list) {
    super(context, list);
  }

  @Override
  protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return new HoldAssetAdapter.ViewHolder(inflater.inflate(R.layout.item_recycler_view_hold_asset, parent, false));
  }

  /**
   * Market value and both income figures pass through formatThousands, and getUnitNav is set
   * without formatting. The value title puts the getNavDate value, formatted by
   * formatCompactToShortDate, in parentheses after a fixed label.
   */
  @Override
  protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ((ViewHolder) holder).tvFundName.setText(items.get(position).getFundName());
    ((ViewHolder) holder).tvFundCode.setText(items.get(position).getFundCode());
    ((ViewHolder) holder).tvMarketVal.setText(NumberFormatUtils.formatThousands(items.get(position).getTotalMarketValue()));
    ((ViewHolder) holder).tvUnitNav.setText(items.get(position).getUnitNav());
    ((ViewHolder) holder).tvYesterdayIncome.setText(NumberFormatUtils.formatThousands(items.get(position).getTotalYesIncome()));
    ((ViewHolder) holder).tvUnitNavTitle.setText("单位净值("+DateUtils.formatCompactToShortDate(items.get(position).getNavDate())+")");
    ((ViewHolder) holder).tvTotalIncome.setText(NumberFormatUtils.formatThousands(items.get(position).getTotalAddIncome()));

    ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        // position is the one captured when the row was bound. Clicks are ignored while no
        // listener is set.
        if (listener != null) {
          listener.onItemClick(position);
        }
      }
    });
  }

  @Override
  protected String getEmptyTitle() {
    return mContext.getResources().getString(R.string.public_asset_no_hold_title);
  }

  /**
   * Row holder whose seven fields ButterKnife.bind fills through
   * HoldAssetAdapter$ViewHolder_ViewBinding.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_fund_name)
    TextView tvFundName;
    @BindView(R.id.tv_fund_code)
    TextView tvFundCode;
    @BindView(R.id.tv_market_val)
    TextView tvMarketVal;
    @BindView(R.id.tv_unitnav)
    TextView tvUnitNav;
    @BindView(R.id.tv_unitnav_title)
    TextView tvUnitNavTitle;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
