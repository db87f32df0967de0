package com.app.aflamytop.utility;

import android.content.Context;
import android.widget.Toast;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A GET for the screens that show CustomProgress while they load: the response's "data" array
 * (null when missing) goes to onData, and the progress is hidden once the request ends. As on the
 * other screens, timeouts and lost connections are retried twice and other errors toast their
 * type.
 */
public abstract class DataRequest implements Response.Listener<JSONObject>, Response.ErrorListener {

    private final Context context;
    private final RequestQueue requestQueue;
    private final String url;
    private int retryCount = 0;

    public DataRequest(Context context, RequestQueue requestQueue, String url) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.url = url;
    }

    public void send() {
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, null, this, this));
    }

    public abstract void onData(JSONArray data);

    @Override
    public void onResponse(JSONObject response) {
        CustomProgress.getInstance().hideProgress();
        onData(response.optJSONArray("data"));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            if (retryCount == 0 || retryCount == 1) {
                send();
                retryCount++;
                return;
            }
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(context, "AuthFailureError", Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(context, "ServerError", Toast.LENGTH_LONG).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(context, "NetworkError", Toast.LENGTH_LONG).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(context, "ParseError", Toast.LENGTH_LONG).show();
        }
        CustomProgress.getInstance().hideProgress();
    }
}
