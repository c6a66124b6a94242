/*
 * Loads the country dictionary group and persists its entries with Hawk under "countryDictionary",
 * so the code and name lookups here work without another request. loadCountryDictionary saves the
 * entries before it calls back. toNameArray and findDictionaryByCode work on a list the caller
 * passes in. getCountryNameByCode and getCountryCodeByName read the persisted list and return ""
 * when nothing is stored or nothing matches.
 */
package com.dorrefen.investment.helper;

import android.text.TextUtils;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.base.ActivityState;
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

public class CountryHelper {

    /**
     * Receives the full entry list of a successful load, or the error message.
     */
    public interface CountryCallback {
        void onDataLoaded(List<DataDictionary> dataDictionaries);

        void onError(String error);
    }

    /**
     * The request is sent in HAL mode with the activity's lifecycleSubject. A failure is logged
     * and passed to the callback without touching the stored list.
     */
    public static void loadCountryDictionary(final BaseActivity activity, boolean showLoading, final CountryCallback callback) {
        Observable<DataDictionaryResource> apiCall = ApiClient.getApiService().getDataDictionaryGroup("country");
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

            protected void handleResource(DataDictionaryResource dataDictionaryResource) {
                Logger.d("getDataDictionaryResource = " + new Gson().toJson(dataDictionaryResource));
                // Stored before the callback null check, so the persisted list is refreshed on
                // every successful load, even with no callback.
                Hawk.put("countryDictionary", dataDictionaryResource.getDataDictionaries());
                if (callback != null) {
                    callback.onDataLoaded(dataDictionaryResource.getDataDictionaries());
                }
            }
        }, showLoading, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true,
                TransactionMode.HAL);
    }


    /**
     * Keeps list order; an empty list gives an empty array, no list (not loaded yet) gives null.
     */
    public static String[] toNameArray(List<DataDictionary> dataDictionaries) {
        if (dataDictionaries == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (DataDictionary dictionary : dataDictionaries) {
            names.add(dictionary.getName());
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * Returns a fresh object, never an element of the list. On a match, its eight fields are
     * copied from the first entry with an equal code. For an empty code or no match, the blank new
     * DataDictionary is returned rather than null; for example, a code missing from the list gives
     * an object whose fields were never set.
     */
    public static DataDictionary findDictionaryByCode(List<DataDictionary> dataDictionaries, String code) {
        DataDictionary dataDictionary = new DataDictionary();

        int k = 0;
        // The emptiness check sits in the loop condition, so an empty code ends the search before
        // any comparison.
        while (!TextUtils.isEmpty(code) && k < dataDictionaries.size()) {
            if (code.equals(dataDictionaries.get(k).getCode())) {
                dataDictionary.setDataDictionaryId(dataDictionaries.get(k).getDataDictionaryId());
                dataDictionary.setCode(dataDictionaries.get(k).getCode());
                dataDictionary.setValue(dataDictionaries.get(k).getValue());
                dataDictionary.setName(dataDictionaries.get(k).getName());
                dataDictionary.setAttribute1(dataDictionaries.get(k).getAttribute1());
                dataDictionary.setAttribute2(dataDictionaries.get(k).getAttribute2());
                dataDictionary.setAttribute3(dataDictionaries.get(k).getAttribute3());
                dataDictionary.setSortNo(dataDictionaries.get(k).getSortNo());
                break;
            } else {
                k++;
            }
        }

        return dataDictionary;
    }

    public static String getCountryNameByCode(String code) {
        // Hawk returns the null default when the key was never written, that is, before any
        // successful loadCountryDictionary.
        List<DataDictionary> countries = Hawk.get("countryDictionary", null);
        if (countries != null) {
            for (DataDictionary country : countries) {
                // The first entry whose code equals the argument wins, so later duplicates are
                // never reached.
                if (country.getCode().equals(code)) {
                    return country.getName();
                }
            }
        }
        return "";
    }

    public static String getCountryCodeByName(String name) {
        List<DataDictionary> countries = Hawk.get("countryDictionary", null);
        if (countries != null) {
            for (DataDictionary country : countries) {
                // Looks up in reverse by exact name. If two countries share a name, the earlier
                // one's code is returned.
                if (country.getName().equals(name)) {
                    return country.getCode();
                }
            }
        }
        return "";
    }

}
