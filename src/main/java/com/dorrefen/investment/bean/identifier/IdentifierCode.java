/*
 * Wraps a single identifier code string, stored and returned as given with no null or format
 * check.
 */
package com.dorrefen.investment.bean.identifier;

/**
 * 标识码返回值
 */
public class IdentifierCode {

    public IdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
    }

    private String identifierCode;

    public String getIdentifierCode() {
        return identifierCode;
    }

    public void setIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
    }
}
