/*
 * Drives a full app start under Robolectric and checks what the server received: the small-game
 * login signed with the small key, the guest login signed by an MD5 over its fields, the tokens
 * and uid stored in preferences, and the activation reports. The second test covers launches with
 * a stored token.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;

import gameserver.GameServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.GameApp;

/**
 * SDKPlatform.init against the game-server stand-in: logins, tokens, activation and the signs.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private static final String SMALL_KEY = "SMALL_KEY_PLACEHOLDER";

    @Test
    public void startLogsInBothPlatformsWithSignedRequestsAndReportsActivation() {
        GameApp.start();
        GameApp.launch();
        // Login runs asynchronously; a non-empty small_token in preferences marks the end of the
        // small-platform login.
        GameApp.idleUntil(() -> !SPUtils.getInstance().getString("small_token").isEmpty());

        Map<String, String> login = GameApp.received("/api/login", 1).get(0).fields;
        assertEquals(GameApp.sign(login, SMALL_KEY), login.get("sign"));
        Map<String, String> guest = GameApp.received("/mobile/login/anyLogin", 1).get(0).fields;
        // The guest sign is the lowercase MD5 of account, mid, password, game_id and ts joined in
        // that order, with the login sign key appended last.
        assertEquals(EncryptUtils.encryptMD5ToString(guest.get("account") + guest.get("mid") + guest.get("password")
                + guest.get("game_id") + guest.get("ts") + "LOGIN_SIGN_KEY_PLACEHOLDER").toLowerCase(), guest.get("sign"));
        assertFalse(guest.get("account").startsWith(guest.get("password")));
        assertFalse(SPUtils.getInstance().getString("hs_token").isEmpty());
        // The uid comes from the guest login answer and must be at least 10001.
        assertTrue(SPUtils.getInstance().getInt("uid") >= 10001);
        // activation is reported at start and again once the guest login answered 200, which starts the real-name check
        GameApp.received("/mobile/activation/index", 2);
        GameApp.received("/mobile/index/getIdCardConfigByApp", 1);
    }

    @Test
    public void storedTokenIsRefreshedAndARejectedOneFallsBackToLogin() {
        GameApp.start();
        SPUtils.getInstance().put("small_token", "stale");
        GameApp.launch();
        // A stored token makes launch try the refresh endpoint first with that token; it is
        // rejected, so a full signed login follows and replaces it.
        assertEquals("stale", GameApp.received("/api/auth/token_refresh", 1).get(0).token);
        Map<String, String> login = GameApp.received("/api/login", 1).get(0).fields;
        assertEquals(GameApp.sign(login, SMALL_KEY), login.get("sign"));
        GameApp.idleUntil(() -> !SPUtils.getInstance().getString("small_token").equals("stale"));

        String loggedIn = SPUtils.getInstance().getString("small_token");
        // The second launch refreshes the token from the first login and the refresh succeeds, so
        // /api/login still shows only one request.
        GameApp.launch();
        GameServer.Received refresh = GameApp.received("/api/auth/token_refresh", 2).get(1);
        assertEquals(loggedIn, refresh.token);
        GameApp.idleUntil(() -> !SPUtils.getInstance().getString("small_token").equals(loggedIn));
        assertEquals(1, GameApp.received("/api/login", 1).size());
        List<GameServer.Received> guests = GameApp.received("/mobile/login/anyLogin", 2);
        // Both guest logins send the same password, so it is kept across launches rather than
        // created anew.
        assertEquals(guests.get(0).fields.get("password"), guests.get(1).fields.get("password"));
    }
}
