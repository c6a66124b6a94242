package com.dorrefen.investment.bean.product;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

import com.dorrefen.investment.bean.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品分页列表
 */
public class ProductResource implements HalResource {
    @HalEmbedded
    private List<Product> projects = new ArrayList<>();
    private Page page;

    public List<Product> getProjects() {
        return projects;
    }

    public void setProjects(List<Product> projects) {
        this.projects = projects;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
