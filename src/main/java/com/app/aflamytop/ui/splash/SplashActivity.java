/*
 * Starts the app by applying the stored language, starting OneSignal and asking the settings
 * endpoint whether the app may be used. If data.close is "1", the ad unit ids from the response
 * are copied into Constant and HomeActivity opens after one second. Any other value shows a
 * blocking dialog whose button opens the url given in the response. Timeouts and missing
 * connections are retried using retryCount, which is shared between attempts; other failures show
 * a toast named after the error type.
 */
package com.app.aflamytop.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.app.aflamytop.R;
import com.app.aflamytop.ui.home.HomeActivity;
import com.app.aflamytop.utility.APIS;
import com.app.aflamytop.utility.Constant;
import com.app.aflamytop.utility.DataSave;
import com.app.aflamytop.utility.LanguageTool;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    public static final String TAG = "SplashScreenActivity";

    private RequestQueue requestQueue;
    /**
     * Counts retries of checkOpen across error callbacks; nothing resets it, so one activity
     * instance sends at most three requests.
     */
    int retryCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataSave.init(this);
        // Runs before setContentView so that the layout is inflated after the stored locale has
        // been set; DataSave.init has to come first because LanguageTool reads the preferences.
        LanguageTool.initLanguage(this, true);

        setContentView(R.layout.activity_splash);


        requestQueue = Volley.newRequestQueue(getApplicationContext());
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        checkOpen();


    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so that requests still queued are not sent after the
        // activity is gone.
        requestQueue.stop();
        super.onDestroy();
    }


    /**
     * This no-argument overload is separate from the framework's startActivity(Intent), which the
     * thread below calls.
     */
    public void startActivity() {
        Thread timerThread = new Thread() {

            @Override
            public void run() {
                try {
                    // Waits one second on a background thread, so the splash stays visible for at
                    // least that long after a successful check.
                    sleep(1000);

                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);

                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        timerThread.start();
    }

    // Asks the server whether the app is open; retries twice on timeout or no connection
    public void checkOpen() {

        // The request goes to urlCheckOpen with "8" appended as the last path segment.
        final JsonObjectRequest reqOpenclose = new JsonObjectRequest(com.android.volley.Request.Method.GET, APIS.urlCheckOpen + "8", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, "" + response);
                        // optJSONObject returns null when "data" is missing or is not an object.
                        JSONObject obj = response.optJSONObject("data");
                        Log.e(TAG, "" + obj);
                        try {
                            // The ad ids are stored before HomeActivity opens because AdmobAds
                            // reads them from Constant when ads are loaded.
                            if (obj.getString("close").equals("1")) {
                                Constant.adMobBannerId = obj.getString("banner");
                                Constant.adMobInterstitialId = obj.getString("between");
                                Constant.adMobRewarded = obj.getString("equal");
                                startActivity();
                            } else {
                                // Not cancelable, so the user cannot dismiss it and go on; the
                                // only action is the download button.
                                final Dialog dialog = new Dialog(SplashActivity.this);
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.dialog_version);

                                Button btnDialogVersion = dialog.findViewById(R.id.btnDownload);
                                btnDialogVersion.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Reads url from obj at click time; if url is missing,
                                            // the JSONException is logged and nothing opens.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(obj.getString("url"))));

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only timeouts and missing connections are retried. retryCount goes 0, 1, 2, so
                // there are at most two retries (three requests) before the toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    if (retryCount == 0 || retryCount == 1) {

                        // The new request completes asynchronously, so retryCount is already
                        // incremented when its error callback runs.
                        checkOpen();

                        retryCount++;
                    } else {

                        Toast.makeText(SplashActivity.this, "تأكد من الاتصال بالانترنت وحاول مرة أخرى", Toast.LENGTH_SHORT).show();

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
        }
        );


        // Adding the request to the queue sends it, and Volley delivers both listener callbacks on
        // the main thread.
        requestQueue.add(reqOpenclose);
    }


}
