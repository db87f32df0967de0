package com.app.aflamytop.ui.series;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.app.aflamytop.pojo.SeriesModel;
import com.app.aflamytop.ui.movies.DetailsMovieActivity;
import com.app.aflamytop.ui.movies.ListMoviesByCategoryActivity;
import com.app.aflamytop.ui.movies.MoviesAdapter;
import com.app.aflamytop.utility.APIS;
import com.app.aflamytop.utility.CustomProgress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the "object" series and its episodes. Episodes are movies to the code: a tap opens
 * DetailsMovieActivity, where they are watched or downloaded.
 */
public class DetailsSeriesActivity extends AppCompatActivity {

    private RequestQueue requestQueue;
    private SeriesModel model;
    private List<MoviesModel> list = new ArrayList<>();
    private MoviesAdapter adapter;
    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_series);
        model = (SeriesModel) getIntent().getSerializableExtra("object");
        DetailsMovieActivity.showDetails(this, model.getName(), model.getDec(), model.getImageUpload(), model.getImageLink());

        adapter = new MoviesAdapter(list, this);
        RecyclerView recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recycleView.setAdapter(adapter);

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        CustomProgress.getInstance().showProgress(this, getString(R.string.episodes), false);
        GET_EPISODES();
    }

    public void GET_EPISODES() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                APIS.GET_EPISEDO + "/" + model.getId(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CustomProgress.getInstance().hideProgress();
                JSONArray jsonArray = response.optJSONArray("data");
                if (jsonArray == null) {
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        list.add(ListMoviesByCategoryActivity.parseMovie(jsonArray.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    if (retryCount == 0 || retryCount == 1) {
                        GET_EPISODES();
                        retryCount++;
                        return;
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
                CustomProgress.getInstance().hideProgress();
            }
        });
        requestQueue.add(request);
    }
}
