package rendalia.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送 HTTP 请求，在后台线程执行并回调结果
 */
public class HttpServer {

    private static final String TAG = "EBaaSHttp";
    private static final int TIME_OUT = 15 * 1000;
    private static HttpServer mInstance;

    private HttpServer() {
    }

    public static synchronized HttpServer getInstance() {
        if (mInstance == null) {
            mInstance = new HttpServer();
        }
        return mInstance;
    }

    /**
     * POST JSON 请求体。网络异常时以状态 -1、内容 "{}" 回调
     */
    public void doRequest(final UserInfoRequest request) {
        ThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String json = "{}";
                HttpURLConnection con = null;
                try {
                    con = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    con.setConnectTimeout(TIME_OUT);
                    con.setReadTimeout(TIME_OUT);
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    OutputStream os = con.getOutputStream();
                    os.write(request.getBody().getBytes("UTF-8"));
                    os.close();
                    status = con.getResponseCode();
                    InputStream is = status >= 400 ? con.getErrorStream() : con.getInputStream();
                    if (is != null) {
                        json = read(is);
                    }
                } catch (IOException e) {
                    status = -1;
                    Log.e(TAG, "request " + request.getUrl() + " failed: " + e.getMessage());
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
                request.getHandler().onResponse(status, json);
            }
        });
    }

    private static String read(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = is.read(buf)) > 0) {
            bos.write(buf, 0, len);
        }
        is.close();
        return bos.toString("UTF-8");
    }
}
