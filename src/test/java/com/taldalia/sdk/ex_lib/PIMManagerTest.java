/*
 * Checks that PIMManager reports login and logout to a registered PIMListener by event code, 1 for
 * login and 2 for logout. Each report carries a BaseResult whose code is 200 on success or 1401
 * for a missing token. Login goes through BusinessCardManager.login and logout through the "ysapp"
 * JavaScript interface of an ActivityWebTitle page, while ImStore shows the IM sign-in state at
 * each step.
 */
package com.taldalia.sdk.ex_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.activity_web.web_inter.JsInterfaceWeb;
import com.gardevo.zhxy.school.activity.SchoolLoginActivity;
import com.taldalia.sdk.util.BaseResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.card.BusinessCardManager;
import backend.BackendRule;
import imstub.ImStore;

@RunWith(RobolectricTestRunner.class)
public class PIMManagerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Results are keyed by event code, so a later report with the same code replaces an earlier
     * one.
     */
    private final Map<Integer, BaseResult> results = new ConcurrentHashMap<>();
    private final PIMListener listener = (code, result) -> results.put(code, result);

    /**
     * PIMManager and ImStore keep state across tests, so the listener and the IM sign-in are
     * cleared after each test.
     */
    @After
    public void forget() {
        PIMManager.getInstance().removeListener(listener);
        ImStore.reset();
    }

    @Test
    public void loginThenLogoutFromTheWebPageAreReportedAsCodes1And2() {
        backend.signIn("student", "campus123");
        PIMManager.getInstance().setListener(listener);
        AtomicReference<Boolean> accepted = new AtomicReference<>();

        BusinessCardManager.getInstance().login("1001", "session-token", (ok, message) -> accepted.set(ok));

        // This is checked without waiting, so the login callback must have run by the time login
        // returns.
        assertEquals(Boolean.TRUE, accepted.get());
        // The listener report can come later than the callback, so it is awaited.
        assertEquals(200, BackendRule.await(() -> results.get(1)).code);
        assertEquals("1001", ImStore.signedIn());

        Intent page = new Intent(RuntimeEnvironment.getApplication(), ActivityWebTitle.class).putExtra("url", backend.server.baseUrl() + "/h/portal");
        ActivityWebTitle web = Robolectric.buildActivity(ActivityWebTitle.class, page).setup().get();
        WebView view = web.getToolWebView().webView;
        ((JsInterfaceWeb) shadowOf(view).getJavascriptInterface("ysapp")).logout("");

        // A logout from the page must be reported as code 2, sign out of IM and open the login
        // screen.
        assertEquals(200, BackendRule.await(() -> results.get(2)).code);
        assertNull(ImStore.signedIn());
        Intent next = BackendRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(SchoolLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginWithoutATokenIsRefused() {
        // No backend sign-in happens here; the empty token alone must cause the refusal.
        PIMManager.getInstance().setListener(listener);
        AtomicReference<String> refusal = new AtomicReference<>();

        BusinessCardManager.getInstance().login("1001", "", (ok, message) -> refusal.set(ok ? "accepted" : message));

        // The refusal passes the error code to the callback as the message text "1401".
        assertEquals("1401", refusal.get());
        assertEquals(1401, BackendRule.await(() -> results.get(1)).code);
        assertNull(ImStore.signedIn());
    }
}
