/*
 * Plain data holder for one series, built in SearchActivity from a JSON item and handed to
 * SeriesAdapter. Like MoviesModel it carries name, dec, url and two image fields, plus a numeric
 * id, and it is Serializable so the whole object can be put into an Intent bundle.
 */
package com.app.aflamytop.pojo;

import java.io.Serializable;

/**
 * A series as the API gives it; it travels as the "object" extra.
 */
public class SeriesModel implements Serializable {

    /**
     * Read with getInt, so a non-numeric "id" makes SearchActivity skip that item.
     */
    private int id;
    private String name;
    private String dec;
    private String url;
    private String imageUpload;
    private String imageLink;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUpload() {
        return imageUpload;
    }

    public void setImageUpload(String imageUpload) {
        this.imageUpload = imageUpload;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
