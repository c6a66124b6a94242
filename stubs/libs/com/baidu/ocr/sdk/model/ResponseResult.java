// Stand-in for Baidu OCR Android SDK (not served by Maven Central or any other registry): base of the recognition results.
package com.baidu.ocr.sdk.model;

public class ResponseResult {
}
