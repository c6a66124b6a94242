/*
 * Fetches two lists of bank names from the server and keeps the last response of each in a static
 * field, so later name lookups need no new request. loadBankDictionary asks for the "bank"
 * dictionary group in HAL mode, and loadBankCards asks for the supported banks in TRANDITIONAL
 * mode. Both hand the names, in response order, to a BankCallback. getBankCodeByName searches the
 * dictionary cache before the bank card cache, while isBankNameValid looks only at the bank card
 * cache. Both lookups give their negative result until a load has stored data.
 */
package com.dorrefen.investment.helper;

import android.text.TextUtils;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.bank_card.PublicBankCard;
import com.dorrefen.investment.bean.common.DataDictionary;
import com.dorrefen.investment.bean.common.DataDictionaryResource;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class BankHelper {

    /**
     * Last "bank" dictionary group stored by loadBankDictionary; it stays null until a load
     * succeeds with a non-null callback.
     */
    private static DataDictionaryResource dictionaryResource;
    /**
     * Last supported-bank response stored by loadBankCards; it stays null until a load succeeds
     * with a non-null callback. Both lookups read it.
     */
    private static PublicBankCard bankCard;

    /**
     * Receives the names from one load, or the error message from a failed request.
     */
    public interface BankCallback {
        void onBankNamesLoaded(List<String> bankNames);

        void onError(String error);
    }

    /**
     * The request is passed to RequestManager together with showLoading, the activity's
     * lifecycleSubject and ActivityState.DESTROY.
     */
    public static void loadBankDictionary(final BaseActivity activity, boolean showLoading, final BankCallback callback) {
        Observable<DataDictionaryResource> apiCall = ApiClient.getApiService().getDataDictionaryGroup("bank");
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(activity) {
            @Override
            protected void onSuccess(Object result) {
                handleResource((DataDictionaryResource) result);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
                Logger.d("getDataDictionaryResource Failed...");
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            // The cache is written only inside the callback check, so a call with a null callback
            // leaves dictionaryResource as it was. Names are collected with getName, in list
            // order.
            protected void handleResource(DataDictionaryResource dataDictionaryResource) {
                Logger.d("getDataDictionaryResource = " + new Gson().toJson(dataDictionaryResource));
                if (callback != null) {
                    dictionaryResource = dataDictionaryResource;
                    List<String> bankNames = new ArrayList<>();
                    for (DataDictionary bank : dataDictionaryResource.getDataDictionaries()) {
                        bankNames.add(bank.getName());
                    }
                    callback.onBankNamesLoaded(bankNames);
                }
            }
        }, showLoading, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true,
                TransactionMode.HAL);
    }


    public static void loadBankCards(final BaseActivity activity, boolean showLoading, final BankCallback callback) {
        Observable<HttpResult<PublicBankCard>> apiCall = ApiClient.getApiService().getSupportBanks();
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(activity) {
            @Override
            protected void onSuccess(Object result) {
                handleBankCard((PublicBankCard) result);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            // As above, a null callback means nothing is cached. Names come from getChannelName,
            // the same values that getBankCodeByName and isBankNameValid compare against.
            protected void handleBankCard(PublicBankCard bankCard) {
                if (callback != null) {
                    BankHelper.bankCard = bankCard;
                    List<String> bankNames = new ArrayList<>();
                    for (PublicBankCard.BankListBean bank : bankCard.getBankList()) {
                        bankNames.add(bank.getChannelName());
                    }
                    callback.onBankNamesLoaded(bankNames);
                }
            }
        }, showLoading, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }


    /**
     * A null or empty name gives null. The dictionary cache is searched first, so a name present
     * in both caches returns the dictionary code. Only when it has no match does the bank card
     * cache's getChannelCode come back. No match in either gives null.
     */
    public static String getBankCodeByName(String bankName) {
        if (!TextUtils.isEmpty(bankName)) {
            if (dictionaryResource != null) {
                for (DataDictionary bank : dictionaryResource.getDataDictionaries()) {
                    if (bankName.equals(bank.getName())) {
                        return bank.getCode();
                    }
                }
            }

            if (bankCard != null) {
                for (PublicBankCard.BankListBean bank : bankCard.getBankList()) {
                    if (bankName.equals(bank.getChannelName())) {
                        return bank.getChannelCode();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses an exact, case-sensitive match against channel names in the bank card cache only.
     * Returns false for an empty name or before loadBankCards has stored a response.
     */
    public static boolean isBankNameValid(String bankName) {
        if (!TextUtils.isEmpty(bankName) && bankCard != null) {
            for (PublicBankCard.BankListBean bank : bankCard.getBankList()) {
                if (bankName.equals(bank.getChannelName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
