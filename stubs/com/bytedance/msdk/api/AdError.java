// Stand-in for the mediation ad SDK's AdError.
package com.bytedance.msdk.api;

/** An error code and message; the third-party fields repeat them, as there is no third-party network here. */
public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorCode = code;
        this.thirdSdkErrorMessage = message;
    }
}
