package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;

import com.gardevo.zhxy.school.activity.SchoolLoginActivity;
import com.gardevo.zhxy.school.utils.http.getMsgNum.GetMsgNumDown;
import com.gardevo.zhxy.school.utils.http.getMsgNum.GetMsgNumUp;
import com.gardevo.zhxy.school.utils.http.loginByAccount.LoginByAccountDown;
import com.gardevo.zhxy.school.utils.http.loginByAccount.LoginByAccountUp;
import com.gardevo.zhxy.school.utils.http.loginByAccount.UseInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.card.BusinessCardManager;
import backend.BackendRule;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The callback records its thread as well as the result, so a test can check where callbacks
     * run; await returns as soon as answer is non-null.
     */
    private ApiResult call(ApiRequest request, ApiResult result, AtomicReference<Thread> thread) {
        AtomicReference<ApiResult> answer = new AtomicReference<>();
        request.start(result, r -> {
            thread.set(Thread.currentThread());
            answer.set(r);
        });
        return BackendRule.await(answer::get);
    }

    private ApiResult login(String account, String password, AtomicReference<Thread> thread) {
        LoginByAccountUp up = new LoginByAccountUp();
        up.loginCode = account;
        up.password = password;
        return call(up, new LoginByAccountDown(), thread);
    }

    @Test
    public void loginGetsATokenThatLaterCallsCarry() {
        AtomicReference<Thread> thread = new AtomicReference<>();
        ApiResult result = login("student", "campus123", thread);

        // Code 0 means success, and the user info read next from BusinessCardManager must hold the
        // signed-in user and a non-empty token.
        assertEquals(0, result.code);
        UseInfo info = BusinessCardManager.getInstance().getUseInfo();
        assertEquals("1001", info.getUserId());
        assertNotEquals("", info.getToken());

        GetMsgNumUp unread = new GetMsgNumUp();
        unread.userId = info.getUserId();
        // The test sets only userId, so this call succeeds only if the request adds the stored
        // login token by itself.
        GetMsgNumDown count = (GetMsgNumDown) call(unread, new GetMsgNumDown(), thread);
        assertEquals(0, count.code);
        assertEquals(2, count.num);
    }

    @Test
    public void wrongPasswordGivesTheServersMessageOnTheMainThread() {
        AtomicReference<Thread> thread = new AtomicReference<>();
        ApiResult result = login("student", "wrong", thread);

        // errStr is the assertion message, so a wrong code shows what the server said.
        assertEquals(result.errStr, 1, result.code);
        assertEquals("账号或密码错误", result.errStr);
        // The callback must have run on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }

    @Test
    public void staleTokenShowsTheToastAndOpensTheLoginScreen() {
        // Replaces the stored token with one the server rejects; no login happens in this test.
        BusinessCardManager.getInstance().getUseInfo().setToken("stale");
        GetMsgNumUp unread = new GetMsgNumUp();
        unread.userId = "1001";

        ApiResult result = call(unread, new GetMsgNumDown(), new AtomicReference<>());
        // Runs whatever the callback left queued on the main looper before the toast and the
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The server's code comes back unchanged in result.code, and the app answers it with the
        // toast and the login screen.
        assertEquals(10001, result.code);
        assertEquals("未登录或者登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SchoolLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
