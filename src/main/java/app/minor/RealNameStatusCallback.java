/*
 * Parses the real-name status reply and, for every parsable reply, shows the real-name dialog with
 * text chosen by status.
 */
package app.minor;

import com.telrotia.smallgamesdk.SDKPlatform;

import app.ad.dialog.RealNameDialog;
import app.network.ResultListener;
import org.json.JSONException;
import org.json.JSONObject;

public final class RealNameStatusCallback implements ResultListener
{
    private boolean showDialog;

    public RealNameStatusCallback(boolean showDialog)
    {
        this.showDialog = showDialog;
    }

    @Override
    public final void onFail(final String error)
    {
    }

    @Override
    public final void onSuc(final String result)
    {
        try
        {
            JSONObject json = new JSONObject(result);

            // getString throws if status or info is missing, which ends in the catch and shows no
            // dialog.
            final String status = json.getString("status");
            final String info = json.getString("info");
            String msg = "依国家规定，网络游戏用户需使用有效身份证件进行实名认证，为保证流畅游戏体验，享受健康游戏生活，请您完成实名认证。";
            String redInfo = "如填写的实名认证信息有误，则需要重新认证";
            // Status "0" keeps the default prompt and note. Any other status switches to the
            // stricter prompt and shows the server's info as the red note; for example, status "1"
            // with info X shows X in red.
            if (!status.equals("0"))
            {
                msg = "【重要】根据国家规定，网络游戏用户必须填写正确的实名认证信息。";
                redInfo = info;
            }
            RealNameDialog.showDialog(
                    SDKPlatform.getInstance().getActivity().getFragmentManager(),
                    msg,
                    redInfo,
                    showDialog,
                    new ConfirmDialogListener()
            );
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
