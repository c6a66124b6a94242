package rendalia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import rendalia.EBaaSConstant;
import rendalia.bean.SdkInitParamsBean;
import rendalia.bean.UserInfo;

/**
 * 本地保存的用户信息（按用户编号分文件存放，如秘钥密码），以及各操作是否需要先打开 H5 的判断
 */
public class EBaaSUtil {

    private static SharedPreferences getPrefs(String userNo, Context context) {
        return context.getSharedPreferences("ebaas_info_" + userNo, Context.MODE_PRIVATE);
    }

    public static void saveEBaaSInfo(String userNo, String key, String value, Context context) {
        getPrefs(userNo, context).edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回空串
     */
    public static String getEBaaSInfo(String userNo, String key, Context context) {
        return getPrefs(userNo, context).getString(key, "");
    }

    public static String getEBaaSPwd(String userNo, Context context) {
        return getEBaaSInfo(userNo, EBaaSConstant.USER_INFO_PWD, context);
    }

    public static void deleteEBaasInfo(String userNo, Context context) {
        getPrefs(userNo, context).edit().clear().apply();
    }

    /**
     * 传给区块链 SDK 的用户信息 JSON
     */
    public static String getResponseStr(UserInfo info) {
        return info == null ? "" : info.getResponseStr(info);
    }

    /**
     * 需要先在 H5 中完成初始化：未实名、未绑定数字证书，或本地没有秘钥密码
     */
    public static boolean initCondition(UserInfo info, Context context) {
        return !info.isCertified() || !info.isDigitalCertBound()
                || TextUtils.isEmpty(getEBaaSPwd(info.getEbaasPartnerNo(), context));
    }

    /**
     * 可以直接上链：有初始化参数且本地有秘钥密码
     */
    public static boolean uploadCondition(SdkInitParamsBean params, String userNo, Context context) {
        return params != null && !TextUtils.isEmpty(getEBaaSPwd(userNo, context));
    }

    /**
     * 需要先打开 H5 输入秘钥密码：没有初始化参数或本地没有秘钥密码
     */
    public static boolean updateCondition(SdkInitParamsBean params, String userNo, Context context) {
        return params == null || TextUtils.isEmpty(getEBaaSPwd(userNo, context));
    }

    /**
     * 同 updateCondition
     */
    public static boolean deleteCondition(SdkInitParamsBean params, String userNo, Context context) {
        return updateCondition(params, userNo, context);
    }
}
