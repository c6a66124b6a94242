/*
 * Request body holding one String, originalappsheetno, which stays null until set.
 */
package com.dorrefen.investment.bean.puboffered;

public class CancelOrderBody {

    private String originalappsheetno;

    public String getOriginalappsheetno() {
        return originalappsheetno;
    }

    public void setOriginalappsheetno(String originalappsheetno) {
        this.originalappsheetno = originalappsheetno;
    }
}
