/*
 * Carries a new username and a verification code together for a phone-change request.
 */
package com.dorrefen.investment.bean.binding_phone;

public class ModifyPhone {
    private String newUsername;
    private String verifyCode;

    /**
     * This is the only constructor, so both values must be supplied when the object is created.
     */
    public ModifyPhone(String newUsername, String verifyCode) {
        this.newUsername = newUsername;
        this.verifyCode = verifyCode;
    }

    public String getNewUsername() {
        return newUsername;
    }

    public void setNewUsername(String newUsername) {
        this.newUsername = newUsername;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
