// Stand-in for the channel reader of the ad SDK's packing tool, which reads the channel packed into the
// APK: no channel is packed here, so the channel is empty.
package b.a.a.a;

import android.content.Context;

public class HumeChannelReader {
    public static String getChannel(Context context) {
        return "";
    }
}
