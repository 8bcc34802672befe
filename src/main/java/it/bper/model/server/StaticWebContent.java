/*
 * Gson fills the title and body from the Title and Body keys, and the getters return them
 * unchanged, so the body still holds its HTML and must be rendered rather than shown as plain
 * text.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

/**
 * A CMS page: a title and an HTML body.
 */
public class StaticWebContent {

    @SerializedName("Title")
    private String title;

    @SerializedName("Body")
    private String body;

    public StaticWebContent(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
