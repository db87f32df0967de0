/*
 * Robolectric test of search for each type. It opens SearchActivity from a series list and from a
 * movie list through their search menu items, submits terms and compares the names shown. search
 * waits until the server has recorded a new request and the progress dialog has closed before
 * reading the list, so each result comes from its own query.
 */
package com.app.aflamytop.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppHost.launchHome;
import static stubserver.AppHost.names;
import static stubserver.AppHost.next;
import static stubserver.AppHost.server;
import static stubserver.AppHost.waitFor;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.app.aflamytop.R;
import com.app.aflamytop.Screens;
import com.app.aflamytop.ui.home.HomeActivity;
import com.app.aflamytop.ui.movies.DetailsMovieActivity;
import com.app.aflamytop.ui.movies.ListMoviesByCategoryActivity;
import com.app.aflamytop.ui.series.ListSeriesByCategoryActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private CatalogServer server;

    /**
     * Clicks the more button, then the search item on the list it opened, and returns the search
     * screen that item started.
     */
    private static SearchActivity openSearch(HomeActivity home, int moreButton, Class<? extends Activity> list) {
        home.findViewById(moreButton).performClick();
        shadowOf(next(list)).clickMenuItem(R.id.search);
        return next(SearchActivity.class);
    }

    private List<String> search(SearchActivity search, String term) {
        // Counts the requests before submitting, because setQuery with submit set to true sends a
        // new request.
        int asked = server.requests.size();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(term, true);
        waitFor(() -> server.requests.size() > asked && !ShadowDialog.getLatestDialog().isShowing());
        return names(search, R.id.recycleView);
    }

    @Test
    public void termFindsMatchingItemsOfThatTypeOnly() throws Exception {
        server = server();
        HomeActivity home = launchHome();
        SearchActivity series = openSearch(home, R.id.btnMoreEnglishSeries, ListSeriesByCategoryActivity.class);
        // The lowercase term finds the capitalised title, and only series are returned, although a
        // movie also contains the word.
        assertEquals(Collections.singletonList("Star Crossing"), search(series, "star"));
        assertEquals(Collections.emptyList(), search(series, "nothing like this"));

        SearchActivity movies = openSearch(home, R.id.btnMoreEnglishMovies, ListMoviesByCategoryActivity.class);
        // Both matching movies come back in the server's order, and the two-word term narrows the
        // results to one.
        assertEquals(Arrays.asList("Star Harbor", "Cold Harbor"), search(movies, "harbor"));
        assertEquals(Collections.singletonList("Cold Harbor"), search(movies, "cold harbor"));
        // The tap opens details for the tapped result, not for any other movie.
        Screens.tap(movies, R.id.recycleView, 0);
        assertEquals("Cold Harbor", ((TextView) next(DetailsMovieActivity.class).findViewById(R.id.name)).getText().toString());
    }
}
