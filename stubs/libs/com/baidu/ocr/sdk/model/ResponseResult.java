// Stand-in for Baidu OCR Android SDK (not served by any registry): base of the recognition results.
package com.baidu.ocr.sdk.model;

public class ResponseResult {
}
