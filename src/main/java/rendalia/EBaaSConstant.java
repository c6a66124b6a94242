/*
 * Holds the H5 route fragments and the endpoint URLs the SDK calls. Route strings such as the init
 * route are appended to URL_H5_HOST to form the page the web activity opens. URL_SDK,
 * USER_INFO_URL and URL_H5_HOST are mutable, start on their release values, and are repointed by
 * EBaaSApi's setMode methods. The release SDK and user-info URLs take their base from the
 * ebaas.base.url system property when it is set and otherwise fall back to a default host. The
 * property is read once, when the class initializes.
 */
package rendalia;

public class EBaaSConstant {

    public static final String URL_INVOKE_UPLOAD_DEV_B = "/#/cochain";//上传公链数据

    public static final String URL_INVOKE_UPDATE_DEV_B = "/#/updatechain";//更新公链数据

    public static final String URL_INVOKE_DELETE_DEV_B = "/#/deletechain";//删除公链数据

    public static final String URL_INVOKE_REGISTER_DEV_B = "/#/register";//注册

    public static final String URL_INVOKE_SAMPLE_DEV_B = "/#/sample";//查询公链数据

    public static final String URL_INVOKE_ID_CARD_DEV_B = "/#/upload/id-card";//上传身份证

    public static final String URL_INVOKE_URL_INIT_B = "/#/init";//初始


    public static String URL_HOST_TEST = "http://test-h5.chainvendor.example";

    public static String URL_HOST_DEV = "http://172.30.25.124:3000";

    public static String URL_HOST_RELEASE = "http://h5.chainvendor.example";

    public static String RESULT_CLOSE = "{code:'100',msg:'cancel',data:''}";

    public static final String URL_SDK_RELEASE = System.getProperty("ebaas.base.url", "http://guide.chainvendor.example") + "/store/api/platformConfig/getPlatformConfigInfo";

    public static final String URL_SDK_DEV = "http://dev-guide.chainvendor.example/store/api/platformConfig/getPlatformConfigInfo";

    public static final String URL_SDK_TEST = "http://test-guide.chainvendor.example/store/api/platformConfig/getPlatformConfigInfo";

    public static String URL_SDK = URL_SDK_RELEASE;

    public static final String USER_INFO_PWD = "password";

    public static final String USER_INFO_URL_TEST = "http://test-gateway.chainvendor-gw.example/union/api/partner/getPartnerInfo";

    public static final String USER_INFO_URL_RELEASE = System.getProperty("ebaas.base.url", "http://gateway.chainvendor-gw.example") + "/union/api/partner/getPartnerInfo";

    public static final String USER_INFO_URL_DEV = "http://dev-gateway.chainvendor-gw.example/union/api/partner/getPartnerInfo";

    public static String USER_INFO_URL = USER_INFO_URL_RELEASE;

    public static String URL_H5_HOST = URL_HOST_RELEASE;

}
