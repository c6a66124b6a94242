/*
 * Loads the user's fixed investment plans page by page and shows them through an
 * InvestmentPlanAdapter hosted by the base public-asset fragment. loadData requests the current
 * pageIndex, stores the server's page count in totalPages and passes the rows to onDataLoaded.
 * Tapping a row opens MutualFundAssetDetailActivity with that plan as JSON. The empty-state action
 * opens the public ranking page through a deep link.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import rx.Observable;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.FixedPlan;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

public class InvestmentPlanFragment extends BasePublicAssetFragment<FixedPlan.ResultsetBean> {
    @Override
    public void loadData() {
        Observable<HttpResult<FixedPlan>> service = ApiClient.getApiService().getFixedPlans(pageIndex);
        RequestManager.getInstance().execute(service,
            new ApiSubscriber(getActivity()) {
                @Override
                protected void onSuccess(Object value) {
                    handlePlan((FixedPlan) value);
                }

                protected void handlePlan(FixedPlan fixedPlan) {
                    totalPages = fixedPlan.getTotalpage();
                    onDataLoaded(fixedPlan.getResultset());
                }

                @Override
                protected void onFailure(ErrorType errorType, String code, String message) {
                    // A failure whose message equals the public_unopened_message string counts as
                    // having no plans and shows the empty state. Any other failure shows an error
                    // view in flRoot, whose retry reruns loadData with the same pageIndex.
                    if (getString(R.string.public_unopened_message).equals(message)) {
                        InvestmentPlanFragment.this.showEmptyState();
                    } else {
                        showError(mContext, errorType, message, true, flRoot, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                loadData();
                            }
                        });
                    }
                }
            }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false,
            false, TransactionMode.TRANDITIONAL);
    }

    @Override
    public BasePublicAssetAdapter createAdapter() {
        return new InvestmentPlanAdapter(mContext, dataList);
    }

    @Override
    public void onItemClick(int position) {
        // 跳转详情
        Intent intent = new Intent(mContext, MutualFundAssetDetailActivity.class);
        // The plan goes as a JSON string under "mutualFund", which MutualFundAssetDetailActivity
        // parses back into FixedPlan.ResultsetBean. position indexes dataList, the same list the
        // adapter renders.
        intent.putExtra("mutualFund", new Gson().toJson(dataList.get(position)));
        startActivity(intent);
    }

    @Override
    public void onEmptyAction() {
        // 跳转排行榜
        Uri uri = Uri.parse("jpym://investor/publicRank");
        // If no installed activity handles this URI, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
