/*
 * An InstallChecker with no state that leaves the decision to InstallUtils.isInstallReady for the
 * given context.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

/**
 * 使用{@link InstallUtils#isInstallReady(Context)}进行检测
 */
public final class InstallReadyChecker implements InstallChecker {

    @Override
    public final boolean check(Context context) {
        // Same contract as InstallAllowedChecker, but decided by the isInstallReady test.
        return InstallUtils.isInstallReady(context);
    }
}
