/*
 * Home screen that builds a side drawer, an image slider and eight horizontal rows (four of
 * MoviesModel, four of SeriesModel), then fills them from three Volley GET requests. onCreate
 * fixes the order: DataSave setup and ButterKnife binding first, the toolbar before the drawer
 * toggle that uses it, and every row's list and adapter before the requests whose callbacks append
 * to them. The movie and series responses are JSON arrays whose fixed positions each hold one
 * category under a named key. The slider response is an object whose "data" array fills both the
 * slide views and the list that a slider click reads by position. Timeout and no-connection
 * failures are re-sent a limited number of times, other Volley failures show a toast naming the
 * error class, and DataSave keys decide when the rating dialog appears.
 */
package com.app.aflamytop.ui.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.app.aflamytop.R;
import com.app.aflamytop.pojo.MoviesModel;
import com.app.aflamytop.pojo.SeriesModel;
import com.app.aflamytop.ui.movies.CategoryMoviesActivity;
import com.app.aflamytop.ui.movies.DetailsMovieActivity;
import com.app.aflamytop.ui.movies.ListMoviesByCategoryActivity;
import com.app.aflamytop.ui.movies.MoviesAdapter;
import com.app.aflamytop.ui.series.CategorySeriesActivity;
import com.app.aflamytop.ui.series.ListSeriesByCategoryActivity;
import com.app.aflamytop.ui.series.SeriesAdapter;
import com.app.aflamytop.ui.setting.Setting;
import com.app.aflamytop.utility.AdmobAds;
import com.app.aflamytop.utility.DataSave;
import com.app.aflamytop.utility.LanguageTool;
import com.app.aflamytop.utility.custom.MyDrawerLayout;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding all home state in fields; every request callback runs on the main thread, as
 * Volley delivers responses there, so the lists and adapters are only touched from that thread.
 */
public class HomeActivity extends AppCompatActivity {

    public static final String TAG = "HomeActivity";
    @BindView(R.id.EnglishMoviesRecycler)
    RecyclerView EnglishMoviesRecycler;
    @BindView(R.id.ArabicMoviesRecycler)
    RecyclerView ArabicMoviesRecycler;
    @BindView(R.id.AnimationMoviesRecycler)
    RecyclerView AnimationMoviesRecycler;
    @BindView(R.id.IndianMoviesRecycler)
    RecyclerView IndianMoviesRecycler;
    @BindView(R.id.EnglishSeriesRecycler)
    RecyclerView EnglishSeriesRecycler;
    @BindView(R.id.ArabicSeriesRecycler)
    RecyclerView ArabicSeriesRecycler;
    @BindView(R.id.TurkishSeriesRecycler)
    RecyclerView TurkishSeriesRecycler;
    @BindView(R.id.AsianSeriesRecycler)
    RecyclerView AsianSeriesRecycler;

    /**
     * Created once in onCreate from the application context and shared by GET_MOVIES, GET_SERIES
     * and GET_SLIDER; onDestroy stops it.
     */
    private RequestQueue requestQueue;
    /**
     * Movie row data: listEN, listAR, listIN and listAN are filled by
     * JSON_PARSE_DATA_AFTER_WEBCALL from positions 3, 2, 1 and 0 of the home response. Each list
     * is created in its setXRecycler method.
     */
    private List<MoviesModel> listAN;
    private List<MoviesModel> listAR;
    private List<MoviesModel> listEN;
    private List<MoviesModel> listIN;

    /**
     * Each adapter is built on the list of the same suffix and is refreshed with
     * notifyDataSetChanged once its list has been filled.
     */
    private MoviesAdapter adapterAN;
    private MoviesAdapter adapterAR;
    private MoviesAdapter adapterEN;
    private MoviesAdapter adapterIN;

    /**
     * Series row data: listSEN, listSAR, listSTR and listSAS are filled by
     * JSON_PARSE_DATA_AFTER_WEBCALL_SERIES from positions 2, 3, 1 and 0 of the series response.
     */
    private List<SeriesModel> listSAR;
    private List<SeriesModel> listSAS;
    private List<SeriesModel> listSEN;
    private List<SeriesModel> listSTR;

    private SeriesAdapter adapterSAR;
    private SeriesAdapter adapterSAS;
    private SeriesAdapter adapterSEN;
    private SeriesAdapter adapterSTR;
    /**
     * Main content view that onDrawerSlide moves and shrinks while the drawer opens; it is looked
     * up with findViewById rather than bound.
     */
    private ConstraintLayout content;

