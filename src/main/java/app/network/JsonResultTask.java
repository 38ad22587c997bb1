/*
 * Parses a JSON reply on whatever thread runs it and reports the outcome. On status 200, onSuc
 * gets the "data" value, or the whole object for the bindIdCard path. Any other status passes
 * "msg" to onFail.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResultTask implements Runnable {
    
    private String json;
    
    private ResultListener listener;
    private String path;

    public JsonResultTask(String json, String path, ResultListener listener) {
        this.json = json;
        this.path = path;
        this.listener = listener;

    }

    @Override
    public final void run() {
        // 解析错误码中含有字符串
        JSONObject object;
        try {
            object = new JSONObject(json);
            String data = "";
            if (object.has("data")) {
                // String.valueOf turns a nested object or array into its JSON text. A missing
                // "data" leaves an empty string.
                data = String.valueOf(object.get("data"));
            }
            // toString makes a numeric 200 and the text "200" compare equal. A missing status
            // throws and ends in the fixed parse-error message.
            String code = object.get("status").toString();
            String msg = "";
            if (object.has("msg")) {
                msg = object.getString("msg");
            }
            if ("200".equals(code)) {
                if ("/mobile/index/bindIdCard".equals(path)) {// bindIdCard 返回完整对象
                    listener.onSuc(object.toString());
                } else {
                    listener.onSuc(data);
                }
            } else {
                listener.onFail(msg);
        
            }
        } catch (JSONException e) {
            listener.onFail("Json解析错误");

        }
    }
}
