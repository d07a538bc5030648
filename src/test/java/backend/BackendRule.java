package backend;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the portal backend stand-in on loopback for one test and points the app's base-URL setting at it. */
public class BackendRule extends ExternalResource {

    public PortalServer server;

    @Override
    protected void before() throws Throwable {
        server = new PortalServer(0).start();
        System.setProperty("zhxy.base_url", server.baseUrl());
        System.setProperty("zhxy.work_url", server.baseUrl());
        System.setProperty("zhxy.im_server", "127.0.0.1:9001");
    }

    @Override
    protected void after() {
        // The settings stay on this machine, so a request still in flight fails here.
        server.stop();
        // The IM stand-in forgets its login and messages, for a fresh start the next test.
        imstub.ImStore.reset();
    }

    /** The server offers version 2.0 (a newer one than this build), not forced, with the given notes. */
    public void offerVersion(String notes) {
        com.google.gson.JsonObject newer = new com.google.gson.JsonObject();
        newer.addProperty("version", "2.0");
        newer.addProperty("realVersion", 2);
        newer.addProperty("content", notes);
        newer.addProperty("appFile", "/files/app/2.0.apk");
        newer.addProperty("isForce", "0");
        server.data().getAsJsonArray("versions").add(newer);
    }

    /** Signs in through the app's own school login request, as the login screen does. */
    public void signIn(String account, String password) {
        com.gardevo.zhxy.school.utils.http.loginByAccount.LoginByAccountUp up =
                new com.gardevo.zhxy.school.utils.http.loginByAccount.LoginByAccountUp();
        up.loginCode = account;
        up.password = password;
        java.util.concurrent.atomic.AtomicReference<app.net.ApiResult> answer = new java.util.concurrent.atomic.AtomicReference<>();
        up.start(new com.gardevo.zhxy.school.utils.http.loginByAccount.LoginByAccountDown(), answer::set);
        if (await(answer::get).code != 0) {
            throw new AssertionError("sign-in refused: " + answer.get().errStr);
        }
    }

    /** Signs in through the card login screen, which keeps the token and the person's card. */
    public void signInOnCard(String account, String password) {
        com.gardevo.zhxy.new_version.login.ActivityYSYLogin login =
                org.robolectric.Robolectric.buildActivity(com.gardevo.zhxy.new_version.login.ActivityYSYLogin.class).setup().get();
        login.doLogin(password, account);
        await(() -> shadowOf(login).getNextStartedActivity());
    }

    /** The main screen that mainScreenOnTab opened, to pause and resume it. */
    public org.robolectric.android.controller.ActivityController<com.gardevo.zhxy.new_version.activity_main.ActivityMain> mainScreen;

    /** Signs in on the card login and opens the main screen on the given tab, once its menu has loaded. */
    public com.gardevo.zhxy.new_version.activity_main.ActivityMain mainScreenOnTab(int tab) {
        signInOnCard("student", "campus123");
        mainScreen = org.robolectric.Robolectric.buildActivity(com.gardevo.zhxy.new_version.activity_main.ActivityMain.class).setup();
        com.gardevo.zhxy.new_version.activity_main.ActivityMain main = mainScreen.get();
        await(() -> main.menuItems.size() == 5);
        main.gridView.performItemClick(null, tab, tab);
        return main;
    }

    /** Plays an incoming chat message from Wang Fang (1002) to Li Ming (1001) and waits for its notification. */
    public static android.service.notification.StatusBarNotification incomingMessageNotified(String content) {
        com.taldalia.sdk.msg.MsgInfo incoming = new com.taldalia.sdk.msg.MsgInfo();
        incoming.senderId = 1002;
        incoming.receiverId = 1001;
        incoming.content = content;
        imstub.ImStore.deliver(incoming);
        android.app.NotificationManager manager = (android.app.NotificationManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        return await(() -> java.util.Arrays.stream(manager.getActiveNotifications())
                .filter(n -> content.equals(n.getNotification().extras.getString(android.app.Notification.EXTRA_TEXT)))
                .findFirst().orElse(null));
    }

    /** Waits for the given screen to be started from the activity, passing over other starts (such as permission requests). */
    public static android.content.Intent started(android.app.Activity from, Class<?> screen) {
        return await(() -> {
            android.content.Intent next = shadowOf(from).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()) ? next : null;
        });
    }

    /** Runs the main looper until the condition holds (the answer of a background request has arrived). */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            T got = value.get();
            if (got != null && !Boolean.FALSE.equals(got)) {
                return got;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Whether the view or one of its descendants is a text view whose text contains the given text. */
    public static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
