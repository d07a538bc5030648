package com.gardevo.zhxy.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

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
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void aMatchingWordListsTheNews() {
        SchoolSearchActivity search = search("Sports");

        assertTrue(BackendRule.await(() -> search.llEmpty.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, search.llNews.getVisibility());
        assertEquals(1, search.rvNews.getAdapter().getItemCount());
    }

    @Test
    public void anUnknownWordSaysNothingWasFound() {
        SchoolSearchActivity search = search("zebra");

        assertTrue(BackendRule.await(() -> search.tvEmpty.getText().toString().contains("\u201czebra\u201d")));
        assertEquals(View.VISIBLE, search.llEmpty.getVisibility());
    }
}
