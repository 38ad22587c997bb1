// Stand-in for the device-id alliance SDK that reads the OAID: no OAID service is here, so it reports
// the id as unsupported.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public interface IdSupplier {
        boolean isSupported();

        String getOAID();
    }

    public interface IIdentifierListener {
        void OnSupport(boolean isSupport, IdSupplier supplier);
    }

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        listener.OnSupport(false, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }
        });
        return 0;
    }
}
