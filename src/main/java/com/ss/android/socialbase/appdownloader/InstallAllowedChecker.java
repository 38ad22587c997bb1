/*
 * An InstallChecker with no state whose answer comes straight from InstallUtils.isInstallAllowed
 * for the given context.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

/**
 * 使用{@link InstallUtils#isInstallAllowed(Context)}进行检测
 */
public final class InstallAllowedChecker implements InstallChecker {

    @Override
    public final boolean check(Context context) {
        // True makes the polling task send message 2, so the install launches at once.
        return InstallUtils.isInstallAllowed(context);
    }
}
