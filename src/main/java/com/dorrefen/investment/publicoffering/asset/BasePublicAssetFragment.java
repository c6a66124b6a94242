/*
 * Base class for paged fund-asset list fragments. It inflates one list layout, wires a
 * RecyclerViewFinal with the adapter from createAdapter, and pages data through loadData and
 * onDataLoaded. Each onResume resets to page 1 and reloads, which replaces the rows. Reaching the
 * list end sets isLoadingMore and calls loadData again, which appends. Subclasses must set
 * totalPages before calling onDataLoaded, and call showEmptyState when there is nothing to show.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePublicAssetFragment<T> extends BaseFragment {

  @BindView(R.id.fl_root)
  FrameLayout flRoot;
  @BindView(R.id.recycler_view)
  RecyclerViewFinal mRecyclerView;

  protected BasePublicAssetAdapter<T> adapter;
  private LinearLayoutManager layoutManager;
  /**
   * Passed to the adapter by the subclasses' createAdapter. updateList edits this list in place
   * rather than replacing it, then notifies the adapter.
   */
  protected List<T> dataList;
  protected int totalPages;
  /**
   * Page to request next. It starts at 1 and onDataLoaded advances it only while more pages
   * remain.
   */
  protected int pageIndex;
  protected boolean isLoadingMore;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Init activity fields
    mContext = getActivity();
    View view = inflater.inflate(R.layout.fragment_hold_asset, container, false);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  public void initView() {
    dataList = new ArrayList<>();
    layoutManager = new LinearLayoutManager(mContext);
    mRecyclerView.setLayoutManager(layoutManager);
    //产品列表间隔8dp
    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0) {
          // The first row gets 8 dp above and below, later rows only below. Every row is therefore
          // separated by 8 dp, and the list starts 8 dp from the top.
          outRect.set(0, (int) DensityUtils.dpToPx(8.0F, getContext()), 0, (int) DensityUtils.dpToPx(8.0F, getContext()));
        } else {
          outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(8.0F, getContext()));
        }
      }
    });

    adapter = createAdapter();
    adapter.setListener(new BasePublicAssetAdapter.AssetListener() {
      @Override
      public void onProductClick() {
        onEmptyAction();
      }

      @Override
      public void onItemClick(int position) {
        BasePublicAssetFragment.this.onItemClick(position);
      }
    });

    mRecyclerView.setLoadMoreView(new MyLoadMoreView(mContext));
    mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void loadMore() {
        isLoadingMore = true;
        loadData();
      }
    });

    mRecyclerView.setAdapter(adapter);
    // Stays hidden until the first successful or empty result reaches updateList.
    mRecyclerView.setVisibility(View.INVISIBLE);
    // Tell the activity whether the first item is fully visible
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Requires the host to be PublicOfferingAssetActivity, otherwise the cast throws
        // ClassCastException. Its refresh is enabled only while item 0 is fully visible.
        super.onScrolled(recyclerView, dx, dy);
        ((PublicOfferingAssetActivity) mContext).setRefreshEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
      }
    });
    initState();
  }

  public abstract void onItemClick(int position);

  @Override
  public void onResume() {
    super.onResume();
    initState();
    loadData();
  }

  private void initState() {
    pageIndex = 1;
    mRecyclerView.setHasLoadMore(false);
    isLoadingMore = false;
  }

  public abstract void loadData();

  protected void onDataLoaded(List<T> dataList) {
    // Example with totalPages 3: when page 1 arrives, pageIndex becomes 2 and load-more is turned
    // on. When page 3 arrives, pageIndex stays 3 and load-more is turned off.
    if (pageIndex < totalPages) {
      pageIndex++;
      mRecyclerView.setHasLoadMore(true);
    } else {
      mRecyclerView.setHasLoadMore(false);
    }
    updateList(dataList);
  }

  private void updateList(List<T> dataList) {
    mRecyclerView.setVisibility(View.VISIBLE);
    removeErrorView();
    // A fresh load replaces the rows, and a load-more appends to them.
    if (!isLoadingMore) {
      this.dataList.clear();
    }
    if (dataList.size() != 0) {
      this.dataList.addAll(dataList);
    }
    adapter.notifyDataSetChanged();
  }

  protected void showEmptyState() {
    List<T> temp = new ArrayList<T>();
    onDataLoaded(temp);
  }

  public abstract BasePublicAssetAdapter createAdapter();

  public abstract void onEmptyAction();
}
