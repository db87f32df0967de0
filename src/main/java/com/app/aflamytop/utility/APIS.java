/*
 * Holds the server URLs as constants. Each endpoint below urlCheckOpen is built at class load by
 * appending a path to BASE_URL.
 */
package com.app.aflamytop.utility;

public class APIS {


    /**
     * Callers append an id to this prefix, as SplashActivity does with "8".
     */
    public static final String urlCheckOpen = "https://catalog.example/public/api/settings/";

    public static final String BASE_URL = "https://catalog.example/public/api/";
    public static final String GET_LATEST_SERIES = BASE_URL + "serials";
    public static final String GET_LATEST_MOVIES = BASE_URL + "movies";
    public static final String GET_SERIES_HOME = BASE_URL + "serialsHome";
    public static final String GET_MOVIES_HOME = BASE_URL + "home";
    public static final String GET_MOVIES = BASE_URL + "moviesType";
    /**
     * Same path as GET_SERIES_CATEGORIES, and GET_MOVIES matches GET_MOVIES_CATEGORIES.
     */
    public static final String GET_SERIES = BASE_URL + "categories";
    public static final String GET_SERIES_CATEGORIES = BASE_URL + "categories";
    public static final String GET_MOVIES_CATEGORIES = BASE_URL + "moviesType";
    /**
     * Callers append the search text right after data=; no encoding is done here.
     */
    public static final String GET_SERIES_WITH_SEARCH = BASE_URL + "searchCategories/search?data=";
    public static final String GET_MOVIES_WITH_SEARCH = BASE_URL + "searchMoviesType/search?data=";
    public static final String GET_SLIDER = BASE_URL + "moviesSlider";
    /**
     * Same URL as GET_LATEST_SERIES.
     */
    public static final String GET_EPISODE = BASE_URL + "serials";



}
