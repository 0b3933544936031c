package com.drarelin.business.ranklist.bean;

/**
 * A province the user can choose as home.
 */
public class ProvinceBean {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
