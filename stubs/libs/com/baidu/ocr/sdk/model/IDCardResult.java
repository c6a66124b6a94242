// Stand-in for Baidu OCR Android SDK (not served by Maven Central or any other registry): ID card recognition result; the front
// side fills idNumber and name, the back side signDate and expiryDate.
package com.baidu.ocr.sdk.model;

public class IDCardResult extends ResponseResult {
    private Word idNumber;
    private Word name;
    private Word signDate;
    private Word expiryDate;

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
