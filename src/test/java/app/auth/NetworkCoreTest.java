/*
 * Runs the networking layer against a Backend started for each test, with the stored login cleared
 * first. A login answer is read back with the token the backend stored. A 203 answer makes the
 * client log in and send logout again. A 209 answer ends in the session being emptied. When the
 * backend's keyOverride is set to another value, reading the answer fails with IOException.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabevik.zqya.api.model.request.LoginBody;
import com.drabevik.zqya.api.model.request.LogoutBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.LoginResponse;
import com.drabevik.zqya.api.model.response.TipResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import app.data.UserSession;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    private Backend backend;
    private ApiService api;

    @Before
    public void setUp() throws IOException {
        // requests is cleared so that the path assertions see only this test's calls.
        backend = Backend.start();
        backend.requests.clear();
        api = RetrofitClient.createService(ApiService.class);
        // Every test starts signed out; those that need a user set userId and loginToken on the
        // session themselves.
        UserSession.INSTANCE.clearLoginInfo(null);
    }

    @After
    public void tearDown() {
        // One test sets keyOverride, and the others expect it unset.
        backend.keyOverride = null;
    }

    /**
     * Sends a login of type autoLogin for the given id and returns the parsed body, with no
     * session set up first.
     */
    private CommonResponse<LoginResponse> autoLogin(String userId) throws IOException {
        LoginBody body = new LoginBody();
        body.setLoginType("autoLogin");
        body.setUserId(userId);
        return api.login(body).execute().body();
    }

    @Test
    public void signedLoginIsReadFromTheEncryptedAnswer() throws IOException {
        backend.addUser("u1", "Alice");
        CommonResponse<LoginResponse> r = autoLogin("u1");
        assertTrue(r.getMsg(), r.isSuccess());
        assertEquals("u1", r.getData().getUserId());
        assertEquals("Alice", r.getData().getNickName());
        // The client's token must equal the one the backend stored for this user.
        assertEquals(backend.users.get("u1").loginToken, r.getData().getLoginToken());
    }

    @Test
    public void code203LogsInAgainAndRetriesOnce() throws IOException {
        backend.addUser("u2", "Bob");
        // The backend does not know this token, so the logout is answered 203. The asserted path
        // list shows a login, then a second logout.
        UserSession.INSTANCE.userId = "u2";
        UserSession.INSTANCE.loginToken = "unknown-token";
        CommonResponse<TipResponse> r = api.logout(new LogoutBody("u2")).execute().body();
        assertEquals(200, r.getCode());
        assertEquals(java.util.Arrays.asList("/user/logout", "/user/login", "/user/logout"), backend.requests);
        assertNotEquals("unknown-token", UserSession.INSTANCE.loginToken);
    }

    @Test
    public void code209SignsOffAndRetriesOnce() throws IOException {
        backend.addUser("u3", "Carol");
        // A second login replaces the first token, so a logout with the old token is answered 209
        // after three logout requests reach the backend.
        String first = autoLogin("u3").getData().getLoginToken();
        autoLogin("u3");
        backend.requests.clear();
        UserSession.INSTANCE.userId = "u3";
        UserSession.INSTANCE.loginToken = first;
        CommonResponse<TipResponse> r = api.logout(new LogoutBody("u3")).execute().body();
        assertEquals(209, r.getCode());
        assertEquals(3, Collections.frequency(backend.requests, "/user/logout"));
        // The session is emptied on the main looper, so the looper must be idled before the empty
        // userId and loginToken can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", UserSession.INSTANCE.userId);
        assertEquals("", UserSession.INSTANCE.loginToken);
    }

    @Test
    public void answerForAnotherDeviceIsNotRead() {
        backend.addUser("u4", "Dan");
        backend.keyOverride = "another-device";
        try {
            autoLogin("u4");
            fail("an answer encrypted for another device was read");
        } catch (IOException expected) {
            // The request did reach the backend; only reading its answer failed.
            assertFalse(backend.requests.isEmpty());
        }
    }
}
