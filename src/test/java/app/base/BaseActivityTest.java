package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardevo.zhxy.new_version.org_list_detail.ActivityOrgGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void screenShowsItsTitleTheProgressWhileLoadingAndTheEmptyState() {
        backend.signIn("student", "campus123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOrgGroup.class)
                .putExtra("title", "Networks").putExtra("code", "ORG0102");

        ActivityOrgGroup screen = Robolectric.buildActivity(ActivityOrgGroup.class, intent).setup().get();

        assertEquals("Networks", screen.titleView.getText().toString());
        // Right after setup the request is still in flight, so the progress is showing and the
        // empty layout is still gone.
        assertTrue(screen.progressIsShow());
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());

        // await idles the main looper until the answer has hidden the progress; only then is the
        // empty state expected to be visible.
        BackendRule.await(() -> !screen.progressIsShow());
        assertEquals(View.VISIBLE, screen.emptyLayout.getVisibility());
        assertEquals("暂无记录", screen.emptyText.getText().toString());
        assertFalse(screen.progressIsShow());
    }
}
