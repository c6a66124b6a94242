/*
 * Bundles a resident certificate upload with two yes/no flags about other tax residence, all set
 * together by its only constructor. Unlike the other crs types here, it does not implement
 * Serializable.
 */
package com.dorrefen.investment.bean.crs;

import com.dorrefen.investment.bean.upload.UploadFile;

/**
 * 其他居住地信息
 */

public class ResidentOtherMaterial {

    //居住证
    private UploadFile chineseResidentCertificate;

    //是否有其他地区的税务居民信息
    private boolean hasHabitualResidence;

    //长期海外居留权
    private boolean longTermResidence;

    /**
     * The two boolean parameters sit side by side, so swapping hasHabitualResidence and
     * longTermResidence at a call site compiles without complaint; the certificate reference is
     * stored as given and may be null.
     */
    public ResidentOtherMaterial(UploadFile chineseResidentCertificate, boolean hasHabitualResidence, boolean longTermResidence) {
        this.chineseResidentCertificate = chineseResidentCertificate;
        this.hasHabitualResidence = hasHabitualResidence;
        this.longTermResidence = longTermResidence;
    }

    public UploadFile getChineseResidentCertificate() {
        return chineseResidentCertificate;
    }

    public void setChineseResidentCertificate(UploadFile chineseResidentCertificate) {
        this.chineseResidentCertificate = chineseResidentCertificate;
    }

    public boolean isHasHabitualResidence() {
        return hasHabitualResidence;
    }

    public void setHasHabitualResidence(boolean hasHabitualResidence) {
        this.hasHabitualResidence = hasHabitualResidence;
    }

    public boolean isLongTermResidence() {
        return longTermResidence;
    }

    public void setLongTermResidence(boolean longTermResidence) {
        this.longTermResidence = longTermResidence;
    }
}
