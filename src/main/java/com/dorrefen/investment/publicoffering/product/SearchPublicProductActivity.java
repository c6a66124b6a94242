/*
 * Searches public funds by keyword and shows the results as a paged list that grows as the user
 * scrolls. A search starts from the keyboard's search action or from a query extra in the
 * launching intent. Each one resets state through initState and requests page 1 via
 * searchProducts. onProductsLoaded advances currentPage while pages remain, and showProducts
 * replaces or appends rows depending on loadingMore. onTextChanged keeps keyword in step with the
 * edit text, and tapping a row opens the product detail screen with its fund code.
 */
package com.dorrefen.investment.publicoffering.product;

import android.content.Intent;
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.product.PublicProduct;
import com.dorrefen.investment.bean.product.PublicProductResource;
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

public class SearchPublicProductActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.if_clear)
    IconFontView ifClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;

    /**
     * Next page to request; it starts at 1 after initState and rises by one after each loaded page
     * while pages remain.
     */
    private int currentPage;
    private int totalPages;

    private SearchPublicProductAdapter resultAdapter;
    /**
     * The same list object is given to the adapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<PublicProduct> products;
    /**
     * True once a load-more has started; it makes showProducts append rather than replace, and it
     * stays true until initState.
     */
    private boolean loadingMore;
    private String keyword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ButterKnife.bind(this);
        // initView must run first, because it creates products and resultAdapter, which initState
        // in readIntentQuery uses.
        initView();
        readIntentQuery();
    }

    private void readIntentQuery() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            keyword = extras.getString("query");
            // setText fires onTextChanged synchronously, which stores the trimmed text back into
            // keyword, so the selection that follows uses the trimmed length.
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
            initState();
            searchProducts(false);
            hideSoftInput();
        }
    }

    private void initView() {
        products = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                // Leaves a 1dp gap below each row.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(1, getApplicationContext()));
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        resultAdapter = new SearchPublicProductAdapter(products, this);
        mRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new SearchPublicProductAdapter.OnItemClickListener() {
            @Override
            public void onClick(String fundCode) {
                Intent intent = new Intent(SearchPublicProductActivity.this,
                        PublicProductDetailActivity.class);
                intent.putExtra("fundCode", fundCode);
                startActivity(intent);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    // keyword is already trimmed, so a field holding only spaces counts as empty
                    // and shows the hint toast instead of searching.
                    if (keyword.length() == 0) {
                        Toast toast = Toast.makeText(SearchPublicProductActivity.this, getString(R
                                .string.search_hint3), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        initState();
                        searchProducts(false);
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.setHint(R.string.public_rank_search_hint);
        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Set before the request so the result is appended and the load-more footer is
                // closed afterwards.
                loadingMore = true;
                searchProducts(true);
            }
        });
        initState();
    }

    /**
     * Requests page currentPage for the current keyword. incrementPage does not move the page
     * itself; it is only passed, negated, to RequestManager.execute. With totalPages 3, the first
     * search asks for page 1 and leaves currentPage at 2. The next load-more asks for page 2 and
     * leaves 3, and the third asks for page 3 and turns load-more off.
     */
    private void searchProducts(boolean incrementPage) {
        Observable<HttpResult<PublicProductResource>> call = ApiClient.getApiService()
                .listPublicFunds(2, keyword, currentPage);
            RequestManager.getInstance().execute(call, new ApiSubscriber<PublicProductResource>(this) {
                @Override
                protected void onSuccess(PublicProductResource result) {
                    handleResult(result);
                }

                protected void handleResult(PublicProductResource data) {
                    totalPages = data.getTotalpage();
                    onProductsLoaded(data.getResultset());
                }

                @Override
                protected void onFailure(ErrorType type, String msgCode, String reason) {
                    finishLoadMore();
                    showError(SearchPublicProductActivity.this, type, reason,
                            true, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    initState();
                                    searchProducts(false);
                                }
                            });
                }
            }, !incrementPage, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject,
                    false, false, TransactionMode.TRANDITIONAL);
    }

    protected void onProductsLoaded(List<PublicProduct> items) {
        // The comparison runs before the increment: with totalPages 1, 1 < 1 is false, so a
        // single-page result never offers load-more.
        if (currentPage < totalPages) {
            currentPage++;
            mRecyclerView.setHasLoadMore(true);
        } else {
            mRecyclerView.setHasLoadMore(false);
        }
        showProducts(items);
    }

    private void initState() {
        // Empties the list and hides it with INVISIBLE, which keeps its space in the layout, until
        // showProducts makes it visible again.
        currentPage = 1;
        products.clear();
        resultAdapter.notifyDataSetChanged();
        mRecyclerView.setHasLoadMore(false);
        loadingMore = false;
        mRecyclerView.setVisibility(View.INVISIBLE);
    }
    private void showProducts(List<PublicProduct> list) {
        mRecyclerView.setVisibility(View.VISIBLE);
        removeErrorView();
        // A fresh search replaces the rows, while a load-more adds to them.
        if(!loadingMore){
            products.clear();
        }
        // An empty page adds nothing and skips the refresh.
        if(list.size()!=0){
            products.addAll(list);
            resultAdapter.notifyDataSetChanged();
        }
        finishLoadMore();
    }
    private void finishLoadMore() {
        if (loadingMore) {
            mRecyclerView.onLoadMoreComplete();
        }
    }

    @OnTextChanged(R.id.et_search)
    public void onTextChanged() {
        // Typing only updates keyword and the clear icon, and a search runs only from the keyboard
        // action; emptying the field resets the list.
        keyword = etSearch.getText().toString().trim();
        ifClear.setVisibility(keyword.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (keyword.length() == 0) {
            initState();
        }
    }

    @OnClick(R.id.if_clear)
    public void clear() {
        etSearch.setText("");
        keyword = "";
        initState();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        this.finish();
    }

    @Override
    protected void setPageTitle(String pageName) {

    }

    @Override
    protected void initViews() {
        // The layout has its own search field and cancel control, so the toolbar inherited from
        // BaseActivity is hidden.
        toolbar.setVisibility(View.GONE);
    }
}
