/*
 * Screen that searches products by name and shows the results in a paged list that loads more on
 * demand. Typing updates the keyword. Either the keyboard's search action or a query passed in the
 * launch extras resets the list and requests page 0. Each successful response either replaces the
 * shared products list or, when loadingMore is set, appends to it, and then notifies the
 * ProductAdapter. currentPage advances only after a response that reports further pages, so the
 * next load-more asks for the page after it.
 */
package com.dorrefen.investment.product;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import rx.Observable;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.orhanobut.logger.Logger;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.product.Product;
import com.dorrefen.investment.bean.product.ProductResource;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.iconfont.IconFontView;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class SearchProductActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    @BindView(R.id.if_clear)
    IconFontView ifClear;
    private ProductAdapter productAdapter;
    /**
     * currentPage is the zero-based page to request next; totalPages comes from the most recent
     * response.
     */
    private int currentPage, totalPages;
    /**
     * Set when a load-more starts. It decides whether results are appended or replace the list,
     * and it stays set until initState clears it.
     */
    private boolean loadingMore;
    private List<Product> products;
    private String keyword = "";

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ButterKnife.bind(this);
        // initView creates the list and the adapter, and initFromIntent's call to initState and
        // its request depend on both, so this order must hold.
        initView();
        initFromIntent();
    }

    private void initFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keyword = bundle.getString("query");
            // Setting the text fires the bound text watcher, which re-reads and trims the keyword
            // and shows the clear icon before the search starts.
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
            initState();
            requestProducts(false);
            hideSoftInput();
        }
    }


    @Override
    protected void initViews() {
        // Hides the toolbar that the base activity provides.
        toolbar.setVisibility(View.GONE);
    }

    private void initView() {
        products = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives every row an 8dp bottom gap, converted to pixels for the current screen
                // density.
                outRect.set(0, 0, 0, (int) (DensityUtils.dpToPx(8, getApplicationContext())));
            }
        });
        productAdapter = new ProductAdapter(this, products);
        mRecyclerView.setAdapter(productAdapter);
        productAdapter.setItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same products list the adapter displays, so it maps
                // straight to the tapped product.
                ProductOpener.openProductDetail(SearchProductActivity.this, products.get(position).getProjectId(), products.get(position).getRiskLevel());
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();

                    // onTextChanged has already trimmed keyword, so input made only of whitespace
                    // counts as empty and shows the hint toast instead of searching.
                    if (keyword.length() != 0) {
                        initState();
                        requestProducts(false);
                    } else {
                        Toast toast = Toast.makeText(SearchProductActivity.this, getString(R.string.search_hint3), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    // Returning true consumes the search action only; other IME actions keep their
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Set before the request so that showProducts appends the new page instead of
                // replacing the list.
                loadingMore = true;
                requestProducts(true);
            }
        });

        initState();
    }

    private void requestProducts(boolean isLoadMore) {
        Observable<ProductResource> call = ApiClient.getApiService().searchProductsByName(keyword, currentPage);
        // The flag after the subscriber is true for a fresh search and false for a load-more.
        RequestManager.getInstance().execute(call, new ApiSubscriber<ProductResource>(this) {
            @Override
            protected void onSuccess(ProductResource productResource) {
                totalPages = productResource.getPage().getTotalPages();
                Logger.d("totalPages = " + totalPages);

                // Pages are zero-based. With 3 total pages, a response for page 0 moves
                // currentPage to 1 and one for page 1 moves it to 2. A response for page 2 leaves
                // it at 2 and turns load-more off.
                if (currentPage < totalPages - 1) {
                    currentPage++;
                    mRecyclerView.setHasLoadMore(true);
                } else {
                    mRecyclerView.setHasLoadMore(false);
                }

                showProducts(productResource.getProjects());
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                // Ends any pending load-more indicator so the list can start another one. The
                // retry in the error view starts over from page 0.
                finishLoadMore();
                showError(SearchProductActivity.this, errorType, errorMessage, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initState();
                        requestProducts(false);
                    }
                });
            }
        }, !isLoadMore, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.HAL);
    }

    /**
     * Returns to an empty first-page state: page 0, no items, load-more off and append mode off.
     * The list stays hidden until results arrive.
     */
    private void initState() {
        currentPage = 0;
        products.clear();
        productAdapter.notifyDataSetChanged();
        mRecyclerView.setHasLoadMore(false);
        loadingMore = false;
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void showProducts(List<Product> resultProducts) {
        // 展示结果列表
        mRecyclerView.setVisibility(View.VISIBLE);
        // Removes any error view left by an earlier failure once results arrive.
        removeErrorView();

        // 加载更多需要合并数据
        if (!loadingMore) {
            products.clear();
        }
        for (Product restProduct : resultProducts) {
            products.add(restProduct);
        }
        productAdapter.notifyDataSetChanged();
        // Completes the load-more indicator only when this response came from a load-more.
        finishLoadMore();
    }

    private void finishLoadMore() {
        if (loadingMore) {
            mRecyclerView.onLoadMoreComplete();
        }
    }

    @OnTextChanged(R.id.et_search)
    public void onTextChanged() {
        keyword = etSearch.getText().toString().trim();
        ifClear.setVisibility(keyword.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Clearing the field resets the list, so no old results remain for an empty keyword.
        if (keyword.length() == 0) {
            initState();
        }
    }

    @OnClick(R.id.if_clear)
    public void clear() {
        // setText fires onTextChanged, which already resets the state; the explicit keyword
        // assignment and initState call repeat that reset.
        etSearch.setText("");
        keyword = "";
        initState();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        finish();
    }
}
