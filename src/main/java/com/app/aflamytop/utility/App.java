/*
 * Holds helpers that queue a file download with the system DownloadManager and open the in-app
 * player for a URL.
 */
package com.app.aflamytop.utility;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.app.aflamytop.R;
import com.app.aflamytop.ui.Player.PlayerActivity;

import java.io.File;

public class App {
    public static void startDownload(String url, String Name, Context context) {
        // java.io.File drops the trailing slash, so this is the "Aflamy Download" folder path
        // under the external storage root.
        String dir = new File(Environment.getExternalStorageDirectory() + "/Aflamy Download/")
                .getAbsolutePath();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("Aflamy app : " + Name);
        request.setDescription(context.getString(R.string.downloading));

        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The name is trimmed and always gets .mkv; for example, " Movie 1 " is saved as "Movie
        // 1.mkv" in that folder.
        request.setDestinationUri(Uri.fromFile(new File(dir, Name.trim() + ".mkv")));


        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Lets the download run over both Wi-Fi and mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // The id returned by enqueue is not kept, so progress shows only in the system
        // notification, which stays after completion.
        manager.enqueue(request);
    }

    public static void openPlayer(Context context, String url) {
        PlayerActivity.Launch(url, context);
    }
}
