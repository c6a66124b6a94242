/*
 * Shows the private products of the investment tab as four titled sections. On view creation it
 * sets up the list and adapter, shows any cached init data and product list at once, then calls
 * autoRefresh. Its refresh listener runs loadInit, a successful init leads to fetchProducts, and
 * either path ends in showProducts, which rebuilds the shared displayedProducts list in place and
 * notifies the adapter. A failure at either step goes to showError with a retry click that calls
 * autoRefresh again. initView must run before loadCachedProducts, because it creates the lists,
 * the adapter and the section titles that distributeProducts uses.
 */
package com.dorrefen.investment.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;
import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.home.HomeData;
import com.dorrefen.investment.bean.home.HomeProduct;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.home.InvestmentProductAdapter;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.publicoffering.product.PublicHomeActivity;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InvestmentProductFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.tv_public)
    TextView tvPublic;

    private View mContentView;
    /**
     * Buckets for each root type, rebuilt on every distributeProducts call; only displayedProducts
     * reaches the adapter.
     */
    private List<HomeProduct> typeOneProducts;
    private List<HomeProduct> typeTwoProducts;
    private List<HomeProduct> typeThreeProducts;
    private List<HomeProduct> typeFourProducts;
    /**
     * This same instance is handed to the adapter in initView, so it is only cleared and refilled,
     * never reassigned.
     */
    private List<HomeProduct> displayedProducts;
    private ProductOrderComparator productComparator;
    /**
     * Section titles from R.array.product_type; distributeProducts and onCheckClick index 0 to 3,
     * so the array needs at least four entries.
     */
    private String[] productTypeNames;
    private InvestmentProductAdapter productAdapter;

    /**
     * Stays true until some product list has been shown, from cache or network, and is passed to
     * showError on every failure.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Built once and reused to sort all four buckets on every refresh.
        productComparator = new ProductOrderComparator();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_investment, container, false);

        ButterKnife.bind(this, mContentView);

        StatusBarUtils.setTransparent(getActivity());

        toolbarTitle.setText(R.string.investment_title);
        toolbarTitle.setTextColor(Color.WHITE);

        initView();
        loadCachedProducts();

        return mContentView;
    }

    private void initView() {
        // The cast unboxes the stored value, so this key must hold a Boolean before the view is
        // created.
        boolean isPublic = (Boolean) Hawk.get("isPublicEntrance");
        tvPublic.setVisibility(isPublic ? View.VISIBLE : View.GONE);
        productTypeNames = mContext.getResources().getStringArray(R.array.product_type);

        typeOneProducts = new ArrayList<>();
        typeTwoProducts = new ArrayList<>();
        typeThreeProducts = new ArrayList<>();
        typeFourProducts = new ArrayList<>();
        displayedProducts = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        productAdapter = new InvestmentProductAdapter(mContext, displayedProducts);
        recyclerView.setAdapter(productAdapter);
        productAdapter.setListener(new InvestmentProductAdapter.OnProductClickListener() {
            @Override
            public void onNormalClick(View v, int position) {
                try {
                    // position indexes displayedProducts, header rows included, so it maps
                    // straight to the tapped item.
                    openProduct(position, displayedProducts.get(position).getProjectId(), displayedProducts.get(position).getRiskLevel());
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCheckClick(View v, int position) {
                // Maps a header row back to its section by comparing its name with the section
                // titles, and a name that matches none keeps index 0. For example, a tap on the
                // row named productTypeNames[2] starts ProductActivity with index 2.
                int proIndex = 0;
                if (displayedProducts.get(position).getName().equals(productTypeNames[0])) {
                    proIndex = 0;
                } else if (displayedProducts.get(position).getName().equals(productTypeNames[1])) {
                    proIndex = 1;
                } else if (displayedProducts.get(position).getName().equals(productTypeNames[2])) {
                    proIndex = 2;
                } else if (displayedProducts.get(position).getName().equals(productTypeNames[3])) {
                    proIndex = 3;
                }

                Intent myIntent = new Intent(mContext, ProductActivity.class);
                myIntent.putExtra("index",proIndex);
                mContext.startActivity(myIntent);
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 0.5dp gap under every row, converted to pixels for the current screen.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(0.5f, mContext));
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts the whole chain again from the init request.
                loadInit();
            }
        });
    }

    private void loadCachedProducts() {
        // Both values come from Hawk; the list key is the same ProductListType value that
        // fetchProducts passes to its request.
        Init init = (Init) Hawk.get(ProductListType.INIT.getValue());
        List<HomeProduct> products = (List<HomeProduct>) Hawk.get(ProductListType.HOME_PRODUCT_2.getValue());
        // Cached content is shown only when both parts exist; otherwise the list stays empty until
        // the network answers.
        if(init != null && products != null) {
            firstLoad = false;
            showProducts(init, products);
        }
        // Runs whether or not the cache was shown, so cached rows are later replaced by the
        // network result.
        refreshLayout.autoRefresh();
    }

    private void loadInit() {
        Logger.d("TOKEN present = " + (Hawk.get("x-auth-token") != null));
        // On success it sets the push alias to a fixed prefix plus the user's phone cipher, clears
        // any error view, then loads products with the new init data. On failure it shows the
        // error and ends the spinner.
        InitManager.fetchInitInfo(mContext, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init data) {
                Logger.d("Alias = " + UserManager.getUser().getPhoneCipher());
                JPushInterface.setAlias(mContext, 0, "i_dev_"+UserManager.getUser().getPhoneCipher());
                removeErrorView();
                fetchProducts(data);
            }

            @Override
            public void onInitFailed(ErrorType errorType, String message) {
                showError(mContext, errorType, message, firstLoad, flRoot, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        refreshLayout.autoRefresh();
                    }
                });
                // Ends the spinner so that the next pull or retry can start a new refresh.
                refreshLayout.onRefreshComplete();
            }
        });
    }

    private void fetchProducts(final Init init) {
        // Only logged, but it needs init links with a home-projects href of at least one
        // character, or the call chain throws.
        Logger.d("urlPath = " + init.get_links().getHomeProjects().getHref().substring(1));
        Observable<HttpResult<HomeData>> apiCall = ApiClient.getApiService().getHomeData();
        // The request is tied to lifecycleSubject with ActivityState.DESTROY and is tagged
        // HOME_PRODUCT_2, the same type that loadCachedProducts reads from Hawk.
        RequestManager.getInstance().execute(apiCall,
                new ApiSubscriber(mContext) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleHomeData((HomeData) data);
                    }

                    protected void handleHomeData(HomeData data) {
                        Logger.d("getProductsData Successful!");
                        // Set before showing, so any later failure reaches showError with
                        // firstLoad false.
                        firstLoad = false;
                        showProducts(init, data.getPrivateLists());
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                        Logger.e("getProductsData Failed, message = " + message);
                        showError(mContext, errorType, message, firstLoad, flRoot, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                refreshLayout.autoRefresh();
                            }
                        });
                        refreshLayout.onRefreshComplete();
                    }
                }, false, ProductListType.HOME_PRODUCT_2,
                ActivityState.DESTROY, lifecycleSubject, true, true, TransactionMode.TRANDITIONAL);
    }

    private void showProducts(Init init, List<HomeProduct> result) {
        // Order matters: the rows are regrouped before the adapter is notified, and the spinner
        // stops last. Notifying first would redraw stale rows.
        removeErrorView();
        distributeProducts(result);
        productAdapter.notifyDataSetChanged();
        refreshLayout.onRefreshComplete();
    }

    /**
     * Rebuilds displayedProducts as four header rows, each followed by its sorted bucket: titles
     * 0, 1, 2 and 3 hold root types 1, 4, 2 and 3 in that order. Root types outside 1 to 4 are
     * dropped, and a null list gives the four headers alone. Example: root types 2, 1, 4, 1 give
     * header0, the two type 1 rows sorted, header1, the type 4 row, header2, the type 2 row, then
     * header3.
     */
    private void distributeProducts(List<HomeProduct> products) {
        typeOneProducts.clear();
        typeTwoProducts.clear();
        typeThreeProducts.clear();
        typeFourProducts.clear();
        // Everything is cleared first, so a refresh never appends to the previous rows.
        displayedProducts.clear();

        if(products != null) {
            for(int i = 0; i < products.size(); i++) {
                switch (products.get(i).getRootType()) {
                    case 1:
                        typeOneProducts.add(products.get(i));
                        break;
                    case 2:
                        typeTwoProducts.add(products.get(i));
                        break;
                    case 3:
                        typeThreeProducts.add(products.get(i));
                        break;
                    case 4:
                        typeFourProducts.add(products.get(i));
                        break;
                    default:
                        break;
                }
            }
        }

        Collections.sort(typeOneProducts, productComparator);
        Collections.sort(typeTwoProducts, productComparator);
        Collections.sort(typeThreeProducts, productComparator);
        Collections.sort(typeFourProducts, productComparator);

        // Headers are added even when their bucket is empty, so every section title always shows.
        displayedProducts.add(new HomeProduct(productTypeNames[0]));
        for(int i = 0; i < typeOneProducts.size(); i++) {
            displayedProducts.add(typeOneProducts.get(i));
        }
        displayedProducts.add(new HomeProduct(productTypeNames[1]));
        for(int i = 0; i < typeFourProducts.size(); i++) {
            displayedProducts.add(typeFourProducts.get(i));
        }
        displayedProducts.add(new HomeProduct(productTypeNames[2]));
        for(int i = 0; i < typeTwoProducts.size(); i++) {
            displayedProducts.add(typeTwoProducts.get(i));
        }
        displayedProducts.add(new HomeProduct(productTypeNames[3]));
        for(int i = 0; i < typeThreeProducts.size(); i++) {
            displayedProducts.add(typeThreeProducts.get(i));
        }
    }

    /**
     * position is not used; only the project id and risk level reach ProductOpener.
     */
    private void openProduct(int position, long projectId, int riskLevel){
        ProductOpener.openProductDetail(mContext, projectId, riskLevel);
    }

    @OnClick({R.id.tv_private, R.id.tv_public, R.id.tv_ybr})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only tv_private and tv_public open a screen; a tap on tv_ybr reaches the default branch
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_private:
                startActivity(new Intent(getActivity(), ProductActivity.class));
                break;
            case R.id.tv_public:
                startActivity(new Intent(getActivity(), PublicHomeActivity.class));
                break;
            default:
                break;
        }
    }
}
