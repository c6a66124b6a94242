/*
 * Shows the user's bank cards page by page in a pull-to-refresh list with load-more, and hands the
 * tapped card back to the calling screen through setResult. onResume triggers a refresh, which
 * resets paging and calls loadBankCards. Each successful page advances currentPage and, when the
 * caller is ApplyMutualFundActivity, is first filtered by bank name through BankHelper;
 * showBankCards then adds only cards with a positive publicStatus. A separate supported-bank
 * request fills publicBankCard, which the click handler reads for the isPublic flag and the day
 * and trade limits, and which the prompt link shows in a dialog. isLoadingMore decides whether a
 * result replaces or extends the list, and which spinner is stopped.
 */
package com.dorrefen.investment.publicoffering.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bank.AddNewBankAccountActivity;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.bank_card.BankCardResource;
import com.dorrefen.investment.bean.bank_card.BankCardsResource;
import com.dorrefen.investment.bean.bank_card.PublicBankCard;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.BankHelper;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.publicoffering.transaction.ApplyMutualFundActivity;
import com.dorrefen.investment.utils.ClickableSpanUtils;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.StatusBarUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行
 */

public class PublicChooseBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;

    @BindView(R.id.ll_add_account)
    LinearLayout llAddAccount;

    /**
     * Supported-bank list. It stays null until loadSupportBanks succeeds. If that request fails,
     * it is requested again on the next refresh.
     */
    private PublicBankCard publicBankCard;

    /**
     * Set when loadSupportBanks fails; the refresh listener clears it and repeats that request.
     */
    private boolean supportBanksFailed;

    /**
     * Backing list handed to bankCardAdapter; it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<BankCardResource> bankCardList;
    private PublicChooseAccountAdapter bankCardAdapter;

    /**
     * Zero-based page to request next. initState resets it to 0, and it advances only after a
     * successful page that is not the last one.
     */
    private int currentPage;
    /**
     * Page count reported by the most recent bank-card response.
     */
    private int totalPages;
    /**
     * True once a load-more starts, and cleared only by initState on the next refresh.
     * showBankCards appends when it is true and replaces when false; stopRefreshOrLoadMore uses it
     * to pick which spinner to stop.
     */
    private boolean isLoadingMore;

    /**
     * Canonical class name of the calling screen. It is compared with OpenAccountActivity and
     * ApplyMutualFundActivity, and forwarded to AddNewBankAccountActivity.
     */
    private String addBankFrom = "";

    /**
     * Passed to the adapter so it can vary its rows for the open-account flow.
     */
    private boolean isFromOpenAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank_card);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);

        // equals is called on this value directly, so every caller must put the "addBankFrom"
        // extra.
        addBankFrom = getIntent().getStringExtra("addBankFrom");
        isFromOpenAccount = addBankFrom.equals(OpenAccountActivity.class.getCanonicalName());

        // initView builds the adapter and listeners before any request can return, because both
        // response handlers write into them.
        initView();
        // The supported-bank request runs separately from the card pages, and again on refresh if
        // it failed. Card clicks before it finishes get isPublic false and no limits.
        loadSupportBanks();
    }

    @Override
    protected void initViews() {
        toolbarTitle.setText(R.string.choose_bank_account);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    /**
     * Prepares a first-page load: page 0, load-more footer off until a response shows more pages,
     * and replace mode for showBankCards.
     */
    private void initState() {
        currentPage = 0;
        mRecyclerView.setHasLoadMore(false);
        isLoadingMore = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so the list reloads from page 0 each time the
        // screen returns, for example after a card was added or certified.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.ll_add_account)
    public void onClick() {
        // Passes addBankFrom on so the add-card screen knows the original caller.
        Intent intent = new Intent(PublicChooseBankCardActivity.this,AddNewBankAccountActivity.class);
        intent.putExtra("addBankFrom",addBankFrom);
        startActivity(intent);
    }

    private void initView() {

        // Only the apply-fund flow turns the prompt into a link; tapping the link opens the
        // supported-bank dialog.
        if (ApplyMutualFundActivity.class.getCanonicalName().equals(addBankFrom)) {
            tvPrompt.setText(ClickableSpanUtils.buildSingleLinkSpan(
                    getString(R.string.public_add_new_card_prompt_content),
                    ContextCompat.getColor(PublicChooseBankCardActivity.this, R.color.text_blue),
                    11,
                    21,
                    new ClickableSpanUtils.ClickCallback() {
                        @Override
                        public void onClick() {
                            showBankListDialog();
                        }
                    }));
            // Without LinkMovementMethod the ClickableSpan in the prompt would not receive taps.
            tvPrompt.setMovementMethod(LinkMovementMethod.getInstance());
        }

        bankCardList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every card gets 24dp below it, and the first card also gets 24dp above, so cards
                // are spaced 24dp apart with matching top and bottom margins.
                int position = parent.getChildLayoutPosition(view);

                if (position == 0) {
                    outRect.set(0, (int) DensityUtils.dpToPx(24, PublicChooseBankCardActivity.this), 0, (int) DensityUtils.dpToPx(24, PublicChooseBankCardActivity.this));
                } else {
                    outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(24, PublicChooseBankCardActivity.this));
                }
            }
        });
        bankCardAdapter = new PublicChooseAccountAdapter(bankCardList, this,isFromOpenAccount);
        mRecyclerView.setAdapter(bankCardAdapter);
        bankCardAdapter.setOnAccountClickListener(new PublicChooseAccountAdapter.OnAccountClickListener() {
            @Override
            public void onItemClick(BankCardResource bankCardResource) {
                // The label returned to the caller is the deposit name plus the last four
                // characters, e.g. a mask "6222********1234" with a 16-digit card number gives
                // substring(12) = "1234", so the label reads "<deposit> (1234)".
                String bankDeposit = bankCardResource.getDeposit();
                String cardNoSuffix = bankCardResource.getCardNoMask().substring(bankCardResource.getCardNo().length() - 4);
                // Both lookups give null or false until loadSupportBanks has succeeded, so an
                // early tap takes the branch without limits.
                PublicBankCard.BankListBean bankListBean = findBankByCode(bankCardResource.getExchangeBankCode());
                boolean isPublic = isPublicBank(bankCardResource.getExchangeBankCode());
                // Only a card found in the supported list carries dayLimit and tradeLimit;
                // otherwise the result holds just the label, bankCardId and isPublic, and the
                // caller must cope with the missing limit extras.
                if (bankListBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("bank", bankDeposit + " (" + cardNoSuffix + ")");
                    intent.putExtra("bankCardId", bankCardResource.getBankCardId());
                    intent.putExtra("dayLimit", bankListBean.getDayLimit());
                    intent.putExtra("tradeLimit", bankListBean.getTradeLimit());
                    intent.putExtra("isPublic", isPublic);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("bank", bankDeposit + " (" + cardNoSuffix + ")");
                    intent.putExtra("bankCardId", bankCardResource.getBankCardId());
                    intent.putExtra("isPublic", isPublic);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onCertifyClick(BankCardResource bankCardResource) {
                // The whole card is sent to the certification screen as Gson JSON under
                // "bankInfo".
                Intent intent = new Intent(PublicChooseBankCardActivity.this, PublicBankCertifiedActivity.class);
                intent.putExtra("bankInfo", new Gson().toJson(bankCardResource));
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before the reload so the first page replaces the list instead of
                // being appended.
                initState();
                // The supported-bank list is requested again only after a failure; a list that
                // loaded earlier is kept.
                if (supportBanksFailed) {
                    supportBanksFailed = false;
                    loadSupportBanks();
                }
                loadBankCards();
            }
        });

        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The flag is set before the request so the response is appended and the footer
                // spinner, not the pull spinner, is stopped.
                isLoadingMore = true;
                loadBankCards();
            }
        });
        initState();
        // The list stays hidden until showBankCards first runs, so an empty list is never shown
        // before data or an error arrives.
        mRecyclerView.setVisibility(View.INVISIBLE);

    }

    /**
     * Serves both refresh and load-more, requesting whichever page currentPage holds at call time.
     */
    private void loadBankCards() {
        Observable<BankCardsResource> call = ApiClient.getApiService()
                .getBankCards(currentPage);
        RequestManager.getInstance().execute(call, new ApiSubscriber<BankCardsResource>(this) {

            @Override
            protected void onSuccess(BankCardsResource result) {
                totalPages = result.getPage().getTotalPages();
                Logger.d("totalPages = " + totalPages);
                Logger.d("Size = " + result.getBankCards().size());
                // Paging example: with totalPages 3, page 0 succeeds, currentPage becomes 1 and
                // the footer is on; at page 2, 2 < 2 is false, so the footer turns off and
                // currentPage stays. A totalPages of 0 or 1 turns the footer off at once.
                if (currentPage < totalPages - 1) {
                    currentPage++;
                    mRecyclerView.setHasLoadMore(true);
                } else {
                    mRecyclerView.setHasLoadMore(false);
                }

                // For the apply-fund caller, the page goes through the bank-name filter before it
                // is shown.
                if (ApplyMutualFundActivity.class.getCanonicalName().equals(addBankFrom)) {
                    filterAndShowCards(result);
                } else {
                    showBankCards(result.getBankCards());
                }


            }

            @Override
            protected void onFailure(ErrorType errorType, String requestMode, String errorCode) {
                // The active spinner stops before the error view appears; its retry button starts
                // a full refresh from page 0.
                stopRefreshOrLoadMore();
                showError(PublicChooseBankCardActivity.this, errorType, errorCode, true, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mRefreshLayout.autoRefresh();
                    }
                });
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    /**
     * Waits for BankHelper to load its bank names, then keeps only cards whose deposit name
     * BankHelper.isBankNameValid accepts. The bankNames argument itself is not read here. On error
     * it stops the spinner and shows a toast, leaving the current list unchanged.
     */
    private void filterAndShowCards(final BankCardsResource bankCardsResource) {
        BankHelper.loadBankCards(PublicChooseBankCardActivity.this, false, new BankHelper.BankCallback() {
            @Override
            public void onBankNamesLoaded(List<String> bankNames) {
                List<BankCardResource> filteredList = new ArrayList<>();
                for (BankCardResource r : bankCardsResource.getBankCards()) {
                    if (BankHelper.isBankNameValid(r.getDeposit())) {
                        filteredList.add(r);
                    }
                }
                showBankCards(filteredList);
            }

            @Override
            public void onError(String error) {
                stopRefreshOrLoadMore();
                Toast.makeText(PublicChooseBankCardActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true when a supported bank's channel code equals the card's exchange bank code.
     */
    private boolean isPublicBank(String code) {
        boolean isPublic = false;
        // the supported bank list may not have been loaded yet
        if (publicBankCard == null) {
            return isPublic;
        }
        for (PublicBankCard.BankListBean bankListBean : publicBankCard.getBankList()) {
            if (code.equals(bankListBean.getChannelCode())) {
                isPublic = true;
                break;
            }

        }
        return isPublic;
    }

    /**
     * Uses the same match as isPublicBank but returns the first matching entry, or null when the
     * list is absent or nothing matches.
     */
    private PublicBankCard.BankListBean findBankByCode(String code) {
        if (publicBankCard == null) {
            return null;
        }
        for (PublicBankCard.BankListBean bankListBean : publicBankCard.getBankList()) {
            if (code.equals(bankListBean.getChannelCode())) {
                return bankListBean;
            }
        }
        return null;
    }

    /**
     * Shows the list and removes any error view. In refresh mode it clears the list first, then
     * appends only cards with publicStatus above 0. For example, statuses [0, 1, 2] add two cards.
     * It always ends by stopping whichever spinner is active.
     */
    private void showBankCards(List<BankCardResource> bankCardResources) {
        mRecyclerView.setVisibility(View.VISIBLE);
        removeErrorView();
        if (!isLoadingMore) {
            bankCardList.clear();
            bankCardAdapter.notifyDataSetChanged();
        }

        for (BankCardResource bankCard : bankCardResources) {
            if (bankCard.getPublicStatus() > 0) {
                bankCardList.add(bankCard);
                bankCardAdapter.notifyDataSetChanged();
            }
        }
        stopRefreshOrLoadMore();
    }

    /**
     * Only the spinner that started the request is completed: the footer for load-more, the pull
     * indicator for refresh.
     */
    private void stopRefreshOrLoadMore() {
        if (isLoadingMore) {
            mRecyclerView.onLoadMoreComplete();
        } else {
            mRefreshLayout.onRefreshComplete();
        }
    }

    /**
     * Gives the dialog the supported-bank data as Gson JSON, so its contents depend on whether
     * loadSupportBanks has already succeeded.
     */
    private void showBankListDialog() {
        PublicBankListDialogFragment publicCardFragment = PublicBankListDialogFragment.newInstance(new Gson().toJson(publicBankCard));
        FragmentManager fragmentManager = getSupportFragmentManager();
        publicCardFragment.show(fragmentManager, "publicCardFragment");
        VdsAgent.showDialogFragment(publicCardFragment, fragmentManager, "publicCardFragment");
    }

    private void loadSupportBanks() {
        Observable<HttpResult<PublicBankCard>> call = ApiClient.getApiService().getSupportBanks();
        RequestManager.getInstance().execute(call, new ApiSubscriber<PublicBankCard>(this) {
            @Override
            protected void onSuccess(PublicBankCard result) {
                // The result is also stored in Hawk under "publicSupportBank", where other screens
                // can read it.
                publicBankCard = result;
                com.orhanobut.hawk.Hawk.put("publicSupportBank", publicBankCard);
            }

            @Override
            protected void onFailure(ErrorType errorType, String requestMode, String errorCode) {
                // A failure shows no error here; it only marks the list for another request on the
                // next refresh.
                supportBanksFailed = true;
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }
}
