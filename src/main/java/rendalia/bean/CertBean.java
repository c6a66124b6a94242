/*
 * Holds a certificate number and an integer certificate type as a plain mutable bean with paired
 * getters and setters.
 */
package rendalia.bean;

/**
 * 证件类信息
 */
public class CertBean {
    private String certNo;
    private int certType;

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }
}
