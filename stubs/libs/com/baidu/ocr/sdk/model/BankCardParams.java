// Stand-in for Baidu OCR Android SDK (not served by Maven Central or any other registry): bank card recognition request.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
