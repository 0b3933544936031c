package com.drarelin.business.ranklist.bean;

/**
 * One row of the province merit ranking as the server sends it.
 */
public class RankProvinceBean {
    private String rank;
    private String simple;
    private String province;
    private String score;

    public String getRank() {
        return rank;
    }

    /** The province's short name. */
    public String getSimple() {
        return simple;
    }

    public String getProvince() {
        return province;
    }

    public String getScore() {
        return score;
    }
}
