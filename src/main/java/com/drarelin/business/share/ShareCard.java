package com.drarelin.business.share;

/**
 * What to share: a title, a description, a link, a thumbnail and its type (3: a web page).
 */
public class ShareCard {
    private String title;
    private String description;
    private String targetUrl;
    private byte[] thumb;
    private int type;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The card as the text of a share: title, description and link, a line each. */
    String toText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, description, targetUrl}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        return text.toString();
    }
}
