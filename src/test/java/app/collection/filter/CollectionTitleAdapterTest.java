/*
 * Builds two rows from CollectionTitleAdapter with position 2 selected. It checks that each row
 * has a text view under R.id.itemLayout, that position 2 shows its title in the blue color, and
 * that position 0 shows its title in the black text color.
 */
package app.collection.filter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gardevo.zhxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionTitleAdapterTest {

    @Test
    public void rowInflatesItsLayoutAndMarksTheSelectedTitle() {
        Context context = RuntimeEnvironment.getApplication();
        CollectionTitleAdapter adapter = new CollectionTitleAdapter();
        adapter.setSelectedPos(2);
        FrameLayout parent = new FrameLayout(context);

        // Passing null as the recycled view makes getView inflate a fresh row for each call, so
        // the two rows never share a view.
        TextView selected = adapter.getView(2, null, parent).findViewById(R.id.itemLayout);
        TextView other = adapter.getView(0, null, parent).findViewById(R.id.itemLayout);

        assertEquals("文件", selected.getText().toString());
        assertEquals(context.getColor(R.color.color_blue), selected.getCurrentTextColor());
        assertEquals("全部", other.getText().toString());
        assertEquals(context.getColor(R.color.text_black), other.getCurrentTextColor());
    }
}
