/*
 * Shows the user's bank cards as a paged list with pull-to-refresh and load-more. In choose mode,
 * tapping a card returns its label and id to the caller. Every refresh, including the automatic
 * one in onResume, resets the paging state and fetches page 0. Load-more fetches the page in
 * currentPage, which onBankCardsLoaded advanced after the previous page. Results are replaced or
 * appended depending on loadingMore. The bankCards list is the same instance the adapter reads, so
 * every change to it is followed by an adapter notify call.
 */
package com.dorrefen.investment.bank;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.bank_card.BankCardResource;
import com.dorrefen.investment.bean.bank_card.BankCardsResource;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.publicoffering.account.OpenAccountActivity;
import com.dorrefen.investment.publicoffering.account.PublicBankCertifiedActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardActivity extends BaseActivity {
    /**
     * Shared with BankCardAdapter by reference; adds and removes here change what the adapter
     * shows once it is notified.
     */
    private List<BankCardResource> bankCards;
    private BankCardAdapter adapter;
    /**
     * Set true by a load-more request and reset only by initState. While true, results append to
     * the list and the load-more footer is the one that gets completed.
     */
    private boolean loadingMore = false;
    /**
     * Index of the next page to request. It starts at 0 and is advanced only after a page arrives
     * and more pages remain.
     */
    private int currentPage;
    private int totalPages;
    private String addBankFrom = "";
    /**
     * Picker mode: shows the info text, changes the add button and toolbar wording, and makes item
     * taps return a result.
     */
    private boolean chooseAccountMode;

    @BindView(R.id.tv_add_new_card)
    TextView tvAddNewCard;
    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        // Defaults to false when the caller passes no "isChooseAccount" extra.
        chooseAccountMode = getIntent().getBooleanExtra("isChooseAccount", false);
        // getStringExtra returns null when the extra is absent, replacing the "" default.
        addBankFrom = getIntent().getStringExtra("addBankFrom");
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Puts paging back to the first page before a full reload. Load-more is disabled until a
     * response shows more pages remain.
     */
    private void initState() {
        currentPage = 0;
        mRecyclerView.setHasLoadMore(false);
        loadingMore = false;
    }

    private void initView() {
        if (chooseAccountMode) {
            tvInfo.setVisibility(View.VISIBLE);
            tvAddNewCard.setText(getString(R.string.add_bank_account));
        }
        bankCards = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first card also gets a top gap; every card gets a bottom gap
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.set(0, (int) DensityUtils.dpToPx(24.0F, MyBankCardActivity.this), 0, (int) DensityUtils.dpToPx(24.0F, MyBankCardActivity.this));
                }else {
                    outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(24.0F, MyBankCardActivity.this));
                }
            }
        });
        // The adapter gets the same list object, not a copy, so later changes to bankCards reach
        // it.
        adapter = new BankCardAdapter(this, bankCards, chooseAccountMode);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnBankCardClickListener(new BankCardAdapter.OnBankCardClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside choose mode, tapping a card does nothing; edit, delete and certify have
                // their own callbacks.
                if (chooseAccountMode) {
                    String bankAccount = bankCards.get(position).getDeposit();
                    long bankCardId = getCardIdAt(position);
                    String cardNoMask = bankCards.get(position).getCardNoMask();
                    // Needs a mask of at least four characters. For example, mask "**** 1234" with
                    // deposit "Bank" yields the label "Bank (1234)".
                    String last4Numbers = cardNoMask.substring(cardNoMask.length() - 4);
                    Intent intent = new Intent();
                    intent.putExtra("bank", bankAccount + " (" + last4Numbers + ")");
                    intent.putExtra("bankCardId", bankCardId);
                    // Hands the label and numeric card id back to the activity that started this
                    // one for a result, then closes.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onEditClick(View view, int position) {
                Intent intent = new Intent(MyBankCardActivity.this, AddNewBankAccountActivity.class);
                intent.putExtra("isEdit", true);
                // Edit mode needs both ids: the numeric card id and the id taken from the card's
                // self link.
                intent.putExtra("bankCardId", getCardIdAt(position));
                intent.putExtra("mongoBankCardId", getMongoIdAt(position));
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View view, final int position) {
                // The position is captured when the dialog opens. Deletion runs only on confirm;
                // cancel does nothing.
                DialogUtils.showConfirmCancelDialog(MyBankCardActivity.this, false, null, getString(R.string.delete_bank_card_title), getString(R.string.delete_bank_card_confirm), getString(R.string.delete_bank_card_cancel), new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(Object content) {
                        deleteBankCard(position);
                    }

                    @Override
                    public void onCancel2(Object content) {

                    }
                });
            }

            @Override
            public void onCertifiedClick(BankCardResource bankCard) {
                // Users without an opened public account are sent to open one first. Otherwise the
                // whole card is passed as JSON to the certification screen.
                if (!UserManager.getUser().isPubOpened()) {
                    Intent intent = new Intent(MyBankCardActivity.this, OpenAccountActivity.class);
                    intent.putExtra("openAccountFrom","my_bank");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyBankCardActivity.this, PublicBankCertifiedActivity.class);
                    intent.putExtra("bankInfo", new Gson().toJson(bankCard));
                    startActivity(intent);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset comes first, so the refresh requests page 0 and replaces the list instead
                // of appending to it.
                initState();
                loadBankCards();
            }
        });

        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The flag must be set before the request, because showBankCards and finishLoading
                // read it when the response arrives.
                loadingMore = true;
                loadBankCards();
            }
        });
        initState();
        // Stays hidden until the first successful load; showBankCards makes it visible, but the
        // failure path does not.
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    private long getCardIdAt(int position) {
        return bankCards.get(position).getBankCardId();
    }

    // The id is the last path segment of the card's self link
    private String getMongoIdAt(int position) {
        String self = bankCards.get(position).getSelf();
        // Takes everything after the last '/'. For example, ".../cards/abc" gives "abc"; with no
        // '/', lastIndexOf returns -1 and the whole string is returned.
        return self.substring(self.lastIndexOf('/') + 1);
    }

    /**
     * On a refresh, the list is cleared before the new page is added; on load-more, the page is
     * appended to what is already there.
     */
    private void showBankCards(List<BankCardResource> bankCardResources) {
        mRecyclerView.setVisibility(View.VISIBLE);
        removeErrorView();
        if (!loadingMore) {
            bankCards.clear();
            adapter.notifyDataSetChanged();
        }
        for (final BankCardResource bankCardResource : bankCardResources) {
            bankCards.add(bankCardResource);
            adapter.notifyDataSetChanged();
        }
        // Runs on both paths so the matching spinner or footer always stops.
        finishLoading();
    }

    /**
     * Completes only the indicator that started the request: the load-more footer or the
     * pull-to-refresh spinner.
     */
    private void finishLoading() {
        if (loadingMore) {
            mRecyclerView.onLoadMoreComplete();
        } else {
            mRefreshLayout.onRefreshComplete();
        }
    }

    @Override
    protected void onResume() {
        // Reloads the list every time the screen returns to the foreground, so changes made in the
        // add, edit or certify screens show up.
        super.onResume();
        mRefreshLayout.autoRefresh();//在onResume里调用

    }

    /**
     * Deletes by the self-link id. On success it updates the list in place instead of reloading
     * it.
     */
    private void deleteBankCard(final int position) {
        Observable<BankCardResource> bankCardResourceApiCall = ApiClient.getApiService().deleteBankCard(getMongoIdAt(position));
        RequestManager.getInstance().execute(bankCardResourceApiCall, new ApiSubscriber<BankCardResource>(this) {
            @Override
            protected void onSuccess(BankCardResource data) {
                onDeleteSuccess(data);
            }

            protected void onDeleteSuccess(BankCardResource data) {
                Toast toast = Toast.makeText(MyBankCardActivity.this, getString(R.string.delete_bank_card_successful), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                bankCards.remove(position);
                // After removing, items below the gap are rebound so their positions stay current.
                // For example, removing index 1 of 5 leaves 4 and rebinds indexes 1–3 (count 3).
                // Removing the last item has nothing below it to rebind.
                adapter.notifyItemRemoved(position);
                if (position != bankCards.size()) {
                    adapter.notifyItemRangeChanged(position, bankCards.size() - position);
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String errorMessage) {
                Logger.e(errorMessage);
                // Shows the error with no retry action, and the list is left unchanged.
                showError(getApplicationContext(), errorType, errorMessage, false, null);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    private void loadBankCards() {
        // Uses currentPage as it stands, which is 0 after a refresh or the page advanced by the
        // last response.
        Observable<BankCardsResource> call = ApiClient.getApiService().getBankCards(currentPage);
        RequestManager.getInstance().execute(call, new ApiSubscriber<BankCardsResource>(this) {
            @Override
            protected void onSuccess(BankCardsResource data) {
                onBankCardsLoaded(data);
            }

            protected void onBankCardsLoaded(BankCardsResource data) {
                totalPages = data.getPage().getTotalPages();
                Logger.d("totalPages = " + totalPages);
                Logger.d("Size = " + data.getBankCards().size());
                // Example: totalPages 3 and currentPage 0 move currentPage to 1 and enable
                // load-more. Once currentPage is 2, 2 < 2 is false and load-more is disabled. With
                // 0 or 1 total pages it is never enabled.
                if (currentPage < totalPages - 1) {
                    currentPage++;
                    mRecyclerView.setHasLoadMore(true);
                } else {
                    mRecyclerView.setHasLoadMore(false);
                }
                showBankCards(data.getBankCards());
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String errorMessage) {
                // The spinner is stopped before the error is shown. The retry button triggers
                // autoRefresh, which reloads from page 0.
                finishLoading();
                showError(MyBankCardActivity.this, errorType, errorMessage, true, new View.OnClickListener() {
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

    @Override
    protected void initViews() {
        // The toolbar title follows the mode read from the intent in onCreate.
        setToolbarTitleRes(chooseAccountMode ? R.string.choose_bank_account : R.string.my_bank_card);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }

    @OnClick(R.id.tv_add_new_card)
    public void onClick() {
        // Opens the add screen with no edit extras, so it creates a new card.
        startActivity(new Intent(this, AddNewBankAccountActivity.class));
    }
}
