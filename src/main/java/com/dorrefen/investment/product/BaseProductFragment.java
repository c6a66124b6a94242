/*
 * Shows one category of products as a paged list with pull-to-refresh and load-more. A subclass
 * calls setProductType before onCreateView. onCreateView then binds the views, sets up the list,
 * and shows any Hawk cache stored under the category's key before starting a refresh. A refresh
 * resets paging through initState and asks for page zero, while load-more asks for currentPage.
 * Every reply goes through handleProductResource, which advances currentPage and switches
 * load-more on or off before showProducts replaces or appends rows. isLoadingMore decides both
 * whether rows are appended and which spinner finishRefresh stops.
 */
package com.dorrefen.investment.product;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.product.Product;
import com.dorrefen.investment.bean.product.ProductResource;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductCategory;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class BaseProductFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayoutFinal mRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Backing list for the adapter and for item clicks; showProducts clears it on a refresh reply
     * and appends to it on a load-more reply.
     */
    private List<Product> products;
    private ProductAdapter adapter;
    private View mContentView;
    /**
     * True while a load-more request is in progress; the load-more listener sets it and only
     * initState resets it.
     */
    private boolean isLoadingMore;
    private int totalPages;
    /**
     * Page number the next request asks for, counted from zero and advanced in
     * handleProductResource after each reply.
     */
    private int currentPage;
    private int productType;
    /**
     * Starts true and turns false once any product list, cached or fetched, has been handled;
     * showError receives its value.
     */
    private boolean loadingEnabled = true;
    /**
     * Key for the Hawk cache read in loadCache and passed with every request; it stays DEFAULT if
     * the product type matches none of the categories in setProductType.
     */
    private ProductListType listKey = ProductListType.DEFAULT;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_product_base, container,
                false);
        ButterKnife.bind(this, mContentView);

        initView();

        loadCache();
        return mContentView;
    }

    private void loadCache() {
        // A cached list is shown at once, and a refresh is requested in both branches.
        // handleProductResource may move currentPage forward for the cache, but initState in the
        // refresh listener resets it.
        ProductResource cache = (ProductResource) Hawk.get(listKey.getValue());

        if (null != cache) {
            handleProductResource(cache);
            mRefreshLayout.autoRefresh();
        } else {
            mRefreshLayout.autoRefresh();
        }

    }

    /**
     * Maps the category ordinal to its list key. It must run before onCreateView because loadCache
     * reads listKey there.
     */
    protected void setProductType(int productType) {
        this.productType = productType;
        if (this.productType == ProductCategory.FIXED.ordinal()) {
            listKey = ProductListType.FIXED_PRODUCT_LIST;
        } else if (this.productType == ProductCategory.DYNAMIC.ordinal()) {
            listKey = ProductListType.PRIVATE_PRODUCT_LIST;
        } else if (this.productType == ProductCategory.SUN_SHINE.ordinal()) {
            listKey = ProductListType.SECONDARY_PRODUCT_LIST;
        } else if (this.productType == ProductCategory.ESTATE.ordinal()) {
            listKey = ProductListType.ESTATE_PRODUCT_LIST;
        } else if (this.productType == ProductCategory.ABROAD.ordinal()) {
            listKey = ProductListType.ABROAD_LIST;
        } else if (this.productType == ProductCategory.TARGET_FINANCING.ordinal()) {
            listKey = ProductListType.TARGET_FINANCING_LIST;
        }
    }

    private void showProducts(List<Product> products) {
        mRecyclerView.setVisibility(View.VISIBLE);
        removeErrorView();
        // A refresh reply replaces the rows and a load-more reply appends to them. An empty page
        // leaves the list unchanged after a load-more, or empty after a refresh.
        if (!isLoadingMore) {
            this.products.clear();
        }
        if (!products.isEmpty()) {
            this.products.addAll(products);
        }

        adapter.notifyDataSetChanged();

        finishRefresh();
    }

    private void finishRefresh() {
        // Stops whichever spinner the current request started: the footer for load-more, the pull
        // indicator otherwise.
        if (isLoadingMore) {
            mRecyclerView.onLoadMoreComplete();
        } else {
            mRefreshLayout.onRefreshComplete();
        }
    }

    /**
     * Prepares a new load from page zero, with load-more off until a reply shows that more pages
     * exist.
     */
    private void initState() {
        currentPage = 0;
        mRecyclerView.setHasLoadMore(false);
        isLoadingMore = false;
    }

    private void initView() {
        products = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 8 dp of space below every row.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(8, mContext));
            }
        });
        adapter = new ProductAdapter(getActivity(), products);
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductOpener.openProductDetail(mContext, products.
                        get(position).getProjectId(), products.get(position).getRiskLevel());
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets paging first, so the request asks for page zero and the
                // reply replaces the rows.
                initState();
                requestProducts();
            }
        });
        mRecyclerView.setLoadMoreView(new MyLoadMoreView(mContext));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Marks the request as load-more so the reply is appended; requestProducts sends
                // currentPage, which the previous reply already advanced.
                isLoadingMore = true;
                requestProducts();
            }
        });

        // Kept hidden until showProducts runs for the first time.
        mRecyclerView.setVisibility(View.INVISIBLE);
        initState();
    }


    protected void requestProducts() {
        // Asks for this category at currentPage. The page index is read here, before the reply
        // advances it.
        Observable<ProductResource> call = ApiClient.getApiService().getProductsByRootType(productType, currentPage);

        // listKey here is the same key loadCache reads from Hawk.
        RequestManager.getInstance().execute(call, new ApiSubscriber(getActivity()) {
            @Override
            protected void onSuccess(Object data) {
                handleProductList((ProductResource) data);
            }

            protected void handleProductList(ProductResource productResource) {
                Logger.d("productList = " + new Gson().toJson(productResource));
                handleProductResource(productResource);
            }

            @Override
            protected void onFailure(ErrorType type, String errorCode, String error) {
                // Stops the spinner before showing the error; the retry click starts a new refresh
                // through autoRefresh.
                finishRefresh();
                showError(mContext, type, error, loadingEnabled, llRoot, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mRefreshLayout.autoRefresh();
                    }
                });
            }
        }, false, listKey, ActivityState.DESTROY, lifecycleSubject, true, true, TransactionMode.HAL);
    }

    private void handleProductResource(ProductResource productResource) {
        loadingEnabled = false;
        // totalPages controls paging below. With 3 pages, the replies for pages 0 and 1 move
        // currentPage to 1 and 2 and keep load-more on, and the reply for page 2 fails 2 < 2 and
        // turns it off. A totalPages of 0 or 1 turns load-more off at once.
        totalPages = productResource.getPage().getTotalPages();
        Logger.d("totalPages = " + totalPages);
        // pages are counted from zero
        if (currentPage < totalPages - 1) {
            currentPage++;
            mRecyclerView.setHasLoadMore(true);
        } else {
            mRecyclerView.setHasLoadMore(false);
        }
        showProducts(productResource.getProjects());
    }

}
