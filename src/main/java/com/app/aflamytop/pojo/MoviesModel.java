/*
 * Plain data holder for one movie or episode: parseMovie fills it from a JSON item, MoviesAdapter
 * draws its poster and name, and DetailsMovieActivity shows it and hands url to the player or the
 * download. Being Serializable lets the whole object ride in an Intent bundle, so every field type
 * must stay serializable.
 */
package com.app.aflamytop.pojo;

import java.io.Serializable;

/**
 * A movie or an episode as the API gives it; it travels as the "object" extra.
 */
public class MoviesModel implements Serializable {

    private String name;
    private String dec;
    private String url;
    /**
     * A file name, joined to the uploads path before it is loaded.
     */
    private String imageUpload;
    private String imageLink;
    private String slider;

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

    public String getSlider() {
        return slider;
    }

    public void setSlider(String slider) {
        this.slider = slider;
    }
}
