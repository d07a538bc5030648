/*
 * Signs in, types a word into etSearch and fires the keyboard's search action, then checks the
 * service and news result sections, the web pages their rows open, and the empty state. The first
 * test runs three searches in turn on one activity: "Library" matches one service and one news
 * item, "Sports" matches only news, and "zebra" matches nothing.
 */
package com.gardevo.zhxy.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SchoolSearchActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private SchoolSearchActivity search(String word) {
        backend.signIn("student", "campus123");
        SchoolSearchActivity search = Robolectric.buildActivity(SchoolSearchActivity.class).setup().get();
        search.etSearch.setText(word);
        // onEditorAction with IME_ACTION_SEARCH stands for pressing the search key; only this
        // starts a search, not typing.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void aMatchingWordShowsServiceAndNewsRowsThatOpenTheirPages() {
        SchoolSearchActivity search = search("Library");

        BackendRule.await(() -> search.rvService.getChildCount() == 1 && search.rvNews.getChildCount() == 1);
        // A height above zero shows that the service row was actually laid out, not only added.
        assertTrue(search.rvService.getChildAt(0).getHeight() > 0);
        assertTrue(BackendRule.shows(search.rvNews.getChildAt(0), "Library opens late during exams"));
        search.rvService.getChildAt(0).performClick();
        // The service link must resolve against the test server's base URL and reach
        // ActivityWebTitle as the "url" extra.
        assertEquals(backend.server.baseUrl() + "/h/library", BackendRule.started(search, ActivityWebTitle.class).getStringExtra("url"));

        search.etSearch.setText("Sports");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no matching service, the whole service section must be hidden while news still
        // shows.
        BackendRule.await(() -> search.llService.getVisibility() == View.GONE);
        BackendRule.await(() -> BackendRule.shows(search.rvNews, "Sports day on Friday"));
        search.rvNews.getChildAt(0).performClick();
        assertEquals(backend.server.baseUrl() + "/h/news/1", BackendRule.started(search, ActivityWebTitle.class).getStringExtra("url"));

        search.etSearch.setText("zebra");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BackendRule.await(() -> search.llEmpty.getVisibility() == View.VISIBLE);
        // On no match the news section is hidden as well, leaving only the empty view.
        assertEquals(View.GONE, search.llNews.getVisibility());
    }

    @Test
    public void anUnknownWordSaysNothingWasFound() {
        SchoolSearchActivity search = search("zebra");

        // The empty message must quote the word between the typographic double quotes U+201C and
        // U+201D.
        assertTrue(BackendRule.await(() -> search.tvEmpty.getText().toString().contains("\u201czebra\u201d")));
        assertEquals(View.VISIBLE, search.llEmpty.getVisibility());
    }
}
