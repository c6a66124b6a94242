/*
 * Loads held public funds page by page into BasePublicAssetFragment's list and opens a detail
 * screen for a tapped fund. Each request asks for the current pageIndex. A success stores the page
 * count and passes the fund list to onDataLoaded. A failure shows either the empty state or an
 * error view whose retry calls loadData again.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import rx.Observable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.PublicAsset;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

public class HoldAssetFragment extends BasePublicAssetFragment<PublicAsset.FundAssetsBean> {

  @Override
  public void loadData() {
    Observable<HttpResult<PublicAsset>> call = ApiClient.getApiService().getPublicAssets(pageIndex);
    RequestManager.getInstance().execute(call, new ApiSubscriber<PublicAsset>(mContext) {

      @Override
      protected void onSuccess(PublicAsset object) {
        handleAsset(object);
      }

      protected void handleAsset(PublicAsset asset) {
        // Set before onDataLoaded, which compares it with pageIndex to decide whether to advance
        // and enable load-more.
        totalPages = asset.getTotalPage();
        onDataLoaded(asset.getFundAssets());
      }

      @Override
      protected void onFailure(ErrorType errorType, String resultCode, String resultMsg) {
        // This one message string is shown as an empty list instead of as an error.
        if (getString(R.string.public_unopened_message).equals(resultMsg)) {
         showEmptyState();
        } else {
          showError(mContext, errorType, resultMsg, true, flRoot, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
              VdsAgent.onClick(this, view);
              loadData();
            }
          });
        }
      }

    }, false, ProductListType.DEFAULT,
        ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
  }

  @Override
  public BasePublicAssetAdapter createAdapter() {
    return new HoldAssetAdapter(mContext, dataList);
  }

  @Override
  public void onItemClick(int position) {
    Intent intent = new Intent(getActivity(), PublicAssetDetailActivity.class);
    // The position comes from the tapped row and indexes the same dataList the adapter was given.
    intent.putExtra("fundCode", dataList.get(position).getFundCode());
    startActivity(intent);
  }

  @Override
  public void onEmptyAction() {
    //跳转到公募基金排行
    Uri uri = Uri.parse("jpym://investor/publicRank");
    // Same fixed URI as in DividendsHistoryFragment. It throws ActivityNotFoundException if no app
    // handles it.
    startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }
}
