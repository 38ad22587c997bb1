/*
 * Receives WeChat SDK callbacks for a login request and turns a granted authorization code into a
 * server login. onCreate and onNewIntent hand the intent to the WeChat API, which calls back onReq
 * or onResp. On success, the code is sent to the platform's login endpoint together with game,
 * channel and device identifiers and a signature. Cancel, denial and failure go straight to
 * GromoreAdManager's callBack instead. The activity finishes after each callback, so
 * WxLoginCallback handles the server's reply.
 */
package com.telrotia.ttzlz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.compat.SdkHelper;

import app.account.GromoreAdManager;
import app.network.ReportClient;
import app.minor.SignHelper;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.SDKPlatform;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

public class HsWXEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HsLogUtil.d("----------------------------------------进入onCreate回调----------------------------------------");
		// The app id is read from the "wxappid" setting; handleIntent parses the intent and calls
		// onReq or onResp on this activity.
		api = WXAPIFactory.createWXAPI(this, SdkHelper.getSetting(this,"wxappid"));
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		HsLogUtil.d("----------------------------------------进入onNewIntent回调----------------------------------------");
		// Replacing the stored intent keeps getIntent in step with the intent that was just
		// handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		HsLogUtil.d("----------------------------------------进入Req回调----------------------------------------");
		// Requests coming from WeChat are not acted on; the activity simply closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		HsLogUtil.d("----------------------------------------进入Resp回调----------------------------------------");
		HsLogUtil.d("wx响应码：resp.errCode = " + resp.errCode);
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				HsLogUtil.d("----------------------success");
				// The cast assumes that every successful response reaching this activity is a
				// SendAuth login response.
				SendAuth.Resp response = (SendAuth.Resp) resp;
				// 获取应用后台认证秘钥
				TreeMap<String, String> treeMap = new TreeMap<>();

				// TreeMap orders its keys alphabetically, so values are appended as android_id,
				// channel_id, code, game_id, imei, mac, oaid, type. Renaming a key moves its value
				// within the signed string.
				treeMap.put("code", response.code);
				treeMap.put("type", "wx");
				treeMap.put("game_id", SdkHelper.getSetting(this, "game_id"));
				treeMap.put("channel_id", SdkHelper.getSetting(this, "channel_id"));
				treeMap.put("mac", DeviceUtils.getMacAddress());
				treeMap.put("oaid", SPUtils.getInstance().getString("oaid"));
				treeMap.put("imei", SdkHelper.getImei(this));
				treeMap.put("android_id", DeviceUtils.getAndroidID());

				StringBuilder stringBuilder = new StringBuilder();
				for (String key : treeMap.keySet()) {
					stringBuilder.append(treeMap.get(key));
				}
				GromoreAdManager.getInstance();
				// The saved key is appended after all of the values, and the whole string is then
				// signed.
				stringBuilder.append(GromoreAdManager.getSavedKey());
				// 服务后台认证
				smallPlatformAuth(response, SignHelper.sign(stringBuilder.toString()));
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				GromoreAdManager.getInstance().callBack.onCancel();
				HsLogUtil.d("----------------------cancel");
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				GromoreAdManager.getInstance().callBack.onDenied();
				HsLogUtil.d("----------------------refuse");
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				GromoreAdManager.getInstance().callBack.onFail(resp.errStr);
				HsLogUtil.d("----------------------refuse");
				break;
			default:
				GromoreAdManager.getInstance().callBack.onOtherError(resp.errStr);
				HsLogUtil.d("----------------------back");
				break;
		}
		// Runs after every branch, including the success path, whose network call is still pending
		// at this point.
		finish();
	}

	/**
	 * Sends the same fields that went into the signature, each null replaced by an empty string,
	 * plus the signature itself.
	 */
	private void smallPlatformAuth(SendAuth.Resp resp, String sign) {
		// The debug flag selects the local test server; otherwise the small-game platform's base URL setting.
		String domain = SDKPlatform.getInstance().getAdCallbackConfig().isDebug() ? "http://192.168.3.57:8090" :
				SdkHelper.getSetting(this, "small_base_url");
		String loginPath = domain + "/api/auth/login";
		ReportClient request = ReportClient.forUrl(loginPath);
		String code = resp.code;
		request.params.put("code", code == null ? "" : code);
		request.params.put("type", "wx");
		String gameId = SdkHelper.getSetting(this, "game_id");
		request.params.put("game_id", gameId == null ? "" : gameId);
		String channelId = SdkHelper.getSetting(this, "channel_id");
		request.params.put("channel_id", channelId == null ? "" : channelId);
		String mac = DeviceUtils.getMacAddress();
		request.params.put("mac", mac == null ? "" : mac);
		String oaid = SPUtils.getInstance().getString("oaid");
		request.params.put("oaid", oaid == null ? "" : oaid);
		String imei = SdkHelper.getImei(this);
		request.params.put("imei", imei == null ? "" : imei);
		String androidId = DeviceUtils.getAndroidID();
		request.params.put("android_id", androidId == null ? "" : androidId);
		request.params.put("sign", sign == null ? "" : sign);
		// The result goes to WxLoginCallback, which stores the token and notifies the manager's callBack.
		request.postWithSmallToken(new WxLoginCallback());
	}
}
