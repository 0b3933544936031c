package com.drarelin.business.music.bean;

/**
 * A playable track: from the server (url) or bundled (localRes, a raw resource). Type 1 is
 * scripture, 2 zen music.
 */
public class MediaBean {
    private String id;
    private String name;
    private String url;
    private int type;
    private int localRes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLocalRes() {
        return localRes;
    }
}
