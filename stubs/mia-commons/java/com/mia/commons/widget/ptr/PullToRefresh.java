// Stand-in for the mia-commons library's PullToRefresh: holds the app's header factory.
package com.mia.commons.widget.ptr;

import android.content.Context;

public class PullToRefresh {
    public interface HeaderGenerator {
        PullToRefreshHeaderBase makeHeader(Context context);
    }

    private static HeaderGenerator sHeaderGenerator;

    public static void init(HeaderGenerator generator) {
        sHeaderGenerator = generator;
    }

    /** The app's header, or an empty one when init was not called. */
    static PullToRefreshHeaderBase makeHeader(Context context) {
        if (sHeaderGenerator == null) {
            return new PullToRefreshHeaderBase(context) {
            };
        }
        return sHeaderGenerator.makeHeader(context);
    }
}
