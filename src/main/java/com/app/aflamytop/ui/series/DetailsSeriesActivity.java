/*
 * Shows the series passed in the "object" extra through DetailsMovieActivity.showDetails, then
 * loads its episodes into a three-column grid. onCreate reads the model first, because both the
 * header and the episode URL depend on it. It then builds the adapter and the queue, and shows
 * CustomProgress before GET_EPISODES sends the request. Each episode is parsed with
 * ListMoviesByCategoryActivity.parseMovie, so episodes are held as MoviesModel and shown by
 * MoviesAdapter, like movies.
 */
package com.app.aflamytop.ui.series;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.aflamytop.R;
import com.app.aflamytop.pojo.MoviesModel;
import com.app.aflamytop.pojo.SeriesModel;
import com.app.aflamytop.ui.movies.DetailsMovieActivity;
import com.app.aflamytop.ui.movies.ListMoviesByCategoryActivity;
import com.app.aflamytop.ui.movies.MoviesAdapter;
import com.app.aflamytop.utility.APIS;
import com.app.aflamytop.utility.CustomProgress;
import com.app.aflamytop.utility.DataRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the "object" series and its episodes. Episodes are movies to the code: a tap opens
 * DetailsMovieActivity, where they are watched or downloaded.
 */
public class DetailsSeriesActivity extends AppCompatActivity {

    private RequestQueue requestQueue;
    private SeriesModel model;
    private List<MoviesModel> list = new ArrayList<>();
    private MoviesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_series);
        // A missing extra leaves model null, and getName below throws. An extra of another type
        // throws ClassCastException here.
        model = (SeriesModel) getIntent().getSerializableExtra("object");
        DetailsMovieActivity.showDetails(this, model.getName(), model.getDec(), model.getImageUpload(), model.getImageLink());

        adapter = new MoviesAdapter(list, this);
        RecyclerView recycleView = findViewById(R.id.recycleView);
        // The grid has three columns, the same span count a paging listener built on this layout
        // manager would use as its threshold.
        recycleView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recycleView.setAdapter(adapter);

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        CustomProgress.getInstance().showProgress(this, getString(R.string.episodes), false);
        GET_EPISODES();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so they do not outlive the screen.
        requestQueue.stop();
        super.onDestroy();
    }

    public void GET_EPISODES() {
        // The path is GET_EPISODE, a slash, then the series id; for example, id 7 requests
        // GET_EPISODE + "/7".
        new DataRequest(this, requestQueue, APIS.GET_EPISODE + "/" + model.getId()) {
            @Override
            public void onData(JSONArray data) {
                // An element that parseMovie cannot read is skipped on its own. A null data array
                // leaves the grid empty but still notifies the adapter.
                for (int i = 0; data != null && i < data.length(); i++) {
                    try {
                        list.add(ListMoviesByCategoryActivity.parseMovie(data.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }.send();
    }
}
