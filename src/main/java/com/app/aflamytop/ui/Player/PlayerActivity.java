/*
 * A single-screen video player: Launch packs the address into an Intent, and onCreate builds a
 * VideoView in code, with no layout file, and starts playback.
 */
package com.app.aflamytop.ui.Player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the "url" extra full screen in the framework's VideoView.
 */
public class PlayerActivity extends AppCompatActivity {

    public static void Launch(String url, Context context) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // Uri.parse throws on null, so the activity has to be started with a "url" extra, as
        // Launch does.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // VideoView holds this start request until the stream is prepared.
        videoView.start();
    }
}
