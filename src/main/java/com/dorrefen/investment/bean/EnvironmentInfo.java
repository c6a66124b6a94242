/*
 * Holds five descriptive strings about the running app and device (app version and environment,
 * client IP, unit type, system version) as a mutable bean that callers fill through its setters
 * and read back through its getters.
 */
package com.dorrefen.investment.bean;

public class EnvironmentInfo {
    /**
     * None of the five fields has an initializer, so each getter returns null until its setter has
     * been called.
     */
    private String appVersion;
    private String appEnvironment;
    private String clientIp;
    private String unitType;
    private String systemVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppEnvironment() {
        return appEnvironment;
    }

    public void setAppEnvironment(String appEnvironment) {
        this.appEnvironment = appEnvironment;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
