package com.ss.android.socialbase.appdownloader;

import android.content.Context;

/**
 * 检测是否能拉起安装界面的回调
 */
public interface InstallChecker {

    /**
     * 检测是否能拉起安装
     */
    public boolean check(Context context);

}
