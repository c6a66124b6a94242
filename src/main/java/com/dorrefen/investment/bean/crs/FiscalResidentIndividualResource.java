package com.dorrefen.investment.bean.crs;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

import java.util.List;

public class FiscalResidentIndividualResource implements HalResource {
    @HalEmbedded
    private List<FiscalResidentIndividual> fiscalResidents;

    public List<FiscalResidentIndividual> getFiscalResidents() {
        return fiscalResidents;
    }

    public void setFiscalResidents(List<FiscalResidentIndividual> fiscalResidents) {
        this.fiscalResidents = fiscalResidents;
    }
}
