/*
 * Shows the user's favorite products in a swipeable list, starting a refresh each time the
 * activity resumes. The user can tap a row to open its product detail or delete a favor with a
 * right-side swipe button. One list, created in initView, is shared with FavorAdapter: loadFavors
 * refills it and removeFavor takes entries out, each followed by the matching adapter
 * notification. A failed load shows an error with a retry action that starts another refresh,
 * while a failed delete only shows a toast.
 */
package com.dorrefen.investment.mine.favor;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.favor.Favor;
import com.dorrefen.investment.bean.favor.FavorList;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.product.ProductOpener;
import com.dorrefen.investment.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class FavorsActivity extends BaseActivity {
    /**
     * Hidden until the first successful load; updateList then shows it.
     */
    @BindView(R.id.sw_recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;

    private FavorAdapter adapter;
    /**
     * Shared with the adapter; a load replaces its contents and each delete removes one entry.
     */
    private List<Favor> favors;

    /**
     * Gives each row one full-height delete button on the right side, with its width taken from
     * the recycler_menu_width dimension.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.recycler_menu_width);

            SwipeMenuItem deleteItem = new SwipeMenuItem(FavorsActivity.this)
                    .setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.divider_warning))
                    .setText(R.string.my_collection_delete)
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    /**
     * Opens the product detail for the tapped favor using its project id and risk level.
     */
    private FavorItemClickListener itemClickListener = new FavorItemClickListener() {
        @Override
        public void onItemClick(int position) {
            ProductOpener.openProductDetail(FavorsActivity.this, favors.get(position).getProjectId(), favors.get(position).getRiskLevel());
        }
    };

    /**
     * The right menu holds only the delete button, so every menu click deletes the favor at
     * adapterPosition.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            removeFavor(closeable, adapterPosition);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favors);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a refresh on every resume, including the first one after onCreate.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Fetches the favor list; on success the shared list is rebuilt and the view updated. On
     * failure the refresh indicator stops and an error with a retry action is shown.
     */
    private void loadFavors() {
        Observable<HttpResult<FavorList>> observable = ApiClient.getApiService().getFavorList();
        RequestManager.getInstance().execute(observable, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object result) {
                handleFavors((FavorList) result);
            }

            protected void handleFavors(FavorList favors) {
                // The parameter shadows the field, so rows go into the activity's list through
                // FavorsActivity.this; the adapter reads that list directly. Cleared here so rows
                // are rebuilt from the response, not appended to the previous load.
                FavorsActivity.this.favors.clear();
                for (Favor favor : favors.getFavors()) {
                    FavorsActivity.this.favors.add(favor);
                }
                updateList();
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                Logger.e(errorMessage);
                stopRefreshing();
                showError(getApplicationContext(), errorType, errorMessage, true, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Retry goes through the refresh layout again.
                        mRefreshLayout.autoRefresh();
                    }
                });
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * Clears any error view left by an earlier failed load, shows the list, notifies a full data
     * change and then stops the refresh indicator.
     */
    private void updateList() {
        removeErrorView();
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        stopRefreshing();
    }

    private void initView() {
        favors = new ArrayList<>();
        // Stays invisible until updateList runs, so nothing is shown before the first response.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator(menuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        // Adds 8 dp of space below every row.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(8.0F, getApplicationContext()));
            }
        });

        // The adapter gets the same list object that loading and deleting later modify.
        adapter = new FavorAdapter(this, favors);
        adapter.setItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFavors();
            }
        });
    }

    /**
     * Asks the server to delete the favor at position; the row is removed only after the server
     * confirms.
     */
    private void removeFavor(final Closeable closeable, final int position) {
        // The id is read now, before the request. On success the same favor is looked up again,
        // since its position may have shifted meanwhile.
        final Favor favor = favors.get(position);
        long projectId = favor.getProjectId();
        Observable<HttpResult<String>> observable = ApiClient.getApiService().deleteFavor(projectId);
        RequestManager.getInstance().execute(observable, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object result) {
                handleRemoveSuccess((String) result);
            }

            protected void handleRemoveSuccess(String info) {
                Logger.d(info);
                // Closes the open swipe menu, then drops the row from the shared list and animates
                // its removal at its current position.
                closeable.smoothCloseMenu();
                int index = favors.indexOf(favor);
                // If the favor is no longer found, index is -1 and the list is left unchanged; the
                // toast still shows the server's message.
                if (index >= 0) {
                    favors.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                Toast toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                Logger.e(errorMessage);
                Toast toast = Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * Ends the pull-to-refresh indicator after a load succeeds or fails.
     */
    private void stopRefreshing() {
        mRefreshLayout.onRefreshComplete();
    }

    /**
     * Left empty; the toolbar title is set in initViews instead.
     */
    @Override
    protected void setPageTitle(String activityTitle) {

    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.my_collection);
    }
}
