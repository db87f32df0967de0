/*
 * A movie flavour of CategorySeriesActivity: it keeps the parent's screen and loading and changes
 * only the title, the categories address and the row adapter.
 */
package com.app.aflamytop.ui.movies;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aflamytop.R;
import com.app.aflamytop.ui.series.CategorySeriesActivity;
import com.app.aflamytop.utility.APIS;

/**
 * Lists the movie categories; a row opens that category's movies.
 */
public class CategoryMoviesActivity extends CategorySeriesActivity {

    @Override
    protected int getTitleId() {
        return R.string.movies;
    }

    @Override
    protected String getCategoriesUrl() {
        return APIS.GET_MOVIES_CATEGORIES;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // list is the inherited field; the adapter keeps this same reference rather than a copy.
        return new MoviesCategoryAdapter(list, this);
    }
}
