package app.ui.work;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_main.ActivityMain;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;
import imstub.ImStore;

/** The work tab of the main screen: sections of services from the server, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void forget() {
        ImStore.reset();
    }

    @Test
    public void sectionsListTheirServicesAndAServiceOpensItsPage() {
        backend.signInOnCard("student", "campus123");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        BackendRule.await(() -> main.menuItems.size() == 5);
        main.gridView.performItemClick(null, 2, 2);
        View work = main.menuItems.get(2).fragment.getView();
        assertTrue(BackendRule.await(() -> BackendRule.shows(work, "Study") && BackendRule.shows(work, "Library")));

        RecyclerView services = work.findViewById(R.id.itemSubRecycler);
        services.getChildAt(0).performClick();

        Intent page = BackendRule.started(main, ActivityWebTitle.class);
        assertTrue(page.getStringExtra("url").endsWith("/h/library"));
    }
}
