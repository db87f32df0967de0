/*
 * Robolectric tests of the home screen against the stub CatalogServer that AppHost provides. They
 * cover the eight category rows and the slider, what the more buttons and drawer entries start,
 * back handling with an open drawer, and the rate prompt over repeated launches. launch runs
 * before each test to get the server and a started home activity. Expected values are read from
 * server.data, the JSON the server serves, so editing server.data before building an activity
 * changes what that activity loads.
 */
package com.app.aflamytop.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppHost.launchHome;
import static stubserver.AppHost.names;
import static stubserver.AppHost.server;
import static stubserver.AppHost.waitFor;

import static android.os.Looper.getMainLooper;

import android.app.Dialog;
import android.content.Intent;

import androidx.core.view.GravityCompat;

import butterknife.BindView;

import com.app.aflamytop.R;
import com.app.aflamytop.ui.movies.CategoryMoviesActivity;
import com.app.aflamytop.ui.movies.ListMoviesByCategoryActivity;
import com.app.aflamytop.ui.series.CategorySeriesActivity;
import com.app.aflamytop.ui.series.ListSeriesByCategoryActivity;
import com.app.aflamytop.ui.setting.Setting;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppHost;
import stubserver.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private CatalogServer server;
    private HomeActivity home;

    @Before
    public void launch() throws Exception {
        server = server();
        home = launchHome();
    }

    /** The names of the items in the data's category of that id. */
    private List<String> dataNames(String groups, int id, String items) {
        // Each group whose id matches contributes its item names in order. No match gives an empty
        // list. For example, dataNames("moviesType", 4, "movies") lists the movies of the
        // moviesType entry with id 4.
        List<String> names = new ArrayList<>();
        for (JsonElement group : server.data.getAsJsonArray(groups)) {
            if (group.getAsJsonObject().get("id").getAsInt() == id) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray(items)) {
                    names.add(item.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        return names;
    }

    @Test
    public void fillsBoundViewsSliderAndEightRows() throws Exception {
        // Each field annotated with BindView must be filled once the activity is set up. The
        // field's name is the failure message.
        for (Field field : HomeActivity.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(BindView.class)) {
                assertNotNull(field.getName(), field.get(home));
            }
        }
        // Row i of AppHost.ROWS shows movie group movieIds[i], and row 4 + i shows series category
        // seriesIds[i]. For example, ROWS[0] must match moviesType id 4 and ROWS[4] categories id
        // 2.
        int[] movieIds = {4, 5, 7, 6};
        int[] seriesIds = {2, 1, 3, 5};
        for (int i = 0; i < 4; i++) {
            assertEquals(dataNames("moviesType", movieIds[i], "movies"), names(home, AppHost.ROWS[i]));
            assertEquals(dataNames("categories", seriesIds[i], "series"), names(home, AppHost.ROWS[4 + i]));
        }
        // The expected slider holds every movie, of any type, that has a sliderImage. Both lists
        // are sorted before comparing, so only which names appear, and how often, is checked, not
        // their order.
        List<String> slider = new ArrayList<>();
        for (JsonElement type : server.data.getAsJsonArray("moviesType")) {
            for (JsonElement movie : type.getAsJsonObject().getAsJsonArray("movies")) {
                if (movie.getAsJsonObject().has("sliderImage")) {
                    slider.add(0, movie.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        List<String> shown = AppHost.sliderNames(home);
        shown.sort(null);
        slider.sort(null);
        assertEquals(slider, shown);
    }

    @Test
    public void aSectionOrSliderMissingFromItsResponseLeavesOnlyItsRowEmpty() throws Exception {
        // English movies are the first section read, Arabic series the second
        server.data.getAsJsonArray("moviesType").get(3).getAsJsonObject().addProperty("name", "renamed");
        // With the name changed, the screen no longer finds that category in the response.
        server.data.getAsJsonArray("categories").get(3).getAsJsonObject().addProperty("name", "renamed");
        // A fresh activity is built after the edits so that its requests read the changed data.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Other rows from the same two responses filling shows that both responses have arrived
        // before the renamed rows are checked.
        waitFor(() -> !names(again, R.id.AnimationMoviesRecycler).isEmpty() && !names(again, R.id.AsianSeriesRecycler).isEmpty());
        assertEquals(new ArrayList<>(), names(again, R.id.EnglishMoviesRecycler));
        assertEquals(new ArrayList<>(), names(again, R.id.ArabicSeriesRecycler));
        // Neighbouring sections of the same responses still load, which shows the missing section
        // affects only its own row.
        assertEquals(dataNames("moviesType", 5, "movies"), names(again, R.id.ArabicMoviesRecycler));
        assertEquals(dataNames("categories", 2, "series"), names(again, R.id.EnglishSeriesRecycler));

        // A slider response with no keys must be handled without throwing; the test passes if this
        // call returns.
        again.JSON_PARSE_DATA_AFTER_WEBCALL_Slider(new JSONObject("{}"));
    }

    @Test
    public void moreButtonsOpenTheirCategoryLists() {
        // Each entry holds the button id, the activity class it must start and the expected id
        // extra as a string. The ids match those used for the rows above.
        Object[][] buttons = {
                {R.id.btnMoreEnglishMovies, ListMoviesByCategoryActivity.class, "4"},
                {R.id.btnMoreArabicMovies, ListMoviesByCategoryActivity.class, "5"},
                {R.id.btnMoreAnimationMovies, ListMoviesByCategoryActivity.class, "7"},
                {R.id.btnMoreIndianMovies, ListMoviesByCategoryActivity.class, "6"},
                {R.id.btnMoreEnglishSeries, ListSeriesByCategoryActivity.class, "2"},
                {R.id.btnMoreArabicSeries, ListSeriesByCategoryActivity.class, "1"},
                {R.id.btnMoreAsianSeries, ListSeriesByCategoryActivity.class, "5"},
                {R.id.btnMoreTurkishSeries, ListSeriesByCategoryActivity.class, "3"}};
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            // Idling the main looper runs whatever the click posted before the started intent is
            // read.
            shadowOf(getMainLooper()).idle();
            // getNextStartedActivity removes the intent from Robolectric's record, so each pass of
            // the loop sees only its own click's intent.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), intent.getComponent().getClassName());
            assertEquals(button[2], intent.getStringExtra("id"));
        }
    }

    @Test
    public void drawerOpensScreensAndBackClosesItFirst() {
        Object[][] entries = {{R.id.Setting, Setting.class}, {R.id.Movies, CategoryMoviesActivity.class},
                {R.id.Series, CategorySeriesActivity.class}};
        for (Object[] entry : entries) {
            // The entries are views in the navigation header, not menu items.
            home.navView.getHeaderView(0).findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.navView.getHeaderView(0).findViewById(R.id.Share).performClick();
        // Share must start a chooser rather than a named screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        // Opened without animation, so the drawer is fully open at once.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first back press must close the drawer instead of finishing the activity.
        home.onBackPressed();
        for (int frame = 0; frame < 60; frame++) { // the frames that draw the closing drawer
            // Sixty 17 ms steps cover about one second of animation; computeScroll moves the
            // drawer's scroller forward on each step.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(17));
            home.drawerLayout.computeScroll();
        }
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        // With the drawer closed, back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Clears the recorded dialogs and builds a new home activity. Returns the latest dialog only
     * if it is showing and has a Yes button, otherwise null.
     */
    private Dialog relaunchAndGetRatePrompt() {
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.Yes) != null ? dialog : null;
    }

    @Test
    public void ratePromptShowsFromTheSecondLaunchUntilYes() {
        // The launch done in launch() counts as the first, and it shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The second launch shows the prompt. No dismisses it without stopping it from coming
        // back.
        relaunchAndGetRatePrompt().findViewById(R.id.No).performClick();
        Dialog prompt = relaunchAndGetRatePrompt();
        prompt.findViewById(R.id.Yes).performClick();
        // The store intent is started from the application, so it is read from the application's
        // shadow, not the activity's.
        assertEquals("market://details?id=com.app.aflamytop",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(prompt.isShowing());
        // After Yes, a later launch shows no prompt.
        assertNull(relaunchAndGetRatePrompt());
    }
}
