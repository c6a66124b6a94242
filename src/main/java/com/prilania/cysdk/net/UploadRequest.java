package com.prilania.cysdk.net;

import android.util.Pair;

import com.prilania.cysdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 一次HTTP请求，由UploadRequestBuilder构建。GET时data作为查询串拼到url后，POST时作为请求体。
 */
public class UploadRequest {

    private static final int TIME_OUT = 10 * 1000;

    private String url;
    private String type;
    private Map<String, String> headers;
    private byte[] data;
    private boolean compress;

    public UploadRequest(String url, String type, Map<String, String> headers, byte[] data, boolean compress) {
        this.url = url;
        this.type = type;
        this.headers = headers;
        this.data = data;
        this.compress = compress;
    }

    /**
     * 执行请求，返回(状态码, 响应内容)。网络异常时返回(0, 空数组)，不抛出异常。
     */
    public Pair<Integer, byte[]> execute() {
        HttpURLConnection con = null;
        try {
            boolean isGet = "GET".equalsIgnoreCase(type);
            String reqUrl = url;
            if (isGet && data != null && data.length > 0) {
                reqUrl = url + (url.contains("?") ? "&" : "?") + new String(data, "UTF-8");
            }
            con = (HttpURLConnection) new URL(reqUrl).openConnection();
            con.setConnectTimeout(TIME_OUT);
            con.setReadTimeout(TIME_OUT);
            con.setUseCaches(false);
            con.setRequestMethod(isGet ? "GET" : type);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    con.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (!isGet) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                byte[] body = data == null ? new byte[0] : data;
                // 历史日志压缩后上传
                if (compress) {
                    con.setRequestProperty("Content-Encoding", "gzip");
                    body = gzip(body);
                }
                OutputStream os = con.getOutputStream();
                os.write(body);
                os.flush();
                os.close();
            }
            int code = con.getResponseCode();
            InputStream is = code >= 400 ? con.getErrorStream() : con.getInputStream();
            return new Pair<>(code, readAll(is));
        } catch (IOException e) {
            Logger.error("", "=================请求失败：" + url + " " + e.getMessage());
            return new Pair<>(0, new byte[0]);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    private static byte[] gzip(byte[] body) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(bos);
        gos.write(body);
        gos.close();
        return bos.toByteArray();
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (is == null) {
            return bos.toByteArray();
        }
        byte[] buf = new byte[4096];
        int len;
        while ((len = is.read(buf)) > 0) {
            bos.write(buf, 0, len);
        }
        is.close();
        return bos.toByteArray();
    }
}
