package rendalia.http;

/**
 * 请求结果回调，在请求线程中执行
 */
public interface HttpResponseHandler {

    /**
     * @param status HTTP 状态码，网络异常时为 -1
     * @param json   响应内容，网络异常时为 "{}"
     */
    void onResponse(int status, String json);
}
