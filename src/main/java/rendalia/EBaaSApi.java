/*
 * Single entry point through which callers run chain-data operations on the native Rendalia
 * bindings. It keeps one shared UserInfo, and every native call receives it as
 * EBaaSUtil.getResponseStr(userInfo). The context-and-token methods (init, uploadChainData,
 * deleteData, updateChainData) first fetch user info over HTTP with getUserInfo and store it. An
 * EBaaSUtil condition then decides whether to open webActivityClass on an H5 route with the
 * serialized request or to run the native call directly. Native calls run inside runnables given
 * to ThreadManager.start, and results come back through runOnUIThread. webActivityClass and token
 * are set only in init, so the web branches of the other flows depend on init having run first.
 */
package rendalia;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import rendalia.bean.DecryptDescribe;
import rendalia.bean.DeleteDescribe;
import rendalia.bean.EBaaSResult;
import rendalia.bean.EnrollDescribe;
import rendalia.bean.GrantDescribe;
import rendalia.bean.RequestDescribe;
import rendalia.bean.UpdateDescribe;
import rendalia.bean.UploadChainResult;
import rendalia.bean.UploadDescribe;
import rendalia.bean.UserInfo;
import rendalia.http.HttpResponseHandler;
import rendalia.http.HttpServer;
import rendalia.http.ThreadManager;
import rendalia.http.UserInfoRequest;
import rendalia.util.EBaaSUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对外api
 */

public class EBaaSApi {

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static EBaaSApi mInstance = null;

    //全局回调
    private EBaaSResultCallback dataCallback;
    /**
     * Activity that the H5 branches open. It is assigned only in init, so upload, delete and
     * update reach it only after init has run.
     */
    private Class<?> webActivityClass;
    public static final String TAG = "EBaasApi";

    private TokenFailedCallback tokenFailedCallback;

    /**
     * Token given to init. Init forwards it to the web activity and updateUserInfo copies it onto
     * userInfo. The per-call token parameters of the other methods never change it.
     */
    private String token;

    /**
     * Shared user state that every native call reads through getResponseStr. It starts as an empty
     * UserInfo and is replaced after each successful user-info fetch. It becomes null after
     * logout, or when refreshUserinfo receives null.
     */
    private UserInfo userInfo = new UserInfo();

    /**
     * Private so that instances come only from getInstance.
     */
    private EBaaSApi() {

    }

    public static EBaaSApi getInstance() {
        if (mInstance == null) {
            mInstance = new EBaaSApi();
        }
        return mInstance;

    }


    /**
     * Stores the callback, activity class and token, then fetches user info. With no info, or no
     * SDK init params, the callback gets a token-failed result. Otherwise the native SDK is
     * initialized and initCondition decides: true opens the H5 init page, false reports success at
     * once.
     */
    public void init(final Context context, String token, Class<?> webActivityClass, EBaaSResultCallback<EBaaSResult> dataCallback) {
        this.dataCallback = dataCallback;
        this.webActivityClass = webActivityClass;
        this.token = token;
        getUserInfo(context, this.token, new UserInfoCallback() {
            @Override
            public void onGetUser(UserInfo info) {
                EBaaSResult result = new EBaaSResult();
                if (info == null || info.getSdkInitParams() == null) {
                    result.tokenFailed();
                    EBaaSApi.this.dataCallback.onResult(result);
                    return;
                }

                userInfo = info;
                // Runs before the branch, so the SDK is initialized with the current URL_SDK, the
                // platform number and the app cache directory whether or not the init page opens.
                Rendalia.initSDK(EBaaSConstant.URL_SDK, info.getPlatformNo(), context.getCacheDir().getAbsolutePath());

                if (EBaaSUtil.initCondition(info, context)) {
                    // Example: in release mode the url extra is URL_HOST_RELEASE followed by
                    // "/#/init". After setModeTest it is URL_HOST_TEST followed by the same route.
                    context.startActivity(new Intent(context, EBaaSApi.this.webActivityClass)
                            .putExtra("url", EBaaSConstant.URL_H5_HOST + EBaaSConstant.URL_INVOKE_URL_INIT_B)
                            .putExtra("userNo", info.getEbaasPartnerNo())
                            .putExtra("token", EBaaSApi.this.token)
                    );
                } else {
                    result.success();
                    EBaaSApi.this.dataCallback.onResult(result);
                }
            }

        });

    }


    /**
     * 上传到公链
     *
     * @param uploadStr   上传数据类
     * @param dataCallback 上传结果回调
     */

