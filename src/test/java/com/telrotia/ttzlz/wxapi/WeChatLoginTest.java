/*
 * Tests WeChat login as driven from JS. login() starts the game, waits for startup to finish,
 * records the current number of login posts, clears the recorded scripts, and calls weChatLogin
 * with callback "cb". answer() imitates WeChat's reply: it puts a SendAuth.Resp into a bundle and
 * sends it through MMessageActV2 from a context that reports WeChat's package, then builds the
 * activity that the started intent's alias points to. The results are checked in the scripts the
 * JS bridge recorded and in the count of /api/auth/login posts. Success gives cb(1, …), a server
 * failure gives cb(0, …), and cancel, denial and other errors give 2, 3 and 4.
 */
package com.telrotia.ttzlz.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.compat.SdkHelper;

import app.account.GromoreAdManager;
import app.minor.SignHelper;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.yqtfn.AppActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import gameserver.GameServer;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.GameApp;

/**
 * WeChat login from JS: AppActivity.weChatLogin, then WeChat's answer delivered to the app's
 * WXEntryActivity alias the way WeChat sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    /**
     * The bridge's static list of evaluated scripts, shared with the app and cleared in login.
     */
    private static final List<String> JS = Cocos2dxJavascriptJavaBridge.scripts;

    private GameServer server;
    /**
     * The number of login posts before weChatLogin. It is compared later to prove that no post was
     * made.
     */
    private int logins;

    /** Starts the game, lets JS ask for the WeChat login and clears what the start left behind. */
    private void login() {
        server = GameApp.start();
        GameApp.launch();
        // The test waits until startup has set adParameter, so startup work does not overlap the
        // login.
        GameApp.idleUntil(() -> GromoreAdManager.getInstance().adParameter != null);
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes each intent as it returns it, so this empty loop drains
        // the queue. Later checks then see only the activities the login itself starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop the activities the start opened
        }
        logins = logins();
        JS.clear();
        AppActivity.weChatLogin("cb");
    }

    /** WeChat's answer: a SendAuth.Resp sent by WeChat's channel to the app's WXEntryActivity. */
    private HsWXEntryActivity answer(int errCode, String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        // The response fields go into the bundle, and the token entry marks the bundle as a
        // message, as in WeChat's own sends.
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.launchMode = 1;
        // The wrapper reports WeChat's package name, so the send looks as if it came from WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent names an activity alias. Its targetActivity gives the real class, which must
        // be a HsWXEntryActivity.
        String target = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).targetActivity;
        return Robolectric.buildActivity(Class.forName(target).asSubclass(HsWXEntryActivity.class), intent).setup().get();
    }

    @Test
    public void withoutWeChatItToastsAndSendsNothing() {
        login();
        GameApp.idleUntil(() -> true);
        // Robolectric's package manager has no WeChat installed, so the login only shows this
        // toast and starts nothing.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(logins, logins());
        assertTrue(JS.isEmpty());
    }

    @Test
    public void successSignsAndPostsTheCodeStoresTheTokenAndAnswersJs() throws Exception {
        login();
        HsWXEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK, "wxcode1");
        assertTrue(activity.isFinishing());
        Map<String, String> sent = server.await("/api/auth/login", 5000).fields;
        TreeMap<String, String> signed = new TreeMap<>();
        // The sign covers exactly these eight fields. The TreeMap concatenates their values in key
        // order (android_id, channel_id, code, game_id, imei, mac, oaid, type) and then appends
        // the saved key.
        for (String k : new String[]{"code", "type", "game_id", "channel_id", "mac", "oaid", "imei", "android_id"}) {
            signed.put(k, sent.get(k));
        }
        assertEquals("wxcode1", sent.get("code"));
        assertEquals("wx", sent.get("type"));
        assertEquals(SdkHelper.getSetting(activity, "game_id"), sent.get("game_id"));
        assertEquals(SignHelper.sign(String.join("", signed.values()) + GromoreAdManager.getSavedKey()), sent.get("sign"));
        GameApp.idleUntil(() -> !JS.isEmpty());
        // the server's answer, as it is, with the new token that was stored
        String token = SPUtils.getInstance().getString("small_token");
        // The test expects cb with 1 and the server's JSON as it arrived: status 1 and the token
        // that was just stored in small_token.
        assertTrue(JS.get(0), JS.get(0).matches("cb\\(1,\\{\"status\":1,.*\"token\":\"" + token + "\".*\\}\\)"));
    }

    @Test
    public void serverFailureGivesCb0() throws Exception {
        login();
        // An empty code still reaches the server, but the failed login answers JS with cb(0, …).
        assertTrue(answer(BaseResp.ErrCode.ERR_OK, "").isFinishing());
        assertNotNull(server.await("/api/auth/login", 5000));
        GameApp.idleUntil(() -> !JS.isEmpty());
        assertEquals("cb(0,\"授权登录超时\")", JS.get(0));
    }

    @Test
    public void cancelDeniedAndOtherErrorsAnswerWithoutTheServer() throws Exception {
        login();
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
        assertTrue(answer(BaseResp.ErrCode.ERR_COMM, null).isFinishing());
        GameApp.idleUntil(() -> JS.size() >= 3);
        // The three errors map in order to codes 2, 3 and 4, and none of them posts to the server.
        assertEquals("[cb(2,\"取消登陆\"), cb(3,\"拒绝授权\"), cb(4,\"其他错误\")]", JS.toString());
        assertEquals(logins, logins());
    }

    /**
     * Counts every /api/auth/login post the server has received so far.
     */
    private int logins() {
        return (int) server.received.stream().filter(r -> r.path.equals("/api/auth/login")).count();
    }
}
