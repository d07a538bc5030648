package app.ui.work;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_main.ActivityMain;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(BackendRule.await(() -> BackendRule.shows(work, "Study") && BackendRule.shows(work, "Library")));

        RecyclerView services = work.findViewById(R.id.itemSubRecycler);
        services.getChildAt(0).performClick();

        Intent page = BackendRule.started(main, ActivityWebTitle.class);
        assertTrue(page.getStringExtra("url").endsWith("/h/library"));
    }
}
