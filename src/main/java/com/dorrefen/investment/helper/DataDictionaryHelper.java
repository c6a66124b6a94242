/*
 * Holds one data dictionary group in a shared static field and answers name, value and attribute
 * lookups against it. loadDictionary clears the field, requests the group of the given type and
 * stores the response before calling DictionaryCallback.onSuccess. The lookups read the field
 * through findDictionary, which picks the entry whose code equals a ProfileField's code. Lookups
 * should run only after onSuccess, because the field is null during a request and after a failure,
 * and each load replaces the earlier group. A top-level entry's children act as parallel name and
 * value lists, which the join methods pair by index.
 */
package com.dorrefen.investment.helper;

import android.text.TextUtils;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.common.DataDictionary;
import com.dorrefen.investment.bean.common.DataDictionaryResource;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.ProfileField;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataDictionaryHelper {

    public interface DictionaryCallback {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Public and static, so every caller shares it. It is null before a load, while one is in
     * flight and after one fails.
     */
    public static DataDictionaryResource dataDictionaryResource;

    public static void loadDictionary(final BaseActivity activity, final String type, boolean showLoading, final DictionaryCallback callback) {
        // Cleared before the request, so a group from an earlier type is not read while the new
        // one loads.
        dataDictionaryResource = null;
        Observable<DataDictionaryResource> apiCall = ApiClient.getApiService().getDataDictionaryGroup(type);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(activity) {
            @Override
            protected void onSuccess(Object result) {
                handleResource((DataDictionaryResource) result);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
                Logger.d("getDataDictionaryResource Failed...");
                dataDictionaryResource = null;
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            protected void handleResource(DataDictionaryResource dataDictionaryResource) {
                Logger.d("getDataDictionaryResource = " + new Gson().toJson(dataDictionaryResource));
                // Qualified with the class name because the parameter has the same name. The
                // response is stored whether or not a callback was given.
                DataDictionaryHelper.dataDictionaryResource = dataDictionaryResource;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }, showLoading, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true,
                TransactionMode.HAL);
    }

    /**
     * Returns the first top-level entry whose code equals field.getCode(). Returns null when
     * nothing is loaded or no entry has that code.
     */
    public static DataDictionary findDictionary(ProfileField field) {
        if (dataDictionaryResource != null) {
            for (DataDictionary data : dataDictionaryResource.getDataDictionaries()) {
                if (data.getCode().equals(field.getCode())) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the order of getChild, so index i here pairs with index i of getChildValues. The
     * field's entry must be present in the loaded group.
     */
    public static ArrayList<String> getChildNames(ProfileField field) {
        ArrayList<String> names = new ArrayList<>();
        DataDictionary dictionary = findDictionary(field);
        for (DataDictionary.ChildBean bean : dictionary.getChild()) {
            names.add(bean.getName());
        }
        return names;
    }

    public static ArrayList<String> getChildValues(ProfileField field) {
        ArrayList<String> values = new ArrayList<>();
        DataDictionary dictionary = findDictionary(field);
        for (DataDictionary.ChildBean bean : dictionary.getChild()) {
            values.add(bean.getValue());
        }
        return values;
    }

    public static String[] getChildNameArray(ProfileField field) {
        ArrayList<String> names = getChildNames(field);
        return names.toArray(new String[names.size()]);
    }

    /**
     * Sorts the list returned by getChild using ChildBean's own ordering, then collects the names.
     */
    public static String[] getSortedChildNames(ProfileField field) {
        ArrayList<String> names = new ArrayList<>();
        DataDictionary dictionary = findDictionary(field);
        List<DataDictionary.ChildBean> beanList = dictionary.getChild();
        Collections.sort(beanList);
        for (DataDictionary.ChildBean bean : beanList) {
            names.add(bean.getName());
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * An empty or null name gives "", while a name with no matching child gives null, so callers
     * can tell the two apart. The first matching child wins.
     */
    public static String getChildValueByName(ProfileField field, String name) {
        String value = null;
        if (!TextUtils.isEmpty(name)) {
            DataDictionary dictionary = findDictionary(field);
            for (DataDictionary.ChildBean bean : dictionary.getChild()) {
                if (bean.getName().equals(name)) {
                    value = bean.getValue();
                    break;
                }
            }
        } else {
            return "";
        }

        return value;
    }

    /**
     * Mirrors getChildValueByName: "" for an empty value, and null when no child has that value.
     */
    public static String getChildNameByValue(ProfileField field, String value) {
        String name = null;
        if (!TextUtils.isEmpty(value)) {
            DataDictionary dictionary = findDictionary(field);
            for (DataDictionary.ChildBean bean : dictionary.getChild()) {
                if (bean.getValue().equals(value)) {
                    name = bean.getName();
                    break;
                }
            }
        } else {
            return "";
        }

        return name;
    }

    // 依次在各类字典中按值查找名称，找到即返回
    public static String getName(String dataRange) {
        // Tries five dictionaries in fixed order (individual ordinary, individual professional,
        // institution ordinary, INSTITUTION_1, INSTITUTION_2) and returns the first match. A value
        // found earlier hides the same value in later dictionaries. All five entries must be in
        // the loaded group. An empty input gives "", and no match gives null.
        String value = null;
        if (!TextUtils.isEmpty(dataRange)) {
            DataDictionary dictionary = findDictionary(ProfileField.INDIVIDUAL_ORDINARY);
            for (DataDictionary.ChildBean bean : dictionary.getChild()) {
                if (bean.getValue().equals(dataRange)) {
                    return bean.getName();
                }
            }

            dictionary = findDictionary(ProfileField.INDIVIDUAL_PROFESSIONAL);
            for (DataDictionary.ChildBean bean : dictionary.getChild()) {
                if (bean.getValue().equals(dataRange)) {
                    return bean.getName();
                }
            }

            dictionary = findDictionary(ProfileField.INSTITUTION_ORDINARY);
            for (DataDictionary.ChildBean bean : dictionary.getChild()) {
                if (bean.getValue().equals(dataRange)) {
                    return bean.getName();
                }
            }

            dictionary = findDictionary(ProfileField.INSTITUTION_1);
            for (DataDictionary.ChildBean bean : dictionary.getChild()) {
                if (bean.getValue().equals(dataRange)) {
                    return bean.getName();
                }
            }

            dictionary = findDictionary(ProfileField.INSTITUTION_2);
            for (DataDictionary.ChildBean bean : dictionary.getChild()) {
                if (bean.getValue().equals(dataRange)) {
                    return bean.getName();
                }
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Follows the same rules as getChildValueByName but returns the matching child's attribute1.
     */
    public static String getChildAttribute1ByName(ProfileField field, String name) {
        String value = null;
        if (!TextUtils.isEmpty(name)) {
            DataDictionary dictionary = findDictionary(field);
            for (DataDictionary.ChildBean bean : dictionary.getChild()) {
                if (bean.getName().equals(name)) {
                    value = bean.getAttribute1();
                    break;
                }
            }
        } else {
            return "";
        }
        return value;
    }

    /**
     * Splits names with String.split, which treats sep as a regular expression, then appends each
     * matching child's value followed by sep. Example with children A=1, B=2, C=3 and sep ",":
     * input "C,A,X" builds "3,1,", and cutting the last character gives "3,1". Output order
     * follows the input, and unknown names are dropped.
     */
    public static String joinChildValuesByNames(ProfileField field, String names, String sep) {
        if (TextUtils.isEmpty(names)) return "";
        String result = "";
        ArrayList<String> nameArray = getChildNames(field);
        ArrayList<String> values = getChildValues(field);
        String[] checked = names.split(sep);
        for (String name : checked) {
            for (int i = 0; i < nameArray.size(); i++) {
                result += nameArray.get(i).equals(name) ? values.get(i) + sep : "";
            }
        }

        // The result is empty when no name matched, so substring never runs on an empty result.
        return result.isEmpty() ? "" : result.substring(0, result.length() - 1);
    }

    /**
     * Inverse of joinChildValuesByNames with the same rules: with the children above, values "1,3"
     * give "A,C".
     */
    public static String joinChildNamesByValues(ProfileField field, String values, String sep) {
        if (TextUtils.isEmpty(values)) return "";
        String result = "";
        ArrayList<String> names = getChildNames(field);
        ArrayList<String> valueArray = getChildValues(field);
        String[] checked = values.split(sep);
        for (String value : checked) {
            for (int i = 0; i < valueArray.size(); i++) {
                result += valueArray.get(i).equals(value) ? names.get(i) + sep : "";
            }
        }

        return result.isEmpty() ? "" : result.substring(0, result.length() - 1);
    }

    public static ProfileField parseDictionaryType(String type) {
        // Any type other than "ordinary_type", including unknown ones, maps to
        // INDIVIDUAL_PROFESSIONAL.
        return type.equals("ordinary_type") ? ProfileField.INDIVIDUAL_ORDINARY : ProfileField.INDIVIDUAL_PROFESSIONAL;
    }
}