    @BindView(R.id.sliderLay)
    RelativeLayout sliderLay;
    @BindView(R.id.slider)
    SliderLayout sliderShow;
    /**
     * Retry count for GET_SLIDER failures, separate from retryCount.
     */
    private int sliderRetryCount;
    /**
     * Slider items in slide order, so item i belongs to slide i; GET_SLIDER replaces it with a new
     * empty list on every call, retries included.
     */
    private List<MoviesModel> list;
    @BindView(R.id.slideLayout)
    LinearLayout slideLayout;


    //Drawer
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    /**
     * Refers to the same drawer_layout view as drawerLayout. initDrawer looks it up again, and the
     * toggle and onBackPressed use this field.
     */
    private MyDrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private View navHeader;
    private Toolbar toolbar;
    private TextView txtHome;
    //Ads
    AdmobAds admobAds = new AdmobAds();
    @BindView(R.id.banner_container)
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DataSave.init runs before anything reads DataSave.getInstance, and
        // LanguageTool.initLanguage runs before setContentView inflates the layout.
        super.onCreate(savedInstanceState);
        DataSave.init(HomeActivity.this);
        LanguageTool.initLanguage(this, true);
        setContentView(R.layout.activity_home);
        // Binding must precede the BannerAds call below, which receives the bound adContainer, and
        // every method that uses a bound view.
        ButterKnife.bind(this);
        content = findViewById(R.id.content);
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        //Run Add Banner
        AdmobAds.BannerAds(this, adContainer);
        admobAds.startInterstitial(this);

        DataSave.init(HomeActivity.this);
        // Rating prompt schedule. If "rate" exists the user already accepted and nothing happens.
        // Otherwise, on the first launch "rrate" is absent, so it is set to "1" and no dialog is
        // shown. On the second launch "rrate" is "1", so it becomes "2" and the dialog shows.
        // Every later launch sees "2" and shows it again, until Yes in evaluationApp saves "rate".
        if (DataSave.getInstance().isKeyExists("rate") == true) {

        } else {

            if (DataSave.getInstance().isKeyExists("rrate") == false) {
                DataSave.getInstance().saveString("rrate", "1");

            } else if (DataSave.getInstance().getString("rrate").equals("1") || DataSave.getInstance().getString("rrate").equals("2")) {
                DataSave.getInstance().saveString("rrate", "2");
                evaluationApp();

            }

        }


