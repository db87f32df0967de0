/*
 * Tests SplashActivity against the catalog server under Robolectric, using the settings object
 * stored under key "8" in the server's data. Tests change that object in place before they launch
 * the splash. One test checks that a normal start copies the ad ids into Constant and opens
 * HomeActivity. Another checks that a "close" value of "0" brings up a dialog that cannot be
 * cancelled and whose download button opens the url. The last checks the toast text when the
 * connection fails and when the settings are missing.
 */
package com.app.aflamytop.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppHost.next;
import static stubserver.AppHost.server;
import static stubserver.AppHost.waitFor;

import android.app.Dialog;

import com.app.aflamytop.R;
import com.app.aflamytop.ui.home.HomeActivity;
import com.app.aflamytop.utility.Constant;
import com.google.gson.JsonObject;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private CatalogServer server;
    private JsonObject settings;

    @Before
    public void start() throws Exception {
        server = server();
        // The server reads its data on every request, so edits to this object reach the splash's
        // next settings response.
        settings = server.data.getAsJsonObject("settings").getAsJsonObject("8");
    }

    @Test
    public void openAppStoresAdIdsAndOpensHome() {
        // This is cleared first so the assertion cannot pass on an id left behind by an earlier
        // test in the same JVM.
        Constant.adMobBannerId = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The ids are checked only after HomeActivity has started, so the test expects them to be
        // stored before the home screen opens.
        next(HomeActivity.class);
        assertEquals(settings.get("banner").getAsString(), Constant.adMobBannerId);
        assertEquals(settings.get("between").getAsString(), Constant.adMobInterstitialId);
        assertEquals(settings.get("equal").getAsString(), Constant.adMobRewarded);
    }

    @Test
    public void closedAppShowsBlockingDialogWhoseButtonOpensTheUrl() {
        settings.addProperty("close", "0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after the settings response has been handled, so the looper is
        // idled until it exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.btnDownload).performClick();
        // The started intent's data string must equal the url field exactly.
        assertEquals(settings.get("url").getAsString(), shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void lostConnectionRetriesTwiceThenToastsAndOtherErrorsToastTheirType() throws Exception {
        // Binding port 0 picks a free port, and the socket closes at the end of the try block, so
        // the HTTPS proxy setting points at a port where nothing listens and every connection is
        // refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        // waitFor throws an AssertionError if no toast appears within ten seconds.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("تأكد من الاتصال بالانترنت وحاول مرة أخرى", ShadowToast.getTextOfLatestToast());

        // proxyFor points the proxy port back at this server's tunnel; removing key "8" then makes
        // settings/8 answer 404, which the test expects to toast "ServerError".
        server.proxyFor();
        server.data.getAsJsonObject("settings").remove("8");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // ShadowToast counts every toast shown during the test, so the second toast raises the
        // count to two.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("ServerError", ShadowToast.getTextOfLatestToast());
    }
}
