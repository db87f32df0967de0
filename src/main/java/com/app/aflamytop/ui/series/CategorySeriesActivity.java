/*
 * Loads a category list from getCategoriesUrl through DataRequest and shows one row per category
 * in a vertical list. onCreate sets up the toolbar, the adapter and the request queue, and shows
 * CustomProgress before GET_CATEGORIES sends the request, because DataRequest hides the progress
 * when the request ends. The protected list is shared by reference with the adapter: onData
 * appends to it and then notifies the adapter. getTitleId, getCategoriesUrl and createAdapter are
 * overridable hooks, so another screen can reuse this flow on other data.
 */
package com.app.aflamytop.ui.series;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.aflamytop.R;
import com.app.aflamytop.pojo.MoviesCategoryModel;
import com.app.aflamytop.utility.APIS;
import com.app.aflamytop.utility.CustomProgress;
import com.app.aflamytop.utility.DataRequest;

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
    /**
     * Rows added here reach the screen only after the adapter is notified, since the adapter holds
     * this same list.
     */
    protected List<MoviesCategoryModel> list = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is blanked so only the toolbar's title_text shows the screen
        // name.
        getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.title_text)).setText(getString(getTitleId()));
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter must exist before GET_CATEGORIES runs, because onData calls
        // notifyDataSetChanged on it.
        adapter = createAdapter();
        RecyclerView recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycleView.setAdapter(adapter);

        // Stopped in onDestroy, which ends the queue's dispatcher threads along with the screen.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The screen's title doubles as the progress message.
        CustomProgress.getInstance().showProgress(this, getString(getTitleId()), false);
        GET_CATEGORIES();
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    protected int getTitleId() {
        return R.string.series;
    }

    protected String getCategoriesUrl() {
        return APIS.GET_SERIES_CATEGORIES;
    }

    protected RecyclerView.Adapter createAdapter() {
        return new SeriesCategoryAdapter(list, this);
    }

    /**
     * Each element of the response's data array becomes a MoviesCategoryModel with its id and
     * name. An element missing either key throws inside the try and is skipped, and the loop goes
     * on with the rest. A null array adds nothing but still notifies the adapter. Nothing here
     * clears list, so a second call appends a second copy of the categories.
     */
    public void GET_CATEGORIES() {
        new DataRequest(this, requestQueue, getCategoriesUrl()) {
            @Override
            public void onData(JSONArray data) {
                for (int i = 0; data != null && i < data.length(); i++) {
                    try {
                        JSONObject json = data.getJSONObject(i);
                        MoviesCategoryModel model = new MoviesCategoryModel();
                        model.setId(json.getInt("id"));
                        model.setName(json.getString("name"));
                        list.add(model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is notified once after the loop, so the list redraws once per
                // response.
                adapter.notifyDataSetChanged();
            }
        }.send();
    }
}
