/*
 * Checks the start-up path end to end. The launcher must lead to AppActivity, and the ad
 * configuration must arrive with the banner id the server serves. A token must be saved in
 * SPUtils, and the server must have received the guest login request.
 */
package com.telrotia.yqtfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.account.GromoreAdManager;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.model.AdParameter;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.GameApp;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheGameAndInitLoadsTheAdConfigAndLogsIn() {
        GameServer server = GameApp.start();
        assertTrue(GameApp.launch() instanceof AppActivity);
        // This wait returns at once, because launch() returns only after adParameter is set.
        GameApp.idleUntil(() -> GromoreAdManager.getInstance().adParameter != null);

        AdParameter ads = GromoreAdManager.getInstance().adParameter;
        assertEquals("1001-banner", ads.getBanner_ad_id().getValue());
        assertNotNull(ads.getReward_video_ad_id().getWidth());
        assertFalse(SPUtils.getInstance().getString("hs_token").isEmpty());
        assertNotNull(server.await("/mobile/login/anyLogin", 1000));
    }
}
