/*
 * Collects the settings for an UploadRequest through chained setters and passes them to its
 * constructor in build. The defaults are an empty body, POST, no headers and no compression. The
 * target URL is taken from SdkConfig.getSdkUrl at construction, so it reflects loggingOnly at that
 * moment unless setUrl replaces it.
 */
package com.prilania.cysdk.net;

import com.prilania.cysdk.config.SdkConfig;

import java.util.HashMap;
import java.util.Map;

public class UploadRequestBuilder {

    private byte[] mData;
    private String mUrl;
    private String mType = "POST"; // default is POST
    private Map<String, String> headers;
    private long timeout;
    private boolean compress;

    public UploadRequestBuilder() {
        headers = new HashMap<String, String>();
        mData = new byte[0];
        timeout = 0;
        compress = false;
        mUrl = SdkConfig.getSdkUrl();
    }

    public UploadRequestBuilder setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public UploadRequestBuilder setType(String type) {
        this.mType = type;
        return this;
    }

    public UploadRequestBuilder setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public UploadRequestBuilder setData(byte[] data) {
        this.mData = data;
        return this;
    }

    public UploadRequest build() {
        return new UploadRequest(mUrl, mType, headers, mData, compress);
    }

}
