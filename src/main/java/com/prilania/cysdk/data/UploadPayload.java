/*
 * Carries request parameters and a raw byte body together; the setters store the references given,
 * and both are null until set.
 */
package com.prilania.cysdk.data;

import java.util.Map;

public class UploadPayload {
    private Map<String, String> params;
    private byte[] body;

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }


}