        //initDrawer
        initToolbar();
        initDrawer();
        GET_SLIDER();
        //recycler
        setEnglishMoviesRecycler();
        setAnimationRecycler();
        setArabicRecycler();
        setIndianRecycler();
        setEnglishSeriesRecycler();
        setArabicSeriesRecycler();
        setAsianSeriesRecycler();
        setTurkishSeriesRecycler();
        //getData
        GET_MOVIES();
        GET_SERIES();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads so requests still queued are not sent once the
        // activity is being destroyed.
        requestQueue.stop();
        super.onDestroy();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The empty title hides the action bar's own title; the toolbar's title_text view shows
        // the home string instead.
        getSupportActionBar().setTitle("");
        txtHome = toolbar.findViewById(R.id.title_text);
        txtHome.setText(getString(R.string.home));

    }

    private void initDrawer() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        // The header at index 0 carries the Rate, Share, Facebook, Setting, Movies and Series
        // buttons wired below; each one starts an activity or an intent.
        navHeader = mNavigationView.getHeaderView(0);
        navHeader.findViewById(R.id.Rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getPackageName();
                try {
                    // Opens this app's own store listing, built from getPackageName so the link
                    // follows the installed package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                }
            }
        });

        navHeader.findViewById(R.id.Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String appPackageName = getPackageName();
                    // Plain-text share intent: the subject and body are fixed strings, with the
                    // store link for this package appended to the body, and the intent is offered
                    // through a system chooser.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق أفلامي");
                    String sAux = "\nحمل الأن تطبيق أفلامي لمشاهدة أحدث الأفلام و المسلسلات \n\n";
                    sAux = sAux + "http://play.google.com/store/apps/details?id=" + appPackageName;
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, "شاركه عبر :"));

                } catch (Exception e) {
                    e.toString();
                }

            }
        });

        navHeader.findViewById(R.id.FollowUsOnFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed page URL with ACTION_VIEW, in whatever app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/n/?example-page-000000000000000"));
                startActivity(intent);
            }
        });

        navHeader.findViewById(R.id.Setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, Setting.class));
            }
        });

        navHeader.findViewById(R.id.Movies).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, CategoryMoviesActivity.class));
            }
        });

        navHeader.findViewById(R.id.Series).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, CategorySeriesActivity.class));
            }
        });


        setUpNavigationView();


    }

    private void setUpNavigationView() {
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                //Do something when item is selected
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);

                return true;
            }
        });

        // A transparent scrim leaves the content undimmed while the drawer is open; the shift and
        // shrink in onDrawerSlide mark the open state instead.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.open, R.string.close) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // The shift follows the drawer: width times slide fraction times the integer
                // parsed from R.string.number. With a 300 px drawer half open and a value of 1,
                // content moves 150 px, and its scale is 1 - 0.5 / 6 ≈ 0.917. Fully open, the
                // scale is 1 - 1 / 6 ≈ 0.833. A negative value in the resource moves the content
                // the other way.
                float slideX = drawerView.getWidth() * slideOffset * Integer.parseInt(getString(R.string.number));
                content.setTranslationX(slideX);
                float slideScale = 6;
                content.setScaleX(1 - (slideOffset / slideScale));
                content.setScaleY(1 - (slideOffset / slideScale));
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // Registering the toggle makes it receive the drawer callbacks above, and syncState sets
        // the toolbar icon to match the drawer's current state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }


    private void setEnglishMoviesRecycler() {

        listEN = new ArrayList<>();
        adapterEN = new MoviesAdapter(listEN, HomeActivity.this);
        // GridLayoutManager with span 1 and HORIZONTAL orientation gives a single row that scrolls
        // sideways. setHasFixedSize holds because adding items does not change the RecyclerView's
        // own size. The other seven setXRecycler methods repeat this setup with their own list and
        // adapter.
        EnglishMoviesRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManagerModel = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManagerModel.setOrientation(GridLayoutManager.HORIZONTAL);
        EnglishMoviesRecycler.setLayoutManager(gridLayoutManagerModel);
        EnglishMoviesRecycler.setAdapter(adapterEN);


    }

    private void setArabicRecycler() {

        // Creates the list that JSON_PARSE_DATA_AFTER_WEBCALL later fills from position 2 of the
        // home response.
        listAR = new ArrayList<>();
        adapterAR = new MoviesAdapter(listAR, HomeActivity.this);
        ArabicMoviesRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManagerModel = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManagerModel.setOrientation(GridLayoutManager.HORIZONTAL);
        ArabicMoviesRecycler.setLayoutManager(gridLayoutManagerModel);
        ArabicMoviesRecycler.setAdapter(adapterAR);


    }

    private void setAnimationRecycler() {

        // Creates the list filled from position 0 of the home response.
        listAN = new ArrayList<>();
        adapterAN = new MoviesAdapter(listAN, HomeActivity.this);
        AnimationMoviesRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManagerModel = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManagerModel.setOrientation(GridLayoutManager.HORIZONTAL);
        AnimationMoviesRecycler.setLayoutManager(gridLayoutManagerModel);
        AnimationMoviesRecycler.setAdapter(adapterAN);


    }

    private void setIndianRecycler() {

        // Creates the list filled from position 1 of the home response.
        listIN = new ArrayList<>();
        adapterIN = new MoviesAdapter(listIN, HomeActivity.this);
        IndianMoviesRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManagerModel = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManagerModel.setOrientation(GridLayoutManager.HORIZONTAL);
        IndianMoviesRecycler.setLayoutManager(gridLayoutManagerModel);
        IndianMoviesRecycler.setAdapter(adapterIN);


    }


    private void setEnglishSeriesRecycler() {

        // Series rows use SeriesAdapter but the same one-row horizontal layout; this list is
        // filled from position 2 of the series response.
        listSEN = new ArrayList<>();
        adapterSEN = new SeriesAdapter(listSEN, HomeActivity.this);
        EnglishSeriesRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManagerModel = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManagerModel.setOrientation(GridLayoutManager.HORIZONTAL);
        EnglishSeriesRecycler.setLayoutManager(gridLayoutManagerModel);
        EnglishSeriesRecycler.setAdapter(adapterSEN);


    }

    private void setArabicSeriesRecycler() {

        // Creates the list filled from position 3 of the series response.
        listSAR = new ArrayList<>();
        adapterSAR = new SeriesAdapter(listSAR, HomeActivity.this);
        ArabicSeriesRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManagerModel = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManagerModel.setOrientation(GridLayoutManager.HORIZONTAL);
        ArabicSeriesRecycler.setLayoutManager(gridLayoutManagerModel);
        ArabicSeriesRecycler.setAdapter(adapterSAR);


    }

    private void setAsianSeriesRecycler() {

        // Creates the list filled from position 0 of the series response.
        listSAS = new ArrayList<>();
        adapterSAS = new SeriesAdapter(listSAS, HomeActivity.this);
        AsianSeriesRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManagerModel = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManagerModel.setOrientation(GridLayoutManager.HORIZONTAL);
        AsianSeriesRecycler.setLayoutManager(gridLayoutManagerModel);
        AsianSeriesRecycler.setAdapter(adapterSAS);


    }

    private void setTurkishSeriesRecycler() {
        // Creates the list filled from position 1 of the series response.
        listSTR = new ArrayList<>();
        adapterSTR = new SeriesAdapter(listSTR, HomeActivity.this);
        TurkishSeriesRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManagerModel = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManagerModel.setOrientation(GridLayoutManager.HORIZONTAL);
        TurkishSeriesRecycler.setLayoutManager(gridLayoutManagerModel);
        TurkishSeriesRecycler.setAdapter(adapterSTR);


    }

    /**
     * Starts at 0 and only goes up; the retry checks in GET_MOVIES and GET_SERIES allow a new
     * attempt only while it is 0 or 1.
     */
    private int retryCount = 0;

    public void GET_MOVIES() {

        // Asynchronous GET of the home endpoint. A JSON array reply goes to
        // JSON_PARSE_DATA_AFTER_WEBCALL; a reply that is not a JSON array reaches the error
        // listener as a ParseError.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(JsonArrayRequest.Method.GET, "https://movies.example/public/api/home", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                Log.e(TAG, "" + array);
                JSON_PARSE_DATA_AFTER_WEBCALL(array);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // here, before the NetworkError branch below, to be treated as retryable.
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    // The counter retryCount is shared with GET_SERIES, so timeout and
                    // no-connection failures of both requests together get at most two retries,
                    // not two each.
                    // Once retryCount reaches 2, further timeouts are dropped with no message.
                    if (retryCount == 0 || retryCount == 1) {
                        // Each retry builds and enqueues a brand-new request; the counter goes up
                        // right after the request is enqueued, before any reply can arrive on the
                        // main thread.
                        GET_MOVIES();
                        retryCount++;
                    }

                } else if (volleyError instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "AuthFailureError", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof ServerError) {
                    Toast.makeText(getApplicationContext(), "ServerError", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof NetworkError) {
                    // Reached only for network errors other than NoConnectionError, which the
                    // first branch already took.
                    Toast.makeText(getApplicationContext(), "NetworkError", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "ParseError", Toast.LENGTH_LONG).show();
                }
            }
        });

        requestQueue.add(jsonArrayRequest);

    }

    /**
     * Fills the four movie rows from a response array of per-category objects. Each category is
     * read from a fixed array position under its own key, parsed into MoviesModel items and
     * appended to its list, followed by one adapter refresh.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) {
        JSONObject json = null;
        JSONArray jsonArray = null;
        try {
            // Position 3 must hold an object with this exact key, spacing included. If the
            // position or key is missing, the catch puts an empty array in its place, so this row
            // stays empty and the remaining rows still load.
            json = array.getJSONObject(3);
            jsonArray = json.getJSONArray("افلام  اجنبية");

        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }


        for (int i = 0; i < jsonArray.length(); i++) {
            MoviesModel model = new MoviesModel();

            try {
                // Each item needs "name", "dec" and "url". If one is missing, getString throws,
                // the catch below skips only that item, and the loop goes on with the next.
                json = jsonArray.getJSONObject(i);

                model.setName(json.getString("name"));
                model.setDec(json.getString("dec"));
                model.setUrl(json.getString("url"));
                if (json.getString("imageUpload") != null) {
                    model.setImageUpload(json.getString("imageUpload"));
                }
                if (json.getString("imageLink") != null) {
                    model.setImageLink(json.getString("imageLink"));
                }
                listEN.add(model);
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        // One refresh after the loop redraws the row for the whole batch instead of once per item.
        adapterEN.notifyDataSetChanged();

        try {
            // The Arabic movie row reads position 2 under its own key, with the same empty-array
            // fallback.
            json = array.getJSONObject(2);
            jsonArray = json.getJSONArray("افلام عربية");

        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }


        for (int i = 0; i < jsonArray.length(); i++) {
            MoviesModel model = new MoviesModel();

            try {
                json = jsonArray.getJSONObject(i);

                model.setName(json.getString("name"));
                model.setDec(json.getString("dec"));
                model.setUrl(json.getString("url"));
                if (json.getString("imageUpload") != null) {
                    model.setImageUpload(json.getString("imageUpload"));
                }
                if (json.getString("imageLink") != null) {
                    model.setImageLink(json.getString("imageLink"));
                }
                listAR.add(model);
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        adapterAR.notifyDataSetChanged();

        try {
            // The Indian movie row reads position 1.
            json = array.getJSONObject(1);
            jsonArray = json.getJSONArray("افلام هندية");

        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }


        for (int i = 0; i < jsonArray.length(); i++) {
            MoviesModel model = new MoviesModel();

            try {
                json = jsonArray.getJSONObject(i);

                model.setName(json.getString("name"));
                model.setDec(json.getString("dec"));
                model.setUrl(json.getString("url"));
                if (json.getString("imageUpload") != null) {
                    model.setImageUpload(json.getString("imageUpload"));
                }
                if (json.getString("imageLink") != null) {
                    model.setImageLink(json.getString("imageLink"));
                }
                listIN.add(model);
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        adapterIN.notifyDataSetChanged();

        try {
            // The animation row reads position 0, so the home response needs at least four
            // positions for all rows to fill.
            json = array.getJSONObject(0);
            jsonArray = json.getJSONArray("افلام انميشن");

        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }


        for (int i = 0; i < jsonArray.length(); i++) {
            MoviesModel model = new MoviesModel();

            try {
                json = jsonArray.getJSONObject(i);

                model.setName(json.getString("name"));
                model.setDec(json.getString("dec"));
                model.setUrl(json.getString("url"));
                if (json.getString("imageUpload") != null) {
                    model.setImageUpload(json.getString("imageUpload"));
                }
                if (json.getString("imageLink") != null) {
                    model.setImageLink(json.getString("imageLink"));
                }
                listAN.add(model);
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        adapterAN.notifyDataSetChanged();


    }

    public void GET_SERIES() {

        // Same request pattern as GET_MOVIES against the series endpoint; the reply goes to
        // JSON_PARSE_DATA_AFTER_WEBCALL_SERIES.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(JsonArrayRequest.Method.GET, "https://movies.example/public/api/serialsHome", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                Log.e(TAG, "" + array);
                JSON_PARSE_DATA_AFTER_WEBCALL_SERIES(array);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same retry rule as GET_MOVIES, using the same counter retryCount. A movies
                // retry uses up a series retry too.
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    if (retryCount == 0 || retryCount == 1) {
                        GET_SERIES();
                        retryCount++;
                    }

                } else if (volleyError instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "AuthFailureError", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof ServerError) {
                    Toast.makeText(getApplicationContext(), "ServerError", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "NetworkError", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "ParseError", Toast.LENGTH_LONG).show();
                }
            }
        });

        requestQueue.add(jsonArrayRequest);

    }

    /**
     * Fills the four series rows: English from position 2, Arabic from 3, Turkish from 1 and Asian
     * from 0, each under its own key. Series items need an integer "id" but no "url", unlike movie
     * items.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL_SERIES(JSONArray array) {
        JSONObject json = null;
        JSONArray jsonArray = null;

        try {
            // A missing position or key leaves only this row empty; the parsing below it still
            // runs.
            json = array.getJSONObject(2);
            jsonArray = json.getJSONArray("مسلسلات اجنبية");

        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }


        for (int i = 0; i < jsonArray.length(); i++) {
            SeriesModel model = new SeriesModel();

            try {
                json = jsonArray.getJSONObject(i);
                // getInt throws if "id" is missing or cannot be read as a number, which skips this
                // item the same way a missing "name" or "dec" does.
                model.setId(json.getInt("id"));
                model.setName(json.getString("name"));
                model.setDec(json.getString("dec"));
                if (json.getString("imageUpload") != null) {
                    model.setImageUpload(json.getString("imageUpload"));
                }
                if (json.getString("imageLink") != null) {
                    model.setImageLink(json.getString("imageLink"));
                }
                listSEN.add(model);
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        // Refreshes the English series row once the whole batch has been added.
        adapterSEN.notifyDataSetChanged();

        try {
            // The Arabic series row reads position 3.
            json = array.getJSONObject(3);
            jsonArray = json.getJSONArray("مسلسلات عربية");

        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }


        for (int i = 0; i < jsonArray.length(); i++) {
            SeriesModel model = new SeriesModel();

            try {
                json = jsonArray.getJSONObject(i);

                model.setId(json.getInt("id"));
                model.setName(json.getString("name"));
                model.setDec(json.getString("dec"));
                if (json.getString("imageUpload") != null) {
                    model.setImageUpload(json.getString("imageUpload"));
                }
                if (json.getString("imageLink") != null) {
                    model.setImageLink(json.getString("imageLink"));
                }
                listSAR.add(model);
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        adapterSAR.notifyDataSetChanged();

        try {
            // The Turkish series row reads position 1.
            json = array.getJSONObject(1);
            jsonArray = json.getJSONArray("مسلسلات تركية");

        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }


        for (int i = 0; i < jsonArray.length(); i++) {
            SeriesModel model = new SeriesModel();

            try {
                json = jsonArray.getJSONObject(i);

                model.setId(json.getInt("id"));
                model.setName(json.getString("name"));
                model.setDec(json.getString("dec"));
                if (json.getString("imageUpload") != null) {
                    model.setImageUpload(json.getString("imageUpload"));
                }
                if (json.getString("imageLink") != null) {
                    model.setImageLink(json.getString("imageLink"));
                }
                listSTR.add(model);
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        adapterSTR.notifyDataSetChanged();

        try {
            // The Asian series row reads position 0.
            json = array.getJSONObject(0);
            jsonArray = json.getJSONArray("مسلسلات أسيوية");

        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }


        for (int i = 0; i < jsonArray.length(); i++) {
            SeriesModel model = new SeriesModel();

            try {
                json = jsonArray.getJSONObject(i);

                model.setId(json.getInt("id"));
                model.setName(json.getString("name"));
                model.setDec(json.getString("dec"));
                if (json.getString("imageUpload") != null) {
                    model.setImageUpload(json.getString("imageUpload"));
                }
                if (json.getString("imageLink") != null) {
                    model.setImageLink(json.getString("imageLink"));
                }
                listSAS.add(model);
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        adapterSAS.notifyDataSetChanged();


    }

    public void GET_SLIDER() {
        // A new list on every call, retries included, so items from an earlier call are not
        // carried over into the list that slider clicks index into.
        list = new ArrayList<>();

        // The slider endpoint replies with a JSON object, not an array, so a JsonObjectRequest is
        // used here.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.GET, "https://movies.example/public/api/moviesSlider", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                JSON_PARSE_DATA_AFTER_WEBCALL_Slider(object);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    // Uses its own counter: two re-sends are allowed, then a third failure shows a
                    // short toast instead of trying again. Movie and series retries do not use it
                    // up.
                    if (sliderRetryCount == 0 || sliderRetryCount == 1) {
                        GET_SLIDER();
                        sliderRetryCount++;
                    } else {
                        Toast.makeText(HomeActivity.this, "تأكد من الاتصال بالانترنت وحاول مرة أخرى", Toast.LENGTH_SHORT).show();
                    }

                } else if (volleyError instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "AuthFailureError", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof ServerError) {
                    Toast.makeText(getApplicationContext(), "ServerError", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "NetworkError", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "ParseError", Toast.LENGTH_LONG).show();
                }
            }
        });

        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Builds slides and slider items together, so that a slide's position is also its item's index
     * in the list. If "data" is missing, it returns early, leaving the slider empty and slider()
     * never called, so the slide layout gets no click listener.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL_Slider(JSONObject object) {
        JSONObject json = null;
        JSONArray jsonArray = null;

        try {
            jsonArray = object.getJSONArray("data");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Walks "data" backwards, so the last element becomes the first slide. For a data array
        // [A, B, C], the list becomes [C, B, A] and the slides are added in that order, so slide 0
        // is C.
        for (int i = jsonArray.length() - 1; i >= 0; i--) {
            MoviesModel model = new MoviesModel();

            try {
                json = jsonArray.getJSONObject(i);

                // Every field is read before list.add and addSlider. If a field is missing, the
                // item is skipped for both, and list and slides stay aligned.
                model.setName(json.getString("MoviesName"));
                model.setDec(json.getString("description"));
                model.setUrl(json.getString("videoUrl"));
                model.setImageLink(json.getString("imageLink"));
                model.setSlider(json.getString("sliderImage"));
                list.add(model);
                DefaultSliderView defaultSliderView = new DefaultSliderView(HomeActivity.this);
                // The slide image URL is the fixed uploads base followed by the "sliderImage"
                // value.
                defaultSliderView.image("https://movies.example/public/uploads/" + model.getSlider());
                sliderShow.addSlider(defaultSliderView);
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }
        // Sets the click listener only after the slides exist.
        slider();
    }

    private void slider() {
        slideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MoviesModel> mlist = new ArrayList<>();
                // Uses the slider's current position as an index into list, which holds only
                // because both were filled in the same order.
                MoviesModel moviesModel = list.get(sliderShow.getCurrentPosition());
                mlist.add(moviesModel);
                Intent intent = new Intent(getApplicationContext(), DetailsMovieActivity.class);
                Bundle args = new Bundle();
                // The chosen MoviesModel goes to DetailsMovieActivity as a Serializable extra
                // under the key "object".
                args.putSerializable("object", moviesModel);
                intent.putExtras(args);
                startActivity(intent);

            }
        });

    }

    /**
     * Each "more" button opens the full list for one category. The id string is passed unchanged
     * as the "id" extra, and movies and series use separate id sets: "5" opens the Arabic movies
     * here but the Asian series.
     */
    @OnClick({R.id.btnMoreEnglishMovies, R.id.btnMoreArabicMovies, R.id.btnMoreAnimationMovies, R.id.btnMoreIndianMovies, R.id.btnMoreEnglishSeries, R.id.btnMoreArabicSeries, R.id.btnMoreAsianSeries, R.id.btnMoreTurkishSeries})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMoreEnglishMovies:
                startMoviesList("4");

                break;
            case R.id.btnMoreArabicMovies:
                startMoviesList("5");

                break;
            case R.id.btnMoreAnimationMovies:
                startMoviesList("7");

                break;
            case R.id.btnMoreIndianMovies:
                startMoviesList("6");

                break;
            case R.id.btnMoreEnglishSeries:
                startSeriesList("2");

                break;
            case R.id.btnMoreArabicSeries:
                startSeriesList("1");

                break;
            case R.id.btnMoreAsianSeries:
                startSeriesList("5");

                break;
            case R.id.btnMoreTurkishSeries:
                startSeriesList("3");

                break;
        }
    }

    /**
     * Opens the series list activity with the category id as the string extra "id".
     */
    private void startSeriesList(String id) {
        Intent intent = new Intent(getApplicationContext(), ListSeriesByCategoryActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Opens the movie list activity with the category id as the string extra "id".
     */
    private void startMoviesList(String id) {
        Intent intent = new Intent(getApplicationContext(), ListMoviesByCategoryActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }



    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it. Otherwise the interstitial call runs
        // before the default Back handling leaves the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            admobAds.loadInterstitial();
            super.onBackPressed();
        }
    }

    /**
     * Shows the rating dialog that onCreate opens from the second launch onward. No only dismisses
     * it, so it shows again next launch; Yes opens the store and records "rate", which stops the
     * prompt for good.
     */
    public void evaluationApp() {

        final Dialog settingsDialog = new Dialog(this);
        settingsDialog.setContentView(R.layout.dialog_rate);
        settingsDialog.setCancelable(true);
        // The transparent window background leaves only the dialog_rate layout visible, and the
        // style sets the enter and exit animation.
        settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        settingsDialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogFadeAnimation;
        TextView no = settingsDialog.findViewById(R.id.No);
        TextView yes = settingsDialog.findViewById(R.id.Yes);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                settingsDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the market: scheme first, and falls back to the web store URL when no app
                // handles that scheme.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                // Saved after the store intent is launched, so the onCreate check skips the prompt
                // on later launches.
                DataSave.getInstance().saveString("rate", "true");
                settingsDialog.dismiss();
            }
        });


        settingsDialog.show();

    }


}