    public void uploadChainData(final Context context, final String token, UploadDescribe uploadStr, final EBaaSResultCallback<EBaaSResult<List<UploadChainResult>>> dataCallback) {
        // Replaces the shared callback that getDataCallback returns.
        this.dataCallback = dataCallback;
        // Serialized once here, so the same JSON goes either to the web page as the data extra or
        // to the native upload.
        final String str = new Gson().toJson(uploadStr);

        getUserInfo(context, token, new UserInfoCallback() {
            @Override
            public void onGetUser(UserInfo info) {

                if (info == null || info.getSdkInitParams() == null) {
                    if (dataCallback != null) {
                        EBaaSResult result = new EBaaSResult();
                        result.tokenFailed();
                        dataCallback.onResult(result);
                    }
                    return;
                }

                userInfo = info;

                // Note the negation: upload opens the web page when uploadCondition is false,
                // whereas delete and update open it when their conditions are true.
                if (!EBaaSUtil.uploadCondition(userInfo.getSdkInitParams(), userInfo.getEbaasPartnerNo(), context)) {
                    context.startActivity(new Intent(context, EBaaSApi.this.webActivityClass)
                            .putExtra("url", EBaaSConstant.URL_H5_HOST + EBaaSConstant.URL_INVOKE_UPLOAD_DEV_B)
                            .putExtra("userNo", userInfo.getEbaasPartnerNo())
                            .putExtra("data", str)
                            .putExtra("token", token)
                    );
                } else {

                    // userInfo was just set from an info that has init params, so the overload's
                    // own check passes and it goes straight to the native call.
                    uploadChainData(context, str, EBaaSApi.this.dataCallback);
                }

            }
        });
    }

    /**
     * 上传到公链
     *
     * @param callback
     * @param describe 上传数据类
     */

