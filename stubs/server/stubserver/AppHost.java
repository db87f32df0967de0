// Stand-in for the device: Robolectric hosts the app against the stand-in server.
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aflamytop.R;
import com.app.aflamytop.pojo.MoviesModel;
import com.app.aflamytop.ui.home.HomeActivity;
import com.app.aflamytop.ui.splash.SplashActivity;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's host here, in place of a device: starts the stand-in server, launches SplashActivity
 * under Robolectric, follows it to HomeActivity and prints what the home screen shows.
 * Run it with: mvn -B -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static CatalogServer server;

    /** A new stand-in server, from the data file, in place of the last one. */
    public static CatalogServer server() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new CatalogServer();
        return server.proxyFor();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Creates the activity that the app started last, which must be of the given type. */
    public static <T extends Activity> T next(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The names that the list's rows show, each bound as the list binds it. */
    public static List<String> names(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The movies that a tap on each slider page opens. */
    public static List<String> sliderNames(HomeActivity home) {
        SliderLayout slider = home.findViewById(R.id.slider);
        List<String> names = new ArrayList<>();
        BaseSliderView first = slider.getCurrentSlider();
        do {
            home.findViewById(R.id.slideLayout).performClick();
            Intent details = shadowOf(home).getNextStartedActivity();
            names.add(((MoviesModel) details.getSerializableExtra("object")).getName());
            slider.moveNextPosition(false);
        } while (slider.getCurrentSlider() != first);
        return names;
    }

    public static final int[] ROWS = {R.id.EnglishMoviesRecycler, R.id.ArabicMoviesRecycler,
            R.id.AnimationMoviesRecycler, R.id.IndianMoviesRecycler, R.id.EnglishSeriesRecycler,
            R.id.ArabicSeriesRecycler, R.id.TurkishSeriesRecycler, R.id.AsianSeriesRecycler};

    /** Launches the app and waits until the home screen's slider and eight rows are filled. */
    public static HomeActivity launchHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = next(HomeActivity.class);
        View slide = home.findViewById(R.id.slideLayout);
        waitFor(() -> {
            for (int row : ROWS) {
                if (((RecyclerView) home.findViewById(row)).getAdapter().getItemCount() == 0) {
                    return false;
                }
            }
            return slide.hasOnClickListeners();
        });
        return home;
    }

    @Test
    public void start() throws IOException {
        server();
        HomeActivity home = launchHome();
        System.out.println("Slider: " + sliderNames(home));
        for (int row : ROWS) {
            System.out.println(home.getResources().getResourceEntryName(row) + ": " + names(home, row));
        }
    }
}
