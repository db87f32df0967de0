/*
 * A details screen for one movie or episode: onCreate takes the MoviesModel from the intent, fills
 * the shared layout parts through the static showDetails, and wires two buttons that pass the
 * model's url to App's player and download helpers.
 */
package com.app.aflamytop.ui.movies;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.aflamytop.R;
import com.app.aflamytop.pojo.MoviesModel;
import com.app.aflamytop.utility.AdmobAds;
import com.app.aflamytop.utility.App;
import com.app.aflamytop.utility.Constant;
import com.squareup.picasso.Picasso;

/**
 * Shows the "object" movie or episode; Watch opens the player and Download saves it.
 */
public class DetailsMovieActivity extends AppCompatActivity {

    private MoviesModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_movie);
        // The intent must carry a MoviesModel under "object", as MoviesAdapter puts it; the cast
        // fails for any other type.
        model = (MoviesModel) getIntent().getSerializableExtra("object");
        showDetails(this, model.getName(), model.getDec(), model.getImageUpload(), model.getImageLink());

        findViewById(R.id.watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.openPlayer(DetailsMovieActivity.this, model.getUrl());
            }
        });
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.startDownload(model.getUrl(), model.getName(), DetailsMovieActivity.this);
            }
        });
    }

    /**
     * Fills the toolbar, image, name, dec and banner that both details layouts hold. As in the
     * adapters, imageLink wins over imageUpload, a file name under the uploads path.
     */
    public static void showDetails(final AppCompatActivity activity, String name, String dec,
                                   String imageUpload, String imageLink) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        // An empty action-bar title keeps the default title from showing beside the custom
        // title_text.
        activity.getSupportActionBar().setTitle("");
        ((TextView) toolbar.findViewById(R.id.title_text)).setText(name);
        // back finishes the activity that was passed in, so the same helper serves any details
        // screen.
        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        ((TextView) activity.findViewById(R.id.name)).setText(name);
        ((TextView) activity.findViewById(R.id.dec)).setText(dec);
        // With imageLink null and imageUpload "a.jpg", the request goes to IMAGE_BASE_URL +
        // "a.jpg".
        Picasso.with(activity).load(imageLink != null ? imageLink : Constant.IMAGE_BASE_URL + imageUpload)
                .placeholder(R.drawable.placholder)
                .into((ImageView) activity.findViewById(R.id.image));
        // The banner is placed into the layout's banner_container view.
        AdmobAds.BannerAds(activity, activity.findViewById(R.id.banner_container));
    }
}
