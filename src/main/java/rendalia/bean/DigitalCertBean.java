/*
 * Holds a digital certificate's number, data, password and date, all as plain strings with getters
 * and setters.
 */
package rendalia.bean;

/**
 * 数字证书
 */
public class DigitalCertBean {
    private String digitalCertNo;
    /**
     * The certificate content is kept as an opaque string; nothing here decodes or checks it.
     */
    private String digitalCertData;
    private String digitalCertPwd;
    /**
     * The date is a string and is not parsed or checked here.
     */
    private String digitalCertDate;

    public String getDigitalCertNo() {
        return digitalCertNo;
    }

    public void setDigitalCertNo(String digitalCertNo) {
        this.digitalCertNo = digitalCertNo;
    }

    public String getDigitalCertData() {
        return digitalCertData;
    }

    public void setDigitalCertData(String digitalCertData) {
        this.digitalCertData = digitalCertData;
    }

    public String getDigitalCertPwd() {
        return digitalCertPwd;
    }

    public void setDigitalCertPwd(String digitalCertPwd) {
        this.digitalCertPwd = digitalCertPwd;
    }

    public String getDigitalCertDate() {
        return digitalCertDate;
    }

    public void setDigitalCertDate(String digitalCertDate) {
        this.digitalCertDate = digitalCertDate;
    }
}
