/*
 * Robolectric tests of the series screens, each starting from a fresh home activity. They cover
 * the category list and its taps, paging and refresh of a category's series list with its search
 * and back buttons, the toast shown when the server rejects a request, and a series whose episodes
 * open movie details. Screens are started by clicks on home and taken with next. waitFor polls
 * until an asynchronous load has shown rows.
 */
package com.app.aflamytop.ui.series;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppHost.launchHome;
import static stubserver.AppHost.names;
import static stubserver.AppHost.next;
import static stubserver.AppHost.server;
import static stubserver.AppHost.waitFor;

import android.content.Intent;
import android.widget.TextView;

import com.app.aflamytop.R;
import com.app.aflamytop.Screens;
import com.app.aflamytop.ui.home.HomeActivity;
import com.app.aflamytop.ui.movies.DetailsMovieActivity;
import com.app.aflamytop.ui.search.SearchActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesScreensTest {

    private CatalogServer server;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        server = server();
        home = launchHome();
    }

    @Test
    public void categoryRowOpensItsSeries() {
        home.findViewById(R.id.Series).performClick();
        CategorySeriesActivity categories = next(CategorySeriesActivity.class);
        waitFor(() -> !names(categories, R.id.recycleView).isEmpty());
        // Rows keep the server's order. Position 1 is the category with id 3.
        assertEquals(Arrays.asList("مسلسلات أسيوية", "مسلسلات تركية", "مسلسلات اجنبية", "مسلسلات عربية"), names(categories, R.id.recycleView));

        Screens.tap(categories, R.id.recycleView, 1);
        assertEquals("3", next(ListSeriesByCategoryActivity.class).id);
    }

    @Test
    public void listPagesOnScrollEndAndRefreshesFromPageOne() throws Exception {
        home.findViewById(R.id.btnMoreEnglishSeries).performClick();
        ListSeriesByCategoryActivity list = next(ListSeriesByCategoryActivity.class);
        waitFor(() -> !names(list, R.id.recycleView).isEmpty());
        List<String> page1 = names(list, R.id.recycleView);
        assertEquals(CatalogServer.PAGE_SIZE, page1.size());

        // Showing the last item of page one requests page 2 of category 2 and appends it.
        list.recycleView.scrollToPosition(CatalogServer.PAGE_SIZE - 1);
        waitFor(() -> names(list, R.id.recycleView).size() > CatalogServer.PAGE_SIZE);
        assertEquals("Old Town", names(list, R.id.recycleView).get(10));
        assertTrue(server.requests.contains("/public/api/categories/2?page=2"));

        // A refresh restarts at page one, so the list again holds only the first page.
        Screens.pull(list.findViewById(R.id.swipeContainer));
        waitFor(() -> names(list, R.id.recycleView).size() == CatalogServer.PAGE_SIZE);
        assertEquals(page1, names(list, R.id.recycleView));

        shadowOf(list).clickMenuItem(R.id.search);
        Intent search = next(SearchActivity.class).getIntent();
        assertEquals("series", search.getStringExtra("type"));
        // Series search also carries the list's category id as type_cat.
        assertEquals("2", search.getStringExtra("type_cat"));
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
        shadowOf(getMainLooper()).idle(); // lets the debounced clicks in again
    }

    @Test
    public void unknownCategoryToastsServerError() {
        home.findViewById(R.id.btnMoreEnglishSeries).performClick();
        // The category is removed before the list screen is taken from next, so its request asks
        // for a category the server no longer has. The server answers with an error status, which
        // DataRequest toasts as ServerError instead of retrying.
        server.data.getAsJsonArray("categories").remove(2);
        next(ListSeriesByCategoryActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("ServerError", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seriesOpensItsEpisodesAndAnEpisodeItsDetails() {
        // Opens the second series in the Turkish row on home.
        Screens.tap(home, R.id.TurkishSeriesRecycler, 1);
        DetailsSeriesActivity details = next(DetailsSeriesActivity.class);
        assertEquals("The Sultan's Garden", ((TextView) details.findViewById(R.id.name)).getText().toString());
        waitFor(() -> !names(details, R.id.recycleView).isEmpty());
        // Episodes appear in the server's order.
        assertEquals(Arrays.asList("The Sultan's Garden 1", "The Sultan's Garden 2"), names(details, R.id.recycleView));

        // An episode opens the movie details screen, because episodes are parsed as movies.
        Screens.tap(details, R.id.recycleView, 1);
        DetailsMovieActivity episode = next(DetailsMovieActivity.class);
        assertEquals("The Sultan's Garden 2", ((TextView) episode.findViewById(R.id.name)).getText().toString());
    }
}
