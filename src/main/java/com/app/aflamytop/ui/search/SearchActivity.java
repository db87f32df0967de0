/*
 * The "type" extra decides, once in onCreate, which list, adapter and search address are used.
 * Submitting a query stores it in term, shows a progress dialog and calls SEARCH, which
 * URL-encodes term onto the address and sends it through DataRequest; onData hands the result
 * array to JSON_PARSE_DATA_AFTER_WEBCALL, which rebuilds the matching list and notifies the
 * adapter. Typing alone never triggers a search.
 */
package com.app.aflamytop.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.aflamytop.R;
import com.app.aflamytop.pojo.MoviesModel;
import com.app.aflamytop.pojo.SeriesModel;
import com.app.aflamytop.ui.movies.ListMoviesByCategoryActivity;
import com.app.aflamytop.ui.movies.MoviesAdapter;
import com.app.aflamytop.ui.series.SeriesAdapter;
import com.app.aflamytop.utility.APIS;
import com.app.aflamytop.utility.CustomProgress;
import com.app.aflamytop.utility.DataRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the series when the "type" extra is "series", the movies otherwise, and shows the
 * results in a three-column grid whose items open their details.
 */
public class SearchActivity extends AppCompatActivity {

    private RequestQueue requestQueue;
    /**
     * Fixed for the screen's lifetime; both the adapter and the search address follow it.
     */
    private boolean series;
    /**
     * Both lists always exist, but only the one matching series is bound to the adapter and
     * filled.
     */
    private List<SeriesModel> listSeries = new ArrayList<>();
    private List<MoviesModel> listMovies = new ArrayList<>();
    /**
     * Typed loosely because it holds either a SeriesAdapter or a MoviesAdapter.
     */
    private RecyclerView.Adapter adapter;
    private String term;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.title_text)).setText(getString(R.string.search));
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        series = "series".equals(getIntent().getStringExtra("type"));
        adapter = series ? new SeriesAdapter(listSeries, this) : new MoviesAdapter(listMovies, this);
        RecyclerView recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recycleView.setAdapter(adapter);

        // Stopped in onDestroy, like the list screen's queue.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        SearchView searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                term = query;
                CustomProgress.getInstance().showProgress(SearchActivity.this, query, true);
                SEARCH();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView's default handling, so nothing
                // is sent while typing.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    public void SEARCH() {
        String url;
        try {
            // URLEncoder turns "the office" into "the+office", which is appended directly after
            // the search address.
            url = (series ? APIS.GET_SERIES_WITH_SEARCH : APIS.GET_MOVIES_WITH_SEARCH) + URLEncoder.encode(term, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
        // DataRequest is subclassed in place; onData receives the array the request delivers.
        new DataRequest(this, requestQueue, url) {
            @Override
            public void onData(JSONArray data) {
                JSON_PARSE_DATA_AFTER_WEBCALL(data);
            }
        }.send();
    }

    /**
     * Replaces the results with the items of the response's "data" array.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray jsonArray) {
        // Clearing both lists makes each search replace the previous results instead of adding to
        // them; with a null array the screen ends up empty.
        listSeries.clear();
        listMovies.clear();
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            try {
                JSONObject json = jsonArray.getJSONObject(i);
                if (series) {
                    SeriesModel model = new SeriesModel();
                    // Series are parsed inline, while movies reuse
                    // ListMoviesByCategoryActivity.parseMovie so both screens read movie items the
                    // same way.
                    model.setId(json.getInt("id"));
                    model.setName(json.getString("name"));
                    model.setDec(json.getString("dec"));
                    model.setUrl(json.getString("url"));
                    model.setImageUpload(json.getString("imageUpload"));
                    model.setImageLink(json.getString("imageLink"));
                    listSeries.add(model);
                } else {
                    listMovies.add(ListMoviesByCategoryActivity.parseMovie(json));
                }
            } catch (JSONException e) {
                // A bad item is logged and skipped; the rest still show.
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
