// Stand-in for the mia-commons library's MiaCommons: keeps the application context for the others.
package com.mia.commons;

import android.content.Context;

public class MiaCommons {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
