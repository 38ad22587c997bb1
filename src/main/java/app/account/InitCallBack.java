/*
 * Parses the init reply's JSON, turns its data field into AdParameter on the manager, and then
 * passes the raw reply to the caller's callback. A JSON error or a request failure reaches the
 * callback as onFail instead.
 */
package app.account;

import android.support.compat.SdkHelper;

import app.network.ResultListener;

import com.telrotia.smallgamesdk.callback.CallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdParameter;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitCallBack implements ResultListener {
    private CallBack callBack;
    private GromoreAdManager manager;

    public InitCallBack(GromoreAdManager manager, CallBack callBack) {
        this.manager = manager;
        this.callBack = callBack;
    }

    @Override // app.network.ResultListener
    public final void onSuc(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String string = json.getString("data");
            HsLogUtil.d("广告数据：" + string);
            // Stored before the callback runs, so code started by onSuc can already read the slot
            // ids.
            this.manager.adParameter = SdkHelper.fromJson(string, AdParameter.class);
            if (this.callBack != null) {
                this.callBack.onSuc(result);
            }
            HsLogUtil.d("初始化成功");
        } catch (JSONException e) {
            if (this.callBack != null) {
                this.callBack.onFail(e.getMessage());
            }
            HsLogUtil.d("初始化失败：" + e.getMessage());
        }
    }

    @Override // app.network.ResultListener
    public final void onFail(String error) {
        HsLogUtil.d("初始化失败");
        CallBack callBack = this.callBack;
        if (callBack != null) {
            callBack.onFail(error);
        }
    }
}
