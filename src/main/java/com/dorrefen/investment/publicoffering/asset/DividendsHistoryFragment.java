/*
 * Loads dividend history page by page into the paged list of BasePublicAssetFragment. Each request
 * asks for the current pageIndex. A success stores the total page count and hands the records to
 * onDataLoaded. A failure shows either the empty state or an error view with a retry action.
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
import com.dorrefen.investment.bean.puboffered.DividendsHistory;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

public class DividendsHistoryFragment extends BasePublicAssetFragment<DividendsHistory.ResultsetBean> {

  @Override
  public void loadData() {
    Observable<HttpResult<DividendsHistory>> call = ApiClient.getApiService().getDividendsHistory(pageIndex);
    RequestManager.getInstance().execute(call, new ApiSubscriber<DividendsHistory>(getActivity()) {

      @Override
      protected void onSuccess(DividendsHistory object) {
        handleHistory(object);
      }

      protected void handleHistory(DividendsHistory history) {
        // totalPages must be set before onDataLoaded, which compares it with pageIndex.
        totalPages = history.getTotalpage();
        onDataLoaded(history.getResultset());
      }

      @Override
      protected void onFailure(ErrorType errorType, String resultCode, String resultMsg) {
        // A failure whose message equals the public_unopened_message string is shown as an empty
        // list, not as an error.
        if (getString(R.string.public_unopened_message).equals(resultMsg)) {
         showEmptyState();
        } else {
          showError(mContext, errorType, resultMsg, true, flRoot, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
              VdsAgent.onClick(this, view);
              // The retry requests the same pageIndex again, because a failure does not advance
              // it.
              loadData();
            }
          });
        }
      }


    }, false, ProductListType.DEFAULT,
        ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
  }

  @Override
  public BasePublicAssetAdapter createAdapter() {
    return new DividendsHistoryAdapter(mContext, dataList);
  }

  @Override
  public void onItemClick(int position) {

  }

  @Override
  public void onEmptyAction() {
    //跳转到公募基金排行
    Uri uri = Uri.parse("jpym://investor/publicRank");
    // Opens a fixed URI with ACTION_VIEW. startActivity throws ActivityNotFoundException if
    // nothing on the device handles it.
    startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }
}
