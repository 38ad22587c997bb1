/*
 * Delayed task that shows the shared minor message dialog with the game-end text from the most
 * recently fetched minor info.
 */
package app.minor;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import app.ad.dialog.MinorMessageDialog;
import com.telrotia.smallgamesdk.SDKPlatform;

public final class GameEndDialogTask implements Runnable
{
    @Override
    public final void run()
    {
        // The static flag stops a second copy of the singleton dialog from being added. It is set
        // before the add, so any later caller returns early.
        if (MinorMessageDialog.isShowing)
        {
            return;
        }
        else
        {
            MinorMessageDialog.isShowing = true;
        }
        MinorMessageDialog minorMessageDialog = MinorMessageDialog.getInstance();
        minorMessageDialog.content = RealNameChecker.minorInfo.getGame_end_msg();
        FragmentManager fm = SDKPlatform.getInstance().getActivity().getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(minorMessageDialog, "MinorDiagFragmentWin");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
