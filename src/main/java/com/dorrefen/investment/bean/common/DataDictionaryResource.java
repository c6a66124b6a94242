package com.dorrefen.investment.bean.common;

import java.util.List;

/**
 * 按编码查询的字典组
 */
public class DataDictionaryResource {
    private List<DataDictionary> dataDictionaries;

    public List<DataDictionary> getDataDictionaries() {
        return dataDictionaries;
    }

    public void setDataDictionaries(List<DataDictionary> dataDictionaries) {
        this.dataDictionaries = dataDictionaries;
    }
}
