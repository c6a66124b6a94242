/*
 * Holds startup settings: five integer flags, chaincode and channel strings, and two integer codes
 * for certificate generation and password policy. It is a passive bean, so nothing here checks
 * ranges or interprets the values. Each int starts at 0 and each string at null until its setter
 * runs.
 */
package rendalia.bean;

/**
 * sdk启动初始化参数类
 */
public class SdkInitParamsBean {
    /**
     * Java zero-initialises these ints, so an unset flag reads as 0 rather than failing.
     */
    private int feedbackFlag;
    private int uploadChainFlag;
    private int sdkInitFlag;
    private int progressBarFlag;
    private int echoFlag;
    private String chaincode;
    private String channel;

    //证书生成策略
    private int dcertGenType;
    private int dcertPwdPolicy;

    public int getSdkInitFlag() {
        return sdkInitFlag;
    }

    public void setSdkInitFlag(int sdkInitFlag) {
        this.sdkInitFlag = sdkInitFlag;
    }

    public int getUploadChainFlag() {
        return uploadChainFlag;
    }

    public void setUploadChainFlag(int uploadChainFlag) {
        this.uploadChainFlag = uploadChainFlag;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChaincode() {
        return chaincode;
    }

    public void setChaincode(String chaincode) {
        this.chaincode = chaincode;
    }

    public int getEchoFlag() {
        return echoFlag;
    }

    public void setEchoFlag(int echoFlag) {
        this.echoFlag = echoFlag;
    }

    public int getProgressBarFlag() {
        return progressBarFlag;
    }

    public void setProgressBarFlag(int progressBarFlag) {
        this.progressBarFlag = progressBarFlag;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    public void setFeedbackFlag(int feedbackFlag) {
        this.feedbackFlag = feedbackFlag;
    }

    public int getDcertGenType() {
        return dcertGenType;
    }

    public void setDcertGenType(int dcertGenType) {
        this.dcertGenType = dcertGenType;
    }

    public int getDcertPwdPolicy() {
        return dcertPwdPolicy;
    }

    public void setDcertPwdPolicy(int dcertPwdPolicy) {
        this.dcertPwdPolicy = dcertPwdPolicy;
    }
}