    public void uploadChainData(final Context context, final String describe, EBaaSResultCallback<EBaaSResult<List<UploadChainResult>>> callback) {
        // Runs the native upload with JSON that is already serialized. Without stored init params,
        // the callback gets a token-failed result synchronously on the calling thread, and no
        // worker is started.
        this.dataCallback = callback;
        if (userInfo == null || userInfo.getSdkInitParams() == null) {
            if (callback != null) {
                EBaaSResult result = new EBaaSResult();
                result.tokenFailed();
                callback.onResult(result);
            }
            return;
        }

        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    // The blocking native call is made inside the runnable handed to
                    // ThreadManager.start. The result goes back to the callback through
                    // runOnUIThread.
                    String jsonStr = Rendalia.uploadChainData(describe, EBaaSUtil.getResponseStr(userInfo));

                    // The TypeToken keeps the generic type, so Gson builds the list elements as
                    // UploadChainResult objects rather than maps.
                    final EBaaSResult result = new Gson().fromJson(jsonStr, new TypeToken<EBaaSResult<List<UploadChainResult>>>() {
                    }.getType());
                    if (callback != null) {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception, from the native call or from parsing, still produces a
                    // callback. It carries a fresh EBaaSResult on which neither success nor
                    // tokenFailed has been called.
                    e.printStackTrace();
                    if (callback != null) {
                        final EBaaSResult failed = new EBaaSResult();
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(failed);
                            }
                        });
                    }
                }

            }
        });


    }

    /**
     * 获取用户信息     回调的在主线程里，不要执行耗时操作
     *
     * @param token
     * @param callback
     */
    public void getUserInfo(final Context context, final String token, final UserInfoCallback callback) {


        // Sends a UserInfoRequest with the token and turns the response's data field into a
        // UserInfo. The status code is not examined. If JSON parsing fails, data stays null and
        // Gson returns null for it, so the callback receives null, which every caller except
        // refreshUserinfo treats as a token failure.
        HttpServer.getInstance().doRequest(new UserInfoRequest(new HttpResponseHandler() {
            @Override
            public void onResponse(int status, String json) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String data = jsonObject != null ? jsonObject.optString("data") : null;


                if (callback != null) {
                    // The raw data string is kept on the user as its response string. The password
                    // stored locally for this partner number is attached through
                    // EBaaSUtil.getEBaaSPwd.
                    final UserInfo userT = new Gson().fromJson(data, UserInfo.class);

                    if (userT != null) {
                        userT.setResponseStr(data);
                        userT.setToken(token);
                        //读取本地保存的用户密码
                        userT.setPrivateKeySecret(EBaaSUtil.getEBaaSPwd(userT.getEbaasPartnerNo(), context));
                    }


                    // Delivered through runOnUIThread, so the callers' onGetUser bodies, including
                    // their startActivity calls, run on the UI thread.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetUser(userT);
                        }
                    });

                }
            }


        }, token));
    }


    /**
     * A null describe becomes an empty EnrollDescribe, so Gson serializes an object instead of the
     * literal null.
     */
    public void enroll(EnrollDescribe enrollDescribe, EBaaSResultCallback<String> callback) {
        if (enrollDescribe == null) {
            enrollDescribe = new EnrollDescribe();
        }
        String str = new Gson().toJson(enrollDescribe);
        enroll(str, callback);
    }

    protected void enroll(final String describe, final EBaaSResultCallback<String> callBack) {

        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // The native result string is passed through unparsed. Unlike upload, delete and
                // update, no EBaaSResult is built.
                final String result = Rendalia.enroll(describe, EBaaSUtil.getResponseStr(userInfo));
                Log.i("rseuklt", result);
                if (callBack != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * 加入群组
     *
     * @param describe
     * @param callBack
     */
    public void addMember(EnrollDescribe describe, EBaaSResultCallback<String> callBack) {
        // Same null default and serialization as enroll.
        if (describe == null) {
            describe = new EnrollDescribe();
        }
        String str = new Gson().toJson(describe);
        addMember(str, callBack);
    }

    /**
     * 注册
     *
     * @param describe
     */
    protected void addMember(final String describe, final EBaaSResultCallback<String> callBack) {

        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // Calls the same native enroll entry point that enroll uses, with the same shared
                // user state.
                final String result = Rendalia.enroll(describe, EBaaSUtil.getResponseStr(userInfo));
                if (callBack != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(result);
                        }
                    });
                }
            }
        });
    }


    /**
     * 校验秘钥
     *
     * @param pwd
     * @param callBack
     */
    public void checkCertPassword(final Context context, final String pwd, final EBaaSResultCallback<String> callBack) {

        // Set before the worker starts, so the shared user state already carries this password
        // when getResponseStr runs. It stays set whatever the check returns.
        userInfo.setPrivateKeySecret(pwd);

        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                final String result = Rendalia.checkPassword(pwd, EBaaSUtil.getResponseStr(userInfo));

                if (callBack != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * 解密数据
     *
     * @param decryptDescribe
     * @param callback
     */
    public void decryptData(DecryptDescribe decryptDescribe, EBaaSResultCallback<String> callback) {
        // A null describe becomes an empty DecryptDescribe before serialization.
        if (decryptDescribe == null) {
            decryptDescribe = new DecryptDescribe();
        }
        String str = new Gson().toJson(decryptDescribe);
        decryptData(str, callback);
    }


    /**
     * 解密数据
     *
     * @param describe
     * @param callBack
     */
    protected void decryptData(final String describe, final EBaaSResultCallback<String> callBack) {

        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // The decrypted result comes back as the raw native string.
                final String s = Rendalia.decryptData(describe, EBaaSUtil.getResponseStr(userInfo));
                if (callBack != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(s);
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询区块链数据
     *
     * @param requestDescribe
     * @param callBack
     */
    public void requestData(RequestDescribe requestDescribe, final EBaaSResultCallback<String> callBack) {
        if (requestDescribe == null) {
            requestDescribe = new RequestDescribe();
        }
        // Copied into a final local because the anonymous Runnable cannot capture the reassigned
        // parameter.
        final RequestDescribe finalRequestDescribe = requestDescribe;
        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // Serialization happens inside the runnable, so it runs within the ThreadManager
                // task, unlike enroll and decryptData, which serialize on the calling thread.
                final String s = Rendalia.requestChainData(new Gson().toJson(finalRequestDescribe), EBaaSUtil.getResponseStr(userInfo));

                if (callBack != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(s);
                        }
                    });
                }
            }
        });

    }


    /**
     * 删除区块链数据
     *
     * @param context
     * @param token
     * @param deleteDescribe
     */
    public void deleteData(final Context context, final String token, DeleteDescribe deleteDescribe, final EBaaSResultCallback<EBaaSResult<Boolean>> callBack) {

        if (deleteDescribe == null) {
            deleteDescribe = new DeleteDescribe();
        }
        // Serialized before the fetch so the same JSON reaches either the web page or the direct
        // delete.
        final String str = new Gson().toJson(deleteDescribe);
        // Replaces the shared callback that getDataCallback returns.
        dataCallback = callBack;


        getUserInfo(context, token, new UserInfoCallback() {
            @Override
            public void onGetUser(UserInfo info) {
                if (info == null || info.getSdkInitParams() == null) {
                    if (callBack != null) {
                        EBaaSResult result = new EBaaSResult();
                        result.tokenFailed();
                        callBack.onResult(result);
                    }
                    return;
                }

                userInfo = info;

                // deleteCondition true opens the H5 delete page with the JSON as the data extra.
                // False deletes directly through the string overload.
                if (EBaaSUtil.deleteCondition(userInfo.getSdkInitParams(), userInfo.getEbaasPartnerNo(), context)) {
                    context.startActivity(new Intent(context, EBaaSApi.this.webActivityClass)
                            .putExtra("url", EBaaSConstant.URL_H5_HOST + EBaaSConstant.URL_INVOKE_DELETE_DEV_B)
                            .putExtra("userNo", userInfo.getEbaasPartnerNo())
                            .putExtra("data", str)
                            .putExtra("token", token)
                    );
                } else {

                    deleteData(str, callBack);
                }
            }
        });


    }

    /**
     * Runs the native delete with no check on userInfo and parses the reply as
     * EBaaSResult<Boolean>. A null reply string gives a null result.
     */
    public void deleteData(final String describe, final EBaaSResultCallback<EBaaSResult<Boolean>> callBack) {
        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                final String s = Rendalia.deleteChainData(describe, EBaaSUtil.getResponseStr(userInfo));
                final EBaaSResult result = new Gson().fromJson(s, new TypeToken<EBaaSResult<Boolean>>() {
                }.getType());
                if (callBack != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(result);
                        }
                    });
                }
            }
        });

    }


    /**
     * 更新区块链数据
     *
     * @param context
     * @param token
     * @param updateDescribe
     */
    public void updateChainData(final Context context, final String token, UpdateDescribe updateDescribe, final EBaaSResultCallback<EBaaSResult<Boolean>> callBack) {
        if (updateDescribe == null) {
            updateDescribe = new UpdateDescribe();
        }
        // Serialized before the fetch so the same JSON reaches either the web page or the direct
        // update.
        final String str = new Gson().toJson(updateDescribe);

        dataCallback = callBack;


        getUserInfo(context, token, new UserInfoCallback() {
            @Override
            public void onGetUser(UserInfo info) {
                if (info == null || info.getSdkInitParams() == null) {
                    if (callBack != null) {
                        EBaaSResult result = new EBaaSResult();
                        result.tokenFailed();
                        callBack.onResult(result);
                    }
                    return;
                }
                userInfo = info;
                // Same routing as deleteData: true opens the H5 update page, false updates
                // directly through the string overload.
                if (EBaaSUtil.updateCondition(userInfo.getSdkInitParams(), userInfo.getEbaasPartnerNo(), context)) {
                    context.startActivity(new Intent(context, EBaaSApi.this.webActivityClass)
                            .putExtra("url", EBaaSConstant.URL_H5_HOST + EBaaSConstant.URL_INVOKE_UPDATE_DEV_B)
                            .putExtra("userNo", userInfo.getEbaasPartnerNo())
                            .putExtra("data", str)
                            .putExtra("token", token)
                    );
                } else {

                    updateChainData(str, callBack);
                }
            }


        });


    }

    /**
     * 更新区块链数据
     *
     * @param describe
     * @param callBack
     */
    public void updateChainData(final String describe, final EBaaSResultCallback<EBaaSResult<Boolean>> callBack) {
        // Runs the native update with no check on userInfo and parses the reply as
        // EBaaSResult<Boolean>.
        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                final String s = Rendalia.updateChainData(describe, EBaaSUtil.getResponseStr(userInfo));
                final EBaaSResult result = new Gson().fromJson(s, new TypeToken<EBaaSResult<Boolean>>() {
                }.getType());
                if (callBack != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(result);
                        }
                    });
                }
            }
        });


    }


    /**
     * 重新设置秘钥密码
     *
     * @param updateDescribe
     * @param callback
     */
    public void forgetPassword(UpdateDescribe updateDescribe, EBaaSResultCallback<String> callback) {
        if (updateDescribe == null) {
            updateDescribe = new UpdateDescribe();
        }

        // A null describe has already become an empty UpdateDescribe, so the JSON is always an
        // object.
        String str = new Gson().toJson(updateDescribe);
        forgetPassword(str, callback);
    }

    /**
     * 重新设置秘钥密码
     *
     * @param describe
     */
    protected void forgetPassword(final String describe, final EBaaSResultCallback<String> callBack) {

        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // Resetting the password goes through the same native enroll call as enroll and
                // addMember.
                final String result = Rendalia.enroll(describe, EBaaSUtil.getResponseStr(userInfo));
                if (callBack != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * 授权查看
     */
    public void grantData(GrantDescribe grantDescribe, final EBaaSResultCallback<String> callBack) {
        if (grantDescribe == null) {
            grantDescribe = new GrantDescribe();
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final GrantDescribe finalGrantDescribe = grantDescribe;
        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                final String s = Rendalia.grantChainData(new Gson().toJson(finalGrantDescribe), EBaaSUtil.getResponseStr(userInfo));

                if (callBack != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(s);
                        }
                    });
                }
            }
        });

    }


    /**
     * Returns the callback stored by the most recent init, initTest, upload, delete or update
     * call. The field has a raw type, so the result type is unchecked.
     */
    protected EBaaSResultCallback getDataCallback() {
        return dataCallback;
    }

    /**
     * Unlike init, this does not call Rendalia.initSDK and does not set token or webActivityClass.
     * Both outcomes deliver an EBaaSResult on which neither tokenFailed nor success has been
     * called.
     */
    protected void initTest(String token, final Context context, EBaaSResultCallback<EBaaSResult> dataCallback) {
        this.dataCallback = dataCallback;
        final String finalToken = token;
        getUserInfo(context, token, new UserInfoCallback() {
            @Override
            public void onGetUser(UserInfo info) {

                EBaaSResult result = new EBaaSResult();
                if (info == null || info.getSdkInitParams() == null) {
                    EBaaSApi.this.dataCallback.onResult(result);
                    return;
                }

                userInfo = info;


                if (EBaaSUtil.initCondition(info, context)) {
                    context.startActivity(new Intent(context, EBaaSApi.this.webActivityClass)
                            .putExtra("url", EBaaSConstant.URL_H5_HOST + EBaaSConstant.URL_INVOKE_URL_INIT_B)
                            .putExtra("userNo", info.getEbaasPartnerNo())
                            .putExtra("token", finalToken)
                    );
                } else {


                    EBaaSApi.this.dataCallback.onResult(result);
                }
            }


        });

    }

    /***
     * 退出删除本地密码
     * @param c
     * @param partnerNo
     */
    public void logout(Context c, String partnerNo) {
        // Removes the locally saved info for the partner number, shuts down the native SDK, then
        // clears userInfo. Until user info is fetched again, the string upload overload reports a
        // token failure.
        EBaaSUtil.deleteEBaasInfo(partnerNo, c);

        Rendalia.destroySDK();
        userInfo = null;
    }


    /**
     * Switches only the SDK and user-info endpoints; URL_H5_HOST keeps its current value. Init
     * reads these statics when it runs, so the mode must be set before init.
     */
    public void setModeDev() {

        EBaaSConstant.URL_SDK = EBaaSConstant.URL_SDK_DEV;
        EBaaSConstant.USER_INFO_URL = EBaaSConstant.USER_INFO_URL_DEV;
    }

    /**
     * Switches all three endpoints, including the H5 host that the web pages are built on.
     */
    public void setModeTest() {
        EBaaSConstant.URL_SDK = EBaaSConstant.URL_SDK_TEST;
        EBaaSConstant.USER_INFO_URL = EBaaSConstant.USER_INFO_URL_TEST;
        EBaaSConstant.URL_H5_HOST = EBaaSConstant.URL_HOST_TEST;
    }

    public void setModeRelease() {
        EBaaSConstant.URL_SDK = EBaaSConstant.URL_SDK_RELEASE;
        EBaaSConstant.USER_INFO_URL = EBaaSConstant.USER_INFO_URL_RELEASE;
        EBaaSConstant.URL_H5_HOST = EBaaSConstant.URL_HOST_RELEASE;
    }


    /**
     * Receives the fetched user, or null when the response could not be turned into one.
     * getUserInfo invokes it on the UI thread.
     */
    public interface UserInfoCallback {
        public void onGetUser(UserInfo info);
    }

    private interface TokenFailedCallback {
        public void onTokenFailed();
    }

    /**
     * Writes the given password and the token stored by init onto the current userInfo.
     */
    public void updateUserInfo(String pwd) {
        userInfo.setPrivateKeySecret(pwd);
        userInfo.setToken(token);
    }

    /**
     * 重新获取用户信息
     */
    protected void refreshUserinfo(Context context, String token) {
        // Replaces userInfo with whatever the fetch returns, including null, without checking for
        // init params.
        getUserInfo(context, token, new UserInfoCallback() {
            @Override
            public void onGetUser(UserInfo info) {
                userInfo = info;
            }

        });
    }
}
