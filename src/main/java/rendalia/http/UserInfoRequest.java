package rendalia.http;

import rendalia.EBaaSConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按 token 获取合作方用户信息的请求
 */
public class UserInfoRequest {

    private HttpResponseHandler handler;
    private String token;

    public UserInfoRequest(HttpResponseHandler handler, String token) {
        this.handler = handler;
        this.token = token;
    }

    public String getUrl() {
        return EBaaSConstant.USER_INFO_URL;
    }

    /**
     * 请求体 {"token": "..."}
     */
    public String getBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
        } catch (JSONException e) {
        }
        return body.toString();
    }

    public HttpResponseHandler getHandler() {
        return handler;
    }
}
