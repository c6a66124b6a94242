/*
 * Carries a private-key secret and a list of encrypted strings on top of InvokeDescribe.
 */
package rendalia.bean;

import java.util.List;

/**
 * 描述数据入参类
 */
public class DecryptDescribe extends InvokeDescribe {

    String privateKeySecret;
    List<String> encryptedData;

    public String getPrivateKeySecret() {
        return privateKeySecret;
    }

    public void setPrivateKeySecret(String privateKeySecret) {
        this.privateKeySecret = privateKeySecret;
    }

    public List<String> getEncryptedData() {
        return encryptedData;
    }

    /**
     * Stores the list reference as passed, so later changes to the caller's list show here.
     */
    public void setEncryptedData(List<String> encryptedData) {
        this.encryptedData = encryptedData;
    }
}
