package com.app.aflamytop.pojo;

/**
 * A category of movies or series: its id and name.
 */
public class MoviesCategoryModel {

    private int id;
    private String name;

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
}
