/*
 * Sends a hand-built multipart/form-data POST and returns the response body as text.
 * uploadMultipart writes one text part for each entry of params, then an optional binary part
 * named uploadfile when data is non-null, then the closing boundary. It then reads the reply line
 * by line, and on every exit path the stream is closed and the connection disconnected.
 */
package com.prilania.cysdk.net;

import com.prilania.cysdk.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class HttpUploader {

    public static String uploadMultipart(String _url, Map<String, String> params, byte[] data, String fileName)
            throws IOException {
        String CHARSET = "UTF-8";
        // A random UUID serves as the boundary, which makes a clash with the content of any part
        // unlikely.
        String BOUNDRY = UUID.randomUUID().toString();

        String MULTIPART_FORM_DATA = "multipart/form-data";

        int TIME_OUT = 10 * 1000; // 超时时间
        HttpURLConnection con = null;
        DataOutputStream dos = null;
        String result = null;
        URL url = new URL(_url);
        con = (HttpURLConnection) url.openConnection();

        con.setReadTimeout(TIME_OUT);// 超时时间

        con.setDoInput(true);
        con.setDoOutput(true);
        con.setUseCaches(false);
        con.setRequestMethod("POST");
        con.setRequestProperty("connection", "keep-alive");

        con.setRequestProperty("Charsert", CHARSET);
        con.setRequestProperty("Content-Type", MULTIPART_FORM_DATA + ";" + "boundary=" + BOUNDRY);

        StringBuilder sb = new StringBuilder();
        // 上传的表单参数部分
        for (Map.Entry<String, String> entry : params.entrySet()) {// 构建表单字段内容
            sb.append("--");
            sb.append(BOUNDRY);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
            sb.append("Content-Type: text/plain; charset=" + CHARSET + "\r\n");
            sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
            sb.append("\r\n");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }

        // The whole form text is written to the log, including every parameter value.
        Logger.info("", "========&&&&&&&&==== ========== 上传的参数：   " + sb.toString());

        try {
        dos = new DataOutputStream(con.getOutputStream());
        dos.write(sb.toString().getBytes());
        // 上传文件
        if (data != null) {
            StringBuilder split = new StringBuilder();
            split.append("--" + BOUNDRY + "\r\n");
            // The filename is written inside the quotes.
            split.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + fileName + "\"\r\n");

            split.append("Content-Type: application/octet-stream; charset=" + CHARSET + "\r\n");
            split.append("\r\n");
            dos.write(split.toString().getBytes());

            dos.write(data);
            dos.write("\r\n".getBytes());
        }
        StringBuilder tail = new StringBuilder();
        // The closing delimiter is the boundary followed by two dashes. It is written even when
        // params is empty and data is null.
        tail.append("--").append(BOUNDRY).append("--").append("\r\n");
        dos.write(tail.toString().getBytes());

        dos.flush();
        // Reading the response code sends the request. getInputStream then throws an IOException
        // for an error status, and that exception leaves this method through the outer finally.
        con.getResponseCode();
        InputStream is = con.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder split = new StringBuilder();
        String line = null;
        try {
            // A newline is appended to each line read, so the returned text ends with a newline
            // whenever the body is non-empty.
            while ((line = reader.readLine()) != null) {
                split.append(line + "\n");
            }
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                is.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        result = split.toString();
        return result;
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            con.disconnect();
        }
    }

}
