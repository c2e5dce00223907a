/*
 * Offers a process check and short toasts, both reached through the application instance from
 * MyApplication.
 */
package com.priratra.coupon.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.widget.Toast;

import com.priratra.coupon.application.MyApplication;

import java.util.List;

public class MYUtils {

    /**
     * Whether this process is the app's own, not one of its extra processes.
     */
    public static boolean isMainProcess() {
        Context context = MyApplication.getInstance();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // The list can be null. In that case, or when this pid is not listed, the method falls
        // back to true.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    // The main process carries the package name. A process declared with a suffix,
                    // such as package:remote, has a different name and yields false.
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        return true;
    }

    public static void showToastMessage(int resId) {
        Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
