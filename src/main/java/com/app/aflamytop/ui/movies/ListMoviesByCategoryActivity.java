/*
 * GET_MOVIES queues a Volley request for page pageS, and its listener hands the JSON to
 * JSON_PARSE_DATA_AFTER_WEBCALL, which appends parsed items to list and notifies adapter. The
 * scroll listener bumps pageS for each further page, while a refresh rebuilds list and adapter
 * before asking for page 1 again. pageS and retryCount are shared by these paths, and each new
 * page request resets retryCount. parseMovie is static so SearchActivity builds movies the same
 * way.
 */
package com.app.aflamytop.ui.movies;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.app.aflamytop.R;
import com.app.aflamytop.pojo.MoviesModel;
import com.app.aflamytop.ui.search.SearchActivity;
import com.app.aflamytop.utility.APIS;
import com.app.aflamytop.utility.AdmobAds;
import com.app.aflamytop.utility.custom.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the movies of one category as a paged, three-column grid, the twin of
 * ListSeriesByCategoryActivity: later pages are appended as the user scrolls, and
 * pull-to-refresh starts over from page 1.
 */
public class ListMoviesByCategoryActivity extends AppCompatActivity {

    /**
     * This screen's own queue, stopped in onDestroy so queued requests are not dispatched after
     * the screen is destroyed.
     */
    private RequestQueue requestQueue;
    private SwipeRefreshLayout swipeContainer;
    /**
     * 1-based page number sent as the "page" query parameter.
     */
    int pageS = 1;
    String id;
    RecyclerView recycleView;
    /**
     * Replaced, not cleared, on refresh; the adapter holds this same reference, so
     * setMoviesRecycler swaps both together.
     */
    private List<MoviesModel> list;
    private MoviesAdapter adapter;
    /**
     * Retries used for the current page.
     */
    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the series list layout, which holds the recycleView, swipeContainer, toolbar and
        // banner_container this screen looks up.
        setContentView(R.layout.activity_list_series_by_category);
        recycleView = findViewById(R.id.recycleView);
        AdmobAds.BannerAds(this, findViewById(R.id.banner_container));

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Category id as a string, as MoviesCategoryAdapter and HomeActivity put it.
        id = getIntent().getStringExtra("id");

        swipeContainer = findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The order matters: a fresh list and adapter come first, then the page counter
                // and retries reset, and only then is page 1 requested, so its items land in the
                // new list.
                setMoviesRecycler();
                pageS = 1;
                retryCount = 0;
                GET_MOVIES(String.valueOf(pageS));
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        initToolbar();
        setMoviesRecycler();
        GET_MOVIES(String.valueOf(pageS));
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView txtTitle = toolbar.findViewById(R.id.title_text);
        txtTitle.setText(getString(R.string.movies));
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setMoviesRecycler() {
        list = new ArrayList<>();
        adapter = new MoviesAdapter(list, ListMoviesByCategoryActivity.this);
        // Fixed size means the RecyclerView's own bounds do not change with its content, which
        // lets it skip relayout on item changes.
        recycleView.setHasFixedSize(true);
        // Three columns: for 10 items the grid shows rows of 3, 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pageS++;
                retryCount = 0;
                GET_MOVIES(String.valueOf(pageS));
            }
        });
    }

    /**
     * Fetches one page of the category. The spinner stays on until a response or an error arrives.
     */
    public void GET_MOVIES(String ps) {
        // The swipe spinner doubles as the loading indicator for both the first load and later
        // pages.
        swipeContainer.setRefreshing(true);
        // For id "7" and page "2" the address is GET_MOVIES + "/7?page=2".
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                APIS.GET_MOVIES + "/" + id + "?page=" + ps, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                swipeContainer.setRefreshing(false);
                JSON_PARSE_DATA_AFTER_WEBCALL(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeContainer.setRefreshing(false);
                // A timeout or lost connection re-requests the current page while retryCount is 0
                // or 1, so a page is tried at most three times in all, after which the error is
                // dropped silently. The counter is raised after the call, which only queues the
                // request.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    if (retryCount == 0 || retryCount == 1) {
                        GET_MOVIES(String.valueOf(pageS));
                        retryCount++;
                    }
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "AuthFailureError", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getApplicationContext(), "ServerError", Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "NetworkError", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "ParseError", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The call returns at once; Volley runs the listeners later on the main thread.
        requestQueue.add(request);
    }

    /**
     * Appends the movies of the response's "data" array; an item missing a field is skipped.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONObject respond) {
        // optJSONArray gives null when "data" is absent or not an array, and then nothing is
        // appended and the adapter is not notified.
        JSONArray jsonArray = respond.optJSONArray("data");
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // Items go after the existing ones: with 12 items shown and a page of 3, the list
                // grows to 15.
                list.add(parseMovie(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A movie or an episode from its JSON item; getString throws when a field is missing.
     */
    public static MoviesModel parseMovie(JSONObject json) throws JSONException {
        MoviesModel model = new MoviesModel();
        model.setName(json.getString("name"));
        model.setDec(json.getString("dec"));
        model.setUrl(json.getString("url"));
        model.setImageUpload(json.getString("imageUpload"));
        model.setImageLink(json.getString("imageLink"));
        return model;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            Intent intent = new Intent(this, SearchActivity.class);
            // Search is opened restricted to movies.
            intent.putExtra("type", "movies");
            startActivity(intent);
        }
        // Falls through to the superclass for every item, including search, so its default
        // handling still runs.
        return super.onOptionsItemSelected(item);
    }
}
