/*
 * Opens the main screen on tab 2 and checks the work tab. Sections from the backend list their
 * services, and clicking the first service starts the titled web screen with that service's URL.
 * Given a second picture, the banner turns again after the screen is paused and resumed.
 */
package app.ui.work;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_main.ActivityMain;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendRule;

/** The work tab of the main screen: sections of services from the server, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void sectionsListTheirServicesAndAServiceOpensItsPage() {
        ActivityMain main = backend.mainScreenOnTab(2);
        View work = main.menuItems.get(2).fragment.getView();
        // Waits until both a section title and a service name are shown, since the service rows
        // clicked below exist only after the load.
        assertTrue(BackendRule.await(() -> BackendRule.shows(work, "Study") && BackendRule.shows(work, "Library")));

        RecyclerView services = work.findViewById(R.id.itemSubRecycler);
        // The first row of the services list is the library service, whose page URL ends in
        // /h/library.
        services.getChildAt(0).performClick();

        Intent page = BackendRule.started(main, ActivityWebTitle.class);
        assertTrue(page.getStringExtra("url").endsWith("/h/library"));
    }

    @Test
    public void theBannerTurnsAgainAfterTheScreenComesBack() {
        // A second picture gives the banner pager somewhere to turn to; with one picture the
        // current item could not change.
        backend.server.data().getAsJsonObject("home").getAsJsonArray("topPics").add("{base}/files/banner/top2.png");
        ActivityMain main = backend.mainScreenOnTab(2);
        ViewPager banner = main.menuItems.get(2).fragment.getView().findViewById(R.id.bannerPager);
        BackendRule.await(() -> banner.getAdapter().getCount() > 1);

        // Pausing and then resuming is the case under test: the banner must keep turning
        // afterwards.
        backend.mainScreen.pause().resume();
        int shown = banner.getCurrentItem();
        // Three seconds of looper time pass with no other input, so a changed item shows that
        // turning restarted after the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNotEquals(shown, banner.getCurrentItem());
    }
}
