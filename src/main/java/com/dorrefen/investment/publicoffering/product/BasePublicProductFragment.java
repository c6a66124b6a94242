/*
 * Shows a paged list of public funds for one fund type in two side-by-side RecyclerViews: a name
 * column and a numeric column. Both render the same shared products list and scroll in step.
 * Pull-to-refresh or load-more calls loadProducts; its success path runs onPageLoaded, then
 * showProducts, then sort, which reorders the list locally by the header chosen in onClickSort.
 * products holds the displayed and possibly sorted rows, while allProducts keeps every loaded row
 * in arrival order so a new sort can start from it. init reads productType when it builds the
 * adapter, so setProductType must run before onViewCreated for the adapter to receive it.
 */
package com.dorrefen.investment.publicoffering.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.product.PublicProduct;
import com.dorrefen.investment.bean.product.PublicProductResource;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.FundType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.widget.SortTextView;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class BasePublicProductFragment extends BaseFragment {

    /**
     * Numeric column, rendered by productAdapter.
     */
    @BindView(R.id.recycler_view_number)
    RecyclerViewFinal mRecyclerViewNumber;
    /**
     * Name column, rendered by titleAdapter. It shares the products list with the numeric column,
     * so the two rows always line up.
     */
    @BindView(R.id.recycler_view_title)
    RecyclerViewFinal mRecyclerViewTitle;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayoutFinal mRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_public_product_number_title)
    LinearLayout llPublicProductNumberTitle;
    @BindView(R.id.ll_public_product_name_title)
    TextView llPublicProductNameTitle;
    @BindView(R.id.ll_currency)
    LinearLayout llCurrency;
    @BindView(R.id.ll_no_currency)
    LinearLayout llNoCurrency;
    /**
     * Page to request next. initState resets it to 1, and onPageLoaded advances it only while more
     * pages remain.
     */
    private int currentPage;
    /**
     * Turns false after the first successful page and is not reset by a refresh. onFailure passes
     * it to showError.
     */
    private boolean firstPage = true;
    /**
     * Page count reported by the server for the latest response. onPageLoaded compares currentPage
     * against it.
     */
    private int totalPages;
    /**
     * Derived from productType in setProductType and passed to RequestManager with every request.
     * It stays DEFAULT if no FundType matches.
     */
    private ProductListType listType = ProductListType.DEFAULT;

    private View mContentView;
    /**
     * Rows both adapters display. sort() reorders this list in place and resetOtherSorts refills
     * it from allProducts.
     */
    private List<PublicProduct> products;
    /**
     * Every loaded row in server order, appended per page. It is used to restore the unsorted
     * order before each new header sort.
     */
    private List<PublicProduct> allProducts;

    private PublicProductAdapter productAdapter;
    /**
     * Compared against FundType values. It is sent to the API and to PublicProductAdapter.
     */
    private int productType;//基金类型
    /**
     * Set by either load-more listener and cleared only by initState. showProducts uses it to
     * choose append or replace, and stopRefreshing uses it to choose which indicator to end.
     */
    private boolean loadingMore;
    private PublicProductTitleAdapter titleAdapter;

    /**
     * Headers clicked while in SORT_NONE state. resetOtherSorts and clearAll walk this list to
     * clear the headers that are not active.
     */
    private List<SortTextView> sortViews;

    /**
     * Index 0 to 8 of the active sort header, set in onClickSort. It defaults to 0, so the first
     * loaded page is already sorted by getDayincrease.
     */
    private int sortField;

    /**
     * Direction used by the comparator. It is read at compare time, not captured.
     */
    private int sortOrder = SortTextView.SORT_ASC;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cache the activity as mContext before init and the click listeners use it to build
        // Intents.
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_public_product_base, container, false);
        // Binding must happen before onViewCreated calls init, because init dereferences every
        // bound view.
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Maps the fund type to the list type used for requests. An unmatched value leaves listType
     * unchanged.
     */
    protected void setProductType(int productType) {
        this.productType = productType;
        if (this.productType == FundType.CURRENCY.getValue()) {
            listType = ProductListType.CURRENCY_PRODUCT_LIST;
        } else if (this.productType == FundType.STOCK.getValue()) {
            listType = ProductListType.STOCK_PRODUCT_LIST;
        } else if (this.productType == FundType.MIXING.getValue()) {
            listType = ProductListType.MIXING_PRODUCT_LIST;
        } else if (this.productType == FundType.BONDS.getValue()) {
            listType = ProductListType.BONDS_PRODUCT_LIST;
        } else if (this.productType == FundType.INDEX.getValue()) {
            listType = ProductListType.INDEX_PRODUCT_LIST;
        } else if (this.productType == FundType.QDII.getValue()) {
            listType = ProductListType.QDII_PRODUCT_LIST;
        }
    }

    /**
     * Merges one page into the displayed lists, then ends the active loading indicator and
     * re-sorts.
     */
    private void showProducts(List<PublicProduct> products) {
        mRecyclerViewNumber.setVisibility(View.VISIBLE);
        mRecyclerViewTitle.setVisibility(View.VISIBLE);
        // Headers appear only once a non-empty page arrives. Currency funds get the llCurrency
        // header layout; every other type gets llNoCurrency.
        if (!products.isEmpty()) {
            llPublicProductNumberTitle.setVisibility(View.VISIBLE);
            llPublicProductNameTitle.setVisibility(View.VISIBLE);
            if (productType == FundType.CURRENCY.getValue()) {
                llCurrency.setVisibility(View.VISIBLE);
                llNoCurrency.setVisibility(View.GONE);
            } else {
                llCurrency.setVisibility(View.GONE);
                llNoCurrency.setVisibility(View.VISIBLE);
            }
        }
        removeErrorView();
        // A refresh or first load replaces the rows and a load-more appends them. For example, 20
        // rows followed by a load-more page of 20 gives 40.
        if (!loadingMore) {
            this.products.clear();
            this.allProducts.clear();
        }
        if (products.size() != 0) {
            this.products.addAll(products);
            this.allProducts.addAll(products);
            productAdapter.notifyDataSetChanged();
            titleAdapter.notifyDataSetChanged();
        }
        productAdapter.notifyDataSetChanged();
        titleAdapter.notifyDataSetChanged();

        stopRefreshing();
        // Sorting runs over the whole products list, so rows appended by load-more are merged into
        // the current header order instead of staying at the end.
        sort();
    }

    /**
     * A load-more ends the footer on both columns, and any load also ends the pull-to-refresh
     * indicator.
     */
    private void stopRefreshing() {
        if (loadingMore) {
            mRecyclerViewNumber.onLoadMoreComplete();
            mRecyclerViewTitle.onLoadMoreComplete();
        } else {
            mRefreshLayout.onRefreshComplete();
        }
        mRefreshLayout.onRefreshComplete();
    }


    /**
     * The lists are created before the adapters because both adapters receive the same products
     * reference. Changing that list and notifying updates both columns together.
     */
    private void init() {
        products = new ArrayList<>();
        allProducts = new ArrayList<>();
        sortViews = new ArrayList<>();
        mRecyclerViewNumber.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewTitle.setLayoutManager(new LinearLayoutManager(mContext));
        productAdapter = new PublicProductAdapter(getActivity(), products, productType);
        titleAdapter = new PublicProductTitleAdapter(getActivity(), products);
        mRecyclerViewNumber.setAdapter(productAdapter);
        mRecyclerViewTitle.setAdapter(titleAdapter);

        // A refresh clears every header indicator, resets paging to page 1, and loads again.
        // Because loadingMore is now false, showProducts replaces the old rows.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearAll();
                initState();
                loadProducts();
            }
        });
        mRecyclerViewNumber.setLoadMoreView(new MyLoadMoreView(mContext));
        // Both columns carry load-more listeners, and either one requests the next currentPage.
        mRecyclerViewNumber.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadingMore = true;
                loadProducts();
            }
        });
        mRecyclerViewTitle.setLoadMoreView(new MyLoadMoreView(mContext));
        mRecyclerViewTitle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadingMore = true;
                loadProducts();
            }
        });
        // Tapping a row in either column opens the detail screen with the fund code under the
        // "fundCode" extra.
        productAdapter.setClickListener(new PublicProductAdapter.OnFundClickListener() {
            @Override
            public void onClick(String fundCode) {
                Intent intent = new Intent(mContext, PublicProductDetailActivity.class);
                intent.putExtra("fundCode", fundCode);
                mContext.startActivity(intent);
            }
        });

        titleAdapter.setItemClickListener(new PublicProductTitleAdapter.FundCodeListener() {
            @Override
            public void onClick(String fundCode) {
                Intent intent = new Intent(mContext, PublicProductDetailActivity.class);
                intent.putExtra("fundCode", fundCode);
                mContext.startActivity(intent);
            }
        });

        // Paging is reset before autoRefresh so the first request asks for page 1. init never
        // calls loadProducts itself.
        initState();
        mRefreshLayout.autoRefresh();
        // Headers stay hidden until showProducts receives a non-empty page.
        llPublicProductNameTitle.setVisibility(View.GONE);
        llPublicProductNumberTitle.setVisibility(View.GONE);

        mRecyclerViewNumber.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forward only while this list is itself scrolling (state 0 is idle). The mirrored
                // list stays idle during scrollBy, so this check stops the two listeners from
                // echoing each other's movement back and forth.
                if (recyclerView.getScrollState() != 0) {
                    //两个控件绑定一起
                    mRecyclerViewTitle.scrollBy(dx, dy);
                }
            }
        });
        mRecyclerViewTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Mirror of the listener above, carrying moves from the name column to the numeric
                // column.
                if (recyclerView.getScrollState() != 0) {
                    //两个控件绑定一起
                    mRecyclerViewNumber.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Returns paging to page 1 and marks the next load as a replacement rather than an append.
     */
    private void initState() {
        currentPage = 1;
        productAdapter.notifyDataSetChanged();
        titleAdapter.notifyDataSetChanged();
        mRecyclerViewNumber.setHasLoadMore(false);
        loadingMore = false;
    }

    /**
     * Requests page currentPage of productType. The response reaches handleResult, or onFailure on
     * error.
     */
    protected void loadProducts() {
        Observable<HttpResult<PublicProductResource>> call = ApiClient.getApiService().listPublicFundsByType(2, productType, currentPage);

        RequestManager.getInstance().execute(call, new ApiSubscriber(getActivity()) {
            @Override
            protected void onSuccess(Object result) {
                handleResult((PublicProductResource) result);
            }

            protected void handleResult(PublicProductResource resource) {
                Logger.d("productList = " + resource.getResultset().size());
                // totalPages is stored before onPageLoaded because onPageLoaded compares
                // currentPage against it.
                totalPages = resource.getTotalpage();
                onPageLoaded(resource.getResultset());
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
                // Ends the indicators first, then shows an error inside llRoot. Its retry click
                // restarts the refresh flow.
                stopRefreshing();
                showError(mContext, errorType, errorMsg, firstPage, llRoot, new
                        View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                mRefreshLayout.autoRefresh();
                            }
                        });
            }
        }, false, listType, ActivityState.DESTROY, lifecycleSubject, true, true, TransactionMode.TRANDITIONAL);

    }

    /**
     * Advances paging and toggles load-more on both columns. For example, with totalPages 3,
     * loading page 1 sets currentPage to 2 and enables load-more. Loading page 3 fails the 3 < 3
     * test, so currentPage stays 3 and load-more turns off.
     */
    private void onPageLoaded(List<PublicProduct> products) {
        firstPage = false;
        Logger.d("totalPages = " + totalPages);
        if (currentPage < totalPages) {
            currentPage++;
            mRecyclerViewNumber.setHasLoadMore(true);
            mRecyclerViewTitle.setHasLoadMore(true);
        } else {
            mRecyclerViewNumber.setHasLoadMore(false);
            mRecyclerViewTitle.setHasLoadMore(false);
        }
        showProducts(products);
    }

    /**
     * Handles a tap on a sort header. It cycles that header through SORT_NONE then ASC, ASC then
     * DESC, and DESC then ASC, maps the view id to sortField 0 to 8, and re-sorts.
     */
    @OnClick({R.id.tv_dayincrease_title, R.id.tv_one_week_title, R.id.tv_one_month_title, R.id.tv_six_month_title, R.id.tv_one_year_title, R.id.tv_two_year_title, R.id.tv_three_year_title, R.id.tv_five_year_title, R.id.tv_establishment_title})
    public void onClickSort(View view) {
        SortTextView sortView = (SortTextView) view;
        if (sortView.getSortBy() == SortTextView.SORT_NONE) {
            // A header is registered the first time it leaves SORT_NONE, so later header clicks
            // can clear it.
            sortViews.add(sortView);
            sortOrder = SortTextView.SORT_ASC;
        } else if (sortView.getSortBy() == SortTextView.SORT_ASC) {
            sortOrder = SortTextView.SORT_DESC;
        } else {
            sortOrder = SortTextView.SORT_ASC;
        }
        // Runs before setSortBy, so the clicked header keeps the order set just after. This call
        // also restores products to arrival order.
        resetOtherSorts(sortView);
        sortView.setSortBy(sortOrder);

        // The index set here picks both the comparator branch and the empty-value filter in
        // sort(). An unknown id keeps the previous sortField.
        switch (view.getId()) {
            case R.id.tv_dayincrease_title:
                sortField = 0;
                break;
            case R.id.tv_one_week_title:
                sortField = 1;
                break;
            case R.id.tv_one_month_title:
                sortField = 2;
                break;
            case R.id.tv_six_month_title:
                sortField = 3;
                break;
            case R.id.tv_one_year_title:
                sortField = 4;
                break;
            case R.id.tv_two_year_title:
                sortField = 5;
                break;
            case R.id.tv_three_year_title:
                sortField = 6;
                break;
            case R.id.tv_five_year_title:
                sortField = 7;
                break;
            case R.id.tv_establishment_title:
                sortField = 8;
                break;
            default:
                break;
        }
        sort();
    }

    /**
     * Clears every registered header except the active one, then rebuilds products from
     * allProducts. Each sort therefore starts from server order, and ties keep that order.
     */
    private void resetOtherSorts(SortTextView view) {
        for (SortTextView sortTextView : sortViews) {
            if (sortTextView != view) {
                sortTextView.clear();
            }
        }
        products.clear();
        products.addAll(allProducts);
    }

    /**
     * Clears the indicators of all registered headers. sortField and sortOrder keep their values.
     */
    private void clearAll() {
        for (SortTextView sortTextView : sortViews) {
            sortTextView.clear();
        }
    }

    /**
     * Parses the active field of both rows as double. Ascending returns 1 when lhs is larger, and
     * descending swaps the signs. Equal values return 0, and because Collections.sort is stable,
     * ties keep their current order. For example, "-0.2" and "1.5" ascending put -0.2 first, and
     * descending puts 1.5 first. A sortField outside 0 to 8 compares everything as equal.
     */
    private Comparator<PublicProduct> comparator = new Comparator<PublicProduct>() {

        @Override
        public int compare(PublicProduct lhs, PublicProduct rhs) {
            int result = 0;

            if (sortField == 0) {
                double dayIncrease = Double.parseDouble(lhs.getDayincrease());
                double dayIncrease1 = Double.parseDouble(rhs.getDayincrease());
                if (sortOrder == SortTextView.SORT_ASC) {
                    if (dayIncrease > dayIncrease1) {
                        result = 1;
                    } else if (dayIncrease1 > dayIncrease) {
                        result = -1;
                    }
                } else {
                    if (dayIncrease > dayIncrease1) {
                        result = -1;
                    } else if (dayIncrease1 > dayIncrease) {
                        result = 1;
                    }
                }

            } else if (sortField == 1) {

                double navl1w = Double.parseDouble(lhs.getNavl1w());
                double navl1w1 = Double.parseDouble(rhs.getNavl1w());
                if (sortOrder == SortTextView.SORT_ASC) {
                    if (navl1w > navl1w1) {
                        result = 1;
                    } else if (navl1w1 > navl1w) {
                        result = -1;
                    }
                } else {
                    if (navl1w > navl1w1) {
                        result = -1;
                    } else if (navl1w1 > navl1w) {
                        result = 1;
                    }
                }
            } else if (sortField == 2) {
                double navl1m = Double.parseDouble(lhs.getNavl1m());
                double navl1m1 = Double.parseDouble(rhs.getNavl1m());
                if (sortOrder == SortTextView.SORT_ASC) {
                    if (navl1m > navl1m1) {
                        result = 1;
                    } else if (navl1m1 > navl1m) {
                        result = -1;
                    }
                } else {
                    if (navl1m > navl1m1) {
                        result = -1;
                    } else if (navl1m1 > navl1m) {
                        result = 1;
                    }
                }
            } else if (sortField == 3) {
                double navl6m = Double.parseDouble(lhs.getNavl6m());
                double navl6m1 = Double.parseDouble(rhs.getNavl6m());
                if (sortOrder == SortTextView.SORT_ASC) {
                    if (navl6m > navl6m1) {
                        result = 1;
                    } else if (navl6m1 > navl6m) {
                        result = -1;
                    }
                } else {
                    if (navl6m > navl6m1) {
                        result = -1;
                    } else if (navl6m1 > navl6m) {
                        result = 1;
                    }
                }
            } else if (sortField == 4) {
                double navl1y = Double.parseDouble(lhs.getNavl1y());
                double navl1y1 = Double.parseDouble(rhs.getNavl1y());
                if (sortOrder == SortTextView.SORT_ASC) {
                    if (navl1y > navl1y1) {
                        result = 1;
                    } else if (navl1y1 > navl1y) {
                        result = -1;
                    }
                } else {
                    if (navl1y > navl1y1) {
                        result = -1;
                    } else if (navl1y1 > navl1y) {
                        result = 1;
                    }
                }
            } else if (sortField == 5) {
                double navl2y = Double.parseDouble(lhs.getNavl2y());
                double navl2y1 = Double.parseDouble(rhs.getNavl2y());
                if (sortOrder == SortTextView.SORT_ASC) {
                    if (navl2y > navl2y1) {
                        result = 1;
                    } else if (navl2y1 > navl2y) {
                        result = -1;
                    }
                } else {
                    if (navl2y > navl2y1) {
                        result = -1;
                    } else if (navl2y1 > navl2y) {
                        result = 1;
                    }
                }
            } else if (sortField == 6) {
                double navl3y = Double.parseDouble(lhs.getNavl3y());
                double navl3y1 = Double.parseDouble(rhs.getNavl3y());
                if (sortOrder == SortTextView.SORT_ASC) {
                    if (navl3y > navl3y1) {
                        result = 1;
                    } else if (navl3y1 > navl3y) {
                        result = -1;
                    }
                } else {
                    if (navl3y > navl3y1) {
                        result = -1;
                    } else if (navl3y1 > navl3y) {
                        result = 1;
                    }
                }
            } else if (sortField == 7) {
                double navl5y = Double.parseDouble(lhs.getNavl5y());
                double navl5y1 = Double.parseDouble(rhs.getNavl5y());
                if (sortOrder == SortTextView.SORT_ASC) {
                    if (navl5y > navl5y1) {
                        result = 1;
                    } else if (navl5y1 > navl5y) {
                        result = -1;
                    }
                } else {
                    if (navl5y > navl5y1) {
                        result = -1;
                    } else if (navl5y1 > navl5y) {
                        result = 1;
                    }
                }
            } else if (sortField == 8) {
                double navlist = Double.parseDouble(lhs.getNavlist());
                double navlist1 = Double.parseDouble(rhs.getNavlist());
                if (sortOrder == SortTextView.SORT_ASC) {
                    if (navlist > navlist1) {
                        result = 1;
                    } else if (navlist1 > navlist) {
                        result = -1;
                    }
                } else {
                    if (navlist > navlist1) {
                        result = -1;
                    } else if (navlist1 > navlist) {
                        result = 1;
                    }
                }
            }

            // result stays 0 for equal values and for sortField outside 0 to 8.
            return result;
        }
    };

    /**
     * Moves rows whose active field is an empty string out of products, sorts the rest with
     * comparator, and appends the removed rows at the end in their previous order. The direction
     * does not affect this. For example, [A "2", B "", C "1"] ascending becomes [C, A, B], and
     * descending becomes [A, C, B]. Only the active field is filtered, so parseDouble is never
     * handed "" for the field being compared.
     */
    private void sort() {
        List<PublicProduct> productList = new ArrayList<>();
        // On an empty list nothing is sorted and the adapters are not notified.
        if (products != null && !products.isEmpty()) {
            if (sortField == 0) {
                // iterator.remove is used because removing through the list while iterating would
                // throw ConcurrentModificationException.
                Iterator<PublicProduct> iterator = products.iterator();
                while (iterator.hasNext()) {
                    PublicProduct product = iterator.next();
                    if ("".equals(product.getDayincrease())) {
                        productList.add(product);
                        iterator.remove();
                    }
                }
            }
            if (sortField == 1) {
                Iterator<PublicProduct> iterator = products.iterator();
                while (iterator.hasNext()) {
                    PublicProduct product = iterator.next();
                    if ("".equals(product.getNavl1w())) {
                        productList.add(product);
                        iterator.remove();
                    }
                }
            }
            if (sortField == 2) {
                Iterator<PublicProduct> iterator = products.iterator();
                while (iterator.hasNext()) {
                    PublicProduct product = iterator.next();
                    if ("".equals(product.getNavl1m())) {
                        productList.add(product);
                        iterator.remove();
                    }
                }
            }
            if (sortField == 3) {
                Iterator<PublicProduct> iterator = products.iterator();
                while (iterator.hasNext()) {
                    PublicProduct product = iterator.next();
                    if ("".equals(product.getNavl6m())) {
                        productList.add(product);
                        iterator.remove();
                    }
                }
            }
            if (sortField == 4) {
                Iterator<PublicProduct> iterator = products.iterator();
                while (iterator.hasNext()) {
                    PublicProduct product = iterator.next();
                    if ("".equals(product.getNavl1y())) {
                        productList.add(product);
                        iterator.remove();
                    }
                }
            }
            if (sortField == 5) {
                Iterator<PublicProduct> iterator = products.iterator();
                while (iterator.hasNext()) {
                    PublicProduct product = iterator.next();
                    if ("".equals(product.getNavl2y())) {
                        productList.add(product);
                        iterator.remove();
                    }
                }
            }
            if (sortField == 6) {
                Iterator<PublicProduct> iterator = products.iterator();
                while (iterator.hasNext()) {
                    PublicProduct product = iterator.next();
                    if ("".equals(product.getNavl3y())) {
                        productList.add(product);
                        iterator.remove();
                    }
                }
            }
            if (sortField == 7) {
                Iterator<PublicProduct> iterator = products.iterator();
                while (iterator.hasNext()) {
                    PublicProduct product = iterator.next();
                    if ("".equals(product.getNavl5y())) {
                        productList.add(product);
                        iterator.remove();
                    }
                }
            }
            if (sortField == 8) {
                Iterator<PublicProduct> iterator = products.iterator();
                while (iterator.hasNext()) {
                    PublicProduct product = iterator.next();
                    if ("".equals(product.getNavlist())) {
                        productList.add(product);
                        iterator.remove();
                    }
                }
            }
            // Both adapters share products, so one sort followed by two notifications refreshes
            // both columns.
            Collections.sort(products, comparator);
            products.addAll(productList);
            productAdapter.notifyDataSetChanged();
            titleAdapter.notifyDataSetChanged();
        }
    }

}
