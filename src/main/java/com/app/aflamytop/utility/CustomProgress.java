/*
 * Shows and hides one modal loading dialog through a lazily created shared instance, so
 * hideProgress can close a dialog opened by another caller.
 */
package com.app.aflamytop.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.aflamytop.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomProgress {

    public static CustomProgress customProgress;
    AVLoadingIndicatorView mProgressBar;
    private Dialog mDialog;

    /**
     * Created on the first call and reused by every later call.
     */
    public static CustomProgress getInstance() {
        if (customProgress == null) {
            customProgress = new CustomProgress();
        }
        return customProgress;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        // Each call makes a new dialog and overwrites mDialog; if one is already open,
        // hideProgress later dismisses only the newest.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.prograss_bar_dialog);

        // A transparent window background leaves only the layout's spinner visible, without the
        // dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressBar = mDialog.findViewById(R.id.progress_bar);
        TextView text = mDialog.findViewById(R.id.progress_text);
        text.setText("" + message);
        // The message is set but the text view is hidden, so only the spinner shows.
        text.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.show();

    }

    public void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the field makes a second hideProgress call do nothing.
            mDialog = null;
        }
    }
}
