// Stand-in for Baidu OCR Android SDK (not served by Maven Central or any other registry): bank card recognition result.
package com.baidu.ocr.sdk.model;

public class BankCardResult extends ResponseResult {
    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
