/*
 * Robolectric tests of the movie screens, reached from home as a user would reach them. The Movies
 * entry opens the category list, and the English movies more button opens the list for category 4.
 * start waits until both lists have rows, so every test begins after both loads are done. The
 * tests cover category taps, paging and refresh of the list, its search and back buttons, and
 * watching and downloading from the details screen. They check the server's recorded requests
 * where the exact URL matters.
 */
package com.app.aflamytop.ui.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppHost.launchHome;
import static stubserver.AppHost.names;
import static stubserver.AppHost.next;
import static stubserver.AppHost.server;
import static stubserver.AppHost.waitFor;

import android.app.Dialog;
import android.app.DownloadManager;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.aflamytop.R;
import com.app.aflamytop.Screens;
import com.app.aflamytop.ui.Player.PlayerActivity;
import com.app.aflamytop.ui.home.HomeActivity;
import com.app.aflamytop.ui.search.SearchActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import stubserver.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class MoviesScreensTest {

    private CatalogServer server;
    private ListMoviesByCategoryActivity list;
    private CategoryMoviesActivity categories;

    @Before
    public void start() throws Exception {
        server = server();
        HomeActivity home = launchHome();
        home.findViewById(R.id.Movies).performClick();
        categories = next(CategoryMoviesActivity.class);
        home.findViewById(R.id.btnMoreEnglishMovies).performClick();
        list = next(ListMoviesByCategoryActivity.class);
        // Both screens load at the same time; waitFor polls until each has rows.
        waitFor(() -> !names(list, R.id.recycleView).isEmpty() && !names(categories, R.id.recycleView).isEmpty());
    }

    @Test
    public void categoryRowOpensItsMovies() {
        // The latest dialog is the CustomProgress one. Its dismissal shows that the finished loads
        // hid it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.progress_bar));
        assertTrue(shadowOf(progress).hasBeenDismissed());
        // Rows keep the server's order. Index 3 is the category with id 4, which the tap below
        // must open.
        assertEquals(Arrays.asList("افلام انميشن", "افلام هندية", "افلام عربية", "افلام  اجنبية"), names(categories, R.id.recycleView));

        Screens.tap(categories, R.id.recycleView, 3);
        assertEquals("4", next(ListMoviesByCategoryActivity.class).id);
    }

    @Test
    public void listPagesOnScrollEndAndRefreshesFromPageOne() throws Exception {
        // The first page holds exactly PAGE_SIZE items.
        List<String> page1 = names(list, R.id.recycleView);
        assertEquals(CatalogServer.PAGE_SIZE, page1.size());
        assertEquals("Star Harbor", page1.get(0));

        // Showing the last item of page one brings the list within the scroll listener's
        // threshold, so page 2 is requested and appended.
        list.recycleView.scrollToPosition(CatalogServer.PAGE_SIZE - 1);
        waitFor(() -> names(list, R.id.recycleView).size() > CatalogServer.PAGE_SIZE);
        assertEquals(Arrays.asList("Midnight Ferry", "Winter Circus"), names(list, R.id.recycleView).subList(10, 12));
        // Paging appends a page query to the category URL.
        assertTrue(server.requests.contains("/public/api/moviesType/4?page=2"));

        list.recycleView.scrollToPosition(0);
        Screens.pull(list.findViewById(R.id.swipeContainer));
        // A refresh reloads page one and replaces the list rather than appending to it, so the
        // list matches the first page again.
        waitFor(() -> names(list, R.id.recycleView).size() == CatalogServer.PAGE_SIZE);
        assertEquals(page1, names(list, R.id.recycleView));

        shadowOf(list).clickMenuItem(R.id.search);
        // Search from this list must be scoped to movies.
        assertEquals("movies", next(SearchActivity.class).getIntent().getStringExtra("type"));
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailsWatchAndDownloadTheTappedMovie() {
        // Position 1 is the second movie of page one.
        Screens.tap(list, R.id.recycleView, 1);
        DetailsMovieActivity details = next(DetailsMovieActivity.class);
        assertEquals("Cold Harbor", ((TextView) details.findViewById(R.id.name)).getText().toString());
        // The player and the download must both receive this same video URL.
        String url = "https://media-host.example/public/videos/cold-harbor.mp4";

        details.findViewById(R.id.watch).performClick();
        PlayerActivity player = next(PlayerActivity.class);
        // The player's VideoView is the first child of the content view.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(video).getVideoURIString());

        details.findViewById(R.id.download).performClick();
        ShadowDownloadManager downloads = shadowOf(details.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        // The file is named after the movie, with an .mkv extension, inside the app's download
        // folder.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Aflamy Download/Cold Harbor.mkv"));
    }
}
