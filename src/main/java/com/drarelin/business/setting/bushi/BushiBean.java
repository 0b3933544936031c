package com.drarelin.business.setting.bushi;

/** A donation item of the list: id, name and price (yuan). */
public class BushiBean {
    private String id;
    private String special_name;
    private String price;

    public String getId() {
        return id;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public String getPrice() {
        return price;
    }
}
