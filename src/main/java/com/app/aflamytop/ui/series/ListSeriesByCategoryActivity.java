/*
 * Shows a three-column grid of series for one category, whose id comes from the launching Intent,
 * fetching them page by page from a JSON API with Volley. onCreate binds views, builds the grid
 * and requests page 1. Scrolling near the end raises pageS and requests the next page, while a
 * swipe refresh rebuilds the list and starts again at page 1. Each response's "data" array is
 * parsed into SeriesModel objects that are appended to the shared list the adapter displays.
 * Timeouts and lost connections are retried and other error types show a toast, while the toolbar
 * search item opens SearchActivity limited to this category.
 */
package com.app.aflamytop.ui.series;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.app.aflamytop.pojo.SeriesModel;
import com.app.aflamytop.ui.search.SearchActivity;
import com.app.aflamytop.utility.AdmobAds;
import com.app.aflamytop.utility.custom.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListSeriesByCategoryActivity extends AppCompatActivity {

    public static final String TAG = "ListSeries";

    private RequestQueue requestQueue;
    private EndlessRecyclerViewScrollListener scrollListener;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Page number of the latest request, starting at 1. The scroll listener increments it, a
     * refresh resets it, and retries reuse it, so a retry repeats the most recent page.
     */
    int pageS = 1;
    /**
     * Category id from the "id" extra; it is placed in the request URL and passed to search as
     * "type_cat".
     */
    String id;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private List<SeriesModel> list;
    private SeriesAdapter adapter;
    /**
     * Retries made for the current page; it is set back to 0 before each new page or refresh, so
     * every page gets its own retries.
     */
    int retryCount = 0;
    private TextView txtTitle;
    private Toolbar toolbar;
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_series_by_category);
        ButterKnife.bind(this);
        // Needs bannerContainer, so it must run after ButterKnife.bind has filled the fields.
        AdmobAds.BannerAds(ListSeriesByCategoryActivity.this,bannerContainer);

        requestQueue = Volley.newRequestQueue(getApplicationContext());
         id = getIntent().getStringExtra("id");

        swipeContainer = findViewById(R.id.swipeContainer);

        // setSeriesRecycler runs first and swaps in a new empty list and adapter, so page 1 fills
        // a fresh grid instead of being appended to the old items.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setSeriesRecycler();
                pageS =1;
                retryCount =0;
                GET_SERIES(String.valueOf(pageS));
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        initToolbar();
        // Must come before GET_SERIES, because parsing a response appends to list and notifies
        // adapter, and both are created here.
        setSeriesRecycler();
        GET_SERIES(String.valueOf(pageS));


    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers as the activity goes away, so queued requests are not sent
        // afterwards.
        requestQueue.stop();
        super.onDestroy();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blanks the built-in action bar title; the toolbar's own title_text view shows the series
        // label instead.
        getSupportActionBar().setTitle("");
        txtTitle = toolbar.findViewById(R.id.title_text);
        txtTitle.setText(getString(R.string.series));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Each call creates a new empty list and adapter and shows them in a vertical grid of 3
     * columns. It also attaches an endless-scroll listener whose onLoadMore advances its own pageS
     * counter rather than using the page argument it receives.
     */
    private void setSeriesRecycler() {
        list = new ArrayList<>();
        adapter = new SeriesAdapter(list, ListSeriesByCategoryActivity.this);
        recycleView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(adapter);
        scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pageS++;
                retryCount = 0;
                GET_SERIES(String.valueOf(pageS));
            }
        };
        recycleView.addOnScrollListener(scrollListener);
    }

    /**
     * Turns on the refresh spinner and queues a GET for page ps of category id, so pageS 3
     * requests "?page=3". Volley calls the listeners on the main thread; success hides the spinner
     * and passes the JSON on to be parsed into the list.
     */
    public void GET_SERIES(String ps) {
        swipeContainer.setRefreshing(true);
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET,
                        "https://media-host.example/public/api/categories/"+id+"?page="+ps, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        swipeContainer.setRefreshing(false);

                        JSON_PARSE_DATA_AFTER_WEBCALL(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeContainer.setRefreshing(false);
                        // Timeouts and missing connections are retried up to two times
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            // With retryCount 0 and then 1 a new request is queued, so a page is
                            // tried at most three times in all. A third timeout in a row leaves
                            // the grid as it is and shows no message.
                            if (retryCount == 0 || retryCount == 1) {
                                GET_SERIES(String.valueOf(pageS));
                                retryCount++;

                            }
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getApplicationContext(), "AuthFailureError", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "ServerError", Toast.LENGTH_LONG).show();
                        } else if (error instanceof NetworkError) {
                            // Volley's NoConnectionError is a subclass of NetworkError, so the
                            // first branch catches it and it never reaches this toast.
                            Toast.makeText(getApplicationContext(), "NetworkError", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getApplicationContext(), "ParseError", Toast.LENGTH_LONG).show();
                        }


                    }
                }
                );

        requestQueue.add(jsonObjectRequest);

    }

    /**
     * If "data" is missing or is not an array, the error is logged and the list is left unchanged.
     * Each element becomes a SeriesModel; one that lacks a required key throws, is logged and
     * skipped, and the other elements are still added. notifyDataSetChanged then redraws the whole
     * accumulated list, including earlier pages.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONObject respond) {

        JSONArray jsonArray = null;

        try {
            jsonArray = respond.getJSONArray("data");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            SeriesModel model = new SeriesModel();

            JSONObject json = null;
            try {
                json = jsonArray.getJSONObject(i);
                model.setId(json.getInt("id"));
                model.setName(json.getString("name"));
                model.setDec(json.getString("dec"));
                model.setUrl(json.getString("url"));

                if (json.getString("imageLink") !=null){
                    model.setImageLink(json.getString("imageLink"));
                }
                if (json.getString("imageUpload") !=null){
                    model.setImageUpload(json.getString("imageUpload"));
                }
                list.add(model);



            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        menu.findItem(R.id.search);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens search with type "series" and this category id. The call falls through to super
        // for every item.
        if (itemId == R.id.search) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("type", "series");
            intent.putExtra("type_cat", id);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
