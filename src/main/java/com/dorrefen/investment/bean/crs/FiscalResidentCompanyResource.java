package com.dorrefen.investment.bean.crs;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

import java.util.List;

public class FiscalResidentCompanyResource implements HalResource {
    @HalEmbedded
    private List<FiscalResidentCompany> fiscalResidents;

    public List<FiscalResidentCompany> getFiscalResidents() {
        return fiscalResidents;
    }

    public void setFiscalResidents(List<FiscalResidentCompany> fiscalResidents) {
        this.fiscalResidents = fiscalResidents;
    }
}
