/*
 * Starts app screens from a given context. Two methods open the category product list with the id
 * under the cids extra, one opens any URL through an ACTION_VIEW intent, and one opens search.
 */
package com.priratra.coupon.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.priratra.coupon.module.hometab.CategoryProductListActivity;
import com.priratra.coupon.module.hometab.SearchActivity;

public class UiNavigation {

    /**
     * The product list of one topic, as a banner names it.
     */
    public static void startProductListActivity(Context context, String topicId) {
        Intent intent = new Intent(context, CategoryProductListActivity.class);
        // A topic id goes under the same cids key as a category id, and no title extra is set.
        intent.putExtra("cids", topicId);
        context.startActivity(intent);
    }

    public static void startCategoryProductListActivity(Context context, String cid, String name) {
        Intent intent = new Intent(context, CategoryProductListActivity.class);
        intent.putExtra("cids", cid);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }

    public static void startActivityWithUri(Context context, String url) {
        // The URL is not checked, so any app that resolves the scheme handles it. With no handler,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }
}
