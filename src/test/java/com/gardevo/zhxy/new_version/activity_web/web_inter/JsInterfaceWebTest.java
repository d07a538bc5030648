/*
 * Tests call the JavaScript bridge object that ActivityWebTitle registers on its WebView under
 * "ysapp" directly, the way the page would. Each test then reads the last URL the WebView loaded
 * to see the javascript: callback sent back. Before every test, openPage signs in against the test
 * backend and opens the portal page, so web, view and page all belong to one freshly built
 * activity. Permissions and a location fix are set through Robolectric shadows before the bridge
 * call that needs them. The main looper is idled so that posted work runs before anything is
 * checked.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.z_xing.android.CaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.BackendRule;

/** The page's calls on the "ysapp" bridge and what the app loads back into the page. */
@RunWith(RobolectricTestRunner.class)
public class JsInterfaceWebTest {

    /**
     * The rule supplies the server whose base URL the portal page is opened at, and the signIn
     * call that runs before each test.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private ActivityWebTitle web;
    private WebView view;
    private JsInterfaceWeb page;

    @Before
    public void openPage() {
        backend.signIn("student", "campus123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebTitle.class)
                .putExtra("url", backend.server.baseUrl() + "/h/portal");
        web = Robolectric.buildActivity(ActivityWebTitle.class, intent).setup().get();
        view = web.getToolWebView().webView;
        // The bridge comes from the WebView shadow under the name the page uses, so the tests call
        // the very object the page reaches; the cast fails if something else is registered under
        // that name.
        page = (JsInterfaceWeb) shadowOf(view).getJavascriptInterface("ysapp");
    }

    /**
     * Runs the main-looper tasks due within 20 ms, then returns the WebView's last loaded URL.
     * Replies reach the WebView through the main thread, so reading without idling could still
     * return the portal URL.
     */
    private String loadedBack() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void aPickedCriterionIsHandedBackToThePage() {
        // Two criteria are offered, and position 1 is clicked below, so the reply must carry the
        // second entry, "Grade 2" with id "g2".
        page.selectCriteria("[{\"value\":\"Grade 1\",\"id\":\"g1\"},{\"value\":\"Grade 2\",\"id\":\"g2\"}]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ToolWebview tool = web.getToolWebView();
        assertTrue(tool.popupWindow.isShowing());

        // Only the position and id are given; the clicked view is null, and the test expects
        // position 1 to select the second criterion.
        tool.listView.performItemClick(null, 1, 1);

        String back = loadedBack();
        assertTrue(back, back.startsWith("javascript:selectCriteriaResult("));
        assertTrue(back, back.contains("\"value\":\"Grade 2\"") && back.contains("\"id\":\"g2\""));
    }

    @Test
    public void aScannedTextGoesBackToThePageAndAScannedLinkOpensIt() {
        // toScanning is called only after camera and storage permissions are granted on the shadow
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.toScanning();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The scanner must be started for a result with type "black". The same request intent is
        // reused below for all three results.
        ShadowActivity.IntentForResult scan = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("black", scan.intent.getStringExtra("type"));

        // Plain text comes back as a quoted argument to scanningResult. The next result shows that
        // an apostrophe is escaped as \' so the JavaScript string literal stays closed.
        shadowOf(web).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("context", "room-204"));
        assertEquals("javascript:scanningResult('room-204')", loadedBack());
        shadowOf(web).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("context", "Bob's room"));
        assertEquals("javascript:scanningResult('Bob\\'s room')", loadedBack());

        // A result that is a URL is not passed to the page; it opens a new ActivityWebTitle with
        // that URL as its "url" extra.
        shadowOf(web).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("context", "http://portal.test/x"));
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(ActivityWebTitle.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://portal.test/x", opened.getStringExtra("url"));
    }

    @Test
    public void startingTheLocationReportsThePositionToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) web.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        // The shadow location manager reports this GPS fix as the last known location, so
        // startLocation has a position without a live provider.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // "1" is passed as the page would pass it; the check only needs the reply to call
        // positioning with the fix's latitude and longitude.
        page.startLocation("1");

        String back = loadedBack();
        assertTrue(back, back.startsWith("javascript:positioning(") && back.contains("31.2304") && back.contains("121.4737"));
    }
}
