// Stand-in for the mia-commons library's MiaTextUtils: string resources by id.
package com.mia.commons.utils;

import com.mia.commons.MiaCommons;

public class MiaTextUtils {
    public static String getString(int resId) {
        return MiaCommons.getContext().getString(resId);
    }
}
