package com.app.aflamytop.ui.series;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.app.aflamytop.pojo.MoviesCategoryModel;
import com.app.aflamytop.utility.APIS;
import com.app.aflamytop.utility.CustomProgress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the series categories; a row opens that category's series. CategoryMoviesActivity is
 * the same screen on the movie categories.
 */
public class CategorySeriesActivity extends AppCompatActivity {

    private RequestQueue requestQueue;
    protected List<MoviesCategoryModel> list = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.title_text)).setText(getString(getTitleId()));
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter = createAdapter();
        RecyclerView recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycleView.setAdapter(adapter);

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        CustomProgress.getInstance().showProgress(this, getString(getTitleId()), false);
        GET_CATEGORIES();
    }

    protected int getTitleId() {
        return R.string.series;
    }

    protected String getCategoriesUrl() {
        return APIS.GET_SERIES_CATEGORES;
    }

    protected RecyclerView.Adapter createAdapter() {
        return new SeriesCategoryAdapter(list, this);
    }

    public void GET_CATEGORIES() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getCategoriesUrl(), null,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CustomProgress.getInstance().hideProgress();
                JSONArray jsonArray = response.optJSONArray("data");
                if (jsonArray == null) {
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject json = jsonArray.getJSONObject(i);
                        MoviesCategoryModel model = new MoviesCategoryModel();
                        model.setId(json.getInt("id"));
                        model.setName(json.getString("name"));
                        list.add(model);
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
                        GET_CATEGORIES();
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
