/*
 * Holds an identity certificate: its type, number, validity start and end, and uploaded files. It
 * also has mask, cipher and numbered forms that only their setters fill. The constructor sets the
 * first five values and turns an empty end date into an empty string. After that, every value can
 * be read or replaced through its accessor.
 */
package com.dorrefen.investment.bean.certificate;

import android.text.TextUtils;

import com.dorrefen.investment.bean.upload.UploadFile;

import java.util.ArrayList;
import java.util.List;

public class Certificate {

    private String startValidCert;//证件生效时间
    private String endValidCert;//证件失效时间
    private int certType;//证件类型
    private String num;//证件号
    /**
     * The constructor overwrites this empty-list initializer with its argument, so the list is
     * null if null is passed in.
     */
    private List<UploadFile> uploadFiles = new ArrayList<>();//上传文件

    private String certMask;//证件掩码
    private String certCipher;//证件密文
    private String certNum;//证件编号

    public Certificate(int certType, String num, List<UploadFile> uploadFiles, String startValidCert ,String endValidCert) {
        this.certType = certType;
        this.num = num;
        this.uploadFiles = uploadFiles;
        this.startValidCert = startValidCert;
        // TextUtils.isEmpty is true for both null and "", so a null end date is stored as "". A
        // non-empty value is kept unchanged. The start date gets no such handling and may stay
        // null.
        this.endValidCert = TextUtils.isEmpty(endValidCert)?"":endValidCert;
    }

    public String getStartValidCert() {
        return startValidCert;
    }

    public void setStartValidCert(String startValidCert) {
        this.startValidCert = startValidCert;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * The accessor names say fileUploads while the field is uploadFiles.
     */
    public List<UploadFile> getFileUploads() {
        return uploadFiles;
    }

    public void setFileUploads(List<UploadFile> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }
    public String getCertMask() {
        return certMask;
    }

    public void setCertMask(String certMask) {
        this.certMask = certMask;
    }

    public String getCertCipher() {
        return certCipher;
    }

    public void setCertCipher(String certCipher) {
        this.certCipher = certCipher;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getEndValidCert() {
        return endValidCert;
    }

    /**
     * Unlike the constructor, this stores the value unchanged, so null stays null.
     */
    public void setEndValidCert(String endValidCert) {
        this.endValidCert = endValidCert;
    }
}
