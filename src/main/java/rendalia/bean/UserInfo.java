/*
 * Holds a token, two verification flags, member and platform details, nested certificate, digital
 * certificate and startup-parameter beans, partner contact data and two secrets. Almost every
 * member is a plain getter or setter. getResponseStr instead serialises a given UserInfo to JSON
 * with Gson.
 */
package rendalia.bean;

import com.google.gson.Gson;

/**
 * 用户信息
 */
public class UserInfo {
    private String token;
    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean certified;
    private boolean digitalCertBound;
    private String bizMemberTag;
    private String bizMemberCity;
    private String bizMemberIpAddress;
    private String platformNo;
    private String storeAppNo;

    /**
     * These nested beans start null, so callers reading cert, digitalCert or sdkInitParams must
     * handle null until the setters have run.
     */
    private CertBean cert;
    private DigitalCertBean digitalCert;
    private SdkInitParamsBean sdkInitParams;

    private String enrollmentSecret;
    private String ebaasPartnerNo;
    private String ebaasPartnerName;
    private String ebaasPartnerPhone;
    private String ebaasPartnerEmail;
    /**
     * Defaults to 0 when never set; no range is checked.
     */
    private int ebaasPartnerType;
    /**
     * Starts as an empty string rather than null, so Gson output includes it even when it was
     * never set.
     */
    private String responseStr = "";
    private String privateKeySecret;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEnrollmentSecret(String enrollmentSecret) {
        this.enrollmentSecret = enrollmentSecret;
    }

    public String getPrivateKeySecret() {
        return privateKeySecret;
    }

    public void setPrivateKeySecret(String privateKeySecret) {
        this.privateKeySecret = privateKeySecret;
    }

    public String getResponseStr(UserInfo info) {
        // Serialises the UserInfo passed in, not necessarily this one, using a new Gson instance.
        // Gson reads private fields directly and includes the nested beans. By default it leaves
        // out null fields. For example, a UserInfo with only token "t" set gives token "t",
        // certified and digitalCertBound false, ebaasPartnerType 0 and responseStr "". A null
        // argument yields the text "null".
        Gson gson = new Gson();
        String str = gson.toJson(info);
        return str;
    }

    public void setResponseStr(String str) {
        responseStr = str;
    }

    public String getEbaasPartnerNo() {
        return ebaasPartnerNo;
    }

    public void setEbaasPartnerNo(String ebaasPartnerNo) {
        this.ebaasPartnerNo = ebaasPartnerNo;
    }

    public String getEbaasPartnerName() {
        return ebaasPartnerName;
    }

    public void setEbaasPartnerName(String ebaasPartnerName) {
        this.ebaasPartnerName = ebaasPartnerName;
    }

    public String getEbaasPartnerPhone() {
        return ebaasPartnerPhone;
    }

    public void setEbaasPartnerPhone(String ebaasPartnerPhone) {
        this.ebaasPartnerPhone = ebaasPartnerPhone;
    }

    public String getEbaasPartnerEmail() {
        return ebaasPartnerEmail;
    }

    public void setEbaasPartnerEmail(String ebaasPartnerEmail) {
        this.ebaasPartnerEmail = ebaasPartnerEmail;
    }

    public String getEnrollmentSecret() {
        return enrollmentSecret;
    }

    public int getEbaasPartnerType() {
        return ebaasPartnerType;
    }

    public void setEbaasPartnerType(int ebaasPartnerType) {
        this.ebaasPartnerType = ebaasPartnerType;
    }

    public boolean isCertified() {
        return certified;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public boolean isDigitalCertBound() {
        return digitalCertBound;
    }

    public void setDigitalCertBound(boolean digitalCertBound) {
        this.digitalCertBound = digitalCertBound;
    }

    public String getBizMemberTag() {
        return bizMemberTag;
    }

    public void setBizMemberTag(String bizMemberTag) {
        this.bizMemberTag = bizMemberTag;
    }

    public String getBizMemberCity() {
        return bizMemberCity;
    }

    public void setBizMemberCity(String bizMemberCity) {
        this.bizMemberCity = bizMemberCity;
    }

    public String getBizMemberIpAddress() {
        return bizMemberIpAddress;
    }

    public void setBizMemberIpAddress(String bizMemberIpAddress) {
        this.bizMemberIpAddress = bizMemberIpAddress;
    }

    public String getPlatformNo() {
        return platformNo;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    public String getStoreAppNo() {
        return storeAppNo;
    }

    public void setStoreAppNo(String storeAppNo) {
        this.storeAppNo = storeAppNo;
    }

    public CertBean getCert() {
        return cert;
    }

    public void setCert(CertBean cert) {
        this.cert = cert;
    }

    public DigitalCertBean getDigitalCert() {
        return digitalCert;
    }

    public void setDigitalCert(DigitalCertBean digitalCert) {
        this.digitalCert = digitalCert;
    }

    public SdkInitParamsBean getSdkInitParams() {
        return sdkInitParams;
    }

    public void setSdkInitParams(SdkInitParamsBean sdkInitParams) {
        this.sdkInitParams = sdkInitParams;
    }
}
