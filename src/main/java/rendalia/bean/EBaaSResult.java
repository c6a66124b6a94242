package rendalia.bean;

import com.google.gson.Gson;

/**
 * 调用结果：code 为结果码，msg 为说明，data 为返回数据
 */
public class EBaaSResult<T> {

    public static final String CODE_SUCCESS = "0";
    public static final String CODE_TOKEN_FAILED = "101";

    String code;
    String msg;
    T data;

    public void success() {
        code = CODE_SUCCESS;
        msg = "success";
    }

    /**
     * token 无效，取不到用户信息
     */
    public void tokenFailed() {
        code = CODE_TOKEN_FAILED;
        msg = "token failed";
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * 以 JSON 形式回传给 H5
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
