/*
 * Pairs a signature string with one FiscalResidentIndividual record for submission; both start
 * null and are set only through the setters, which store the references as given.
 */
package com.dorrefen.investment.bean.crs;

import java.io.Serializable;

/**
 * 提交数据
 */

public class FiscalResidentRequest implements Serializable {

    private String signGraphic;

    private FiscalResidentIndividual fiscalResident;

    public String getSignGraphic() {
        return signGraphic;
    }

    public void setSignGraphic(String signGraphic) {
        this.signGraphic = signGraphic;
    }

    public FiscalResidentIndividual getFiscalResident() {
        return fiscalResident;
    }

    public void setFiscalResident(FiscalResidentIndividual fiscalResident) {
        this.fiscalResident = fiscalResident;
    }
}
