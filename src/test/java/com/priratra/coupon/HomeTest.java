/*
 * Drives HomeTabActivity under Robolectric against canned server answers. It checks the home
 * header (banner carousel, activity images and category column), the album feed on tab 0 and the
 * hot product list on tab 1. Each test resets Api, queues answers per path and starts the activity
 * on a tab with start. It then waits through Api.waitFor or stepUntil before checking views,
 * recorded requests and the intents that taps start. The answers listed for one path serve that
 * path's requests in turn, which is why the expected pageId lists line up with them. The ad
 * response is static, so noAd clears it after every test.
 */
package com.priratra.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.priratra.coupon.model.home.MYProductInfoNew;
import com.priratra.coupon.model.home.ProductGoodsInfo;
import com.priratra.coupon.module.hometab.AlbumGoodsProductListActivity;
import com.priratra.coupon.module.hometab.CategoryProductListActivity;
import com.priratra.coupon.module.hometab.HomeHeaderView;
import com.priratra.coupon.module.hometab.HomeProductNewItemView;
import com.priratra.coupon.module.hometab.HomeTabActivity;
import com.priratra.coupon.module.hometab.HotProductListFragment;
import com.priratra.coupon.module.hometab.MYTabHost;
import com.priratra.coupon.module.hometab.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Home header, home feed and hot list: HomeTabActivity's first two tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Request paths that answers are registered under and that recorded requests are looked up by.
     */
    private static final String BANNERS = "/api/home/get-banner-list", ACTIVITIES = "/api/home/get-activity-list",
            CATEGORIES = "/api/category/get-category-list", ALBUMS = "/api/album/get-album-list",
            RANKING = "/api/goods/get-ranking-list", LINK = "/api/goods/get-privilege-link";
    /**
     * Three banners with topics t1 to t3; the refresh case swaps ":'t" for ":'n" to get topics n1
     * to n3 with the same images.
     */
    private static final String BANNER_LIST = "{'code':200,'data':[{'topicId':'t1','banner':['http://i/1']},"
            + "{'topicId':'t2','banner':['http://i/2']},{'topicId':'t3','banner':['http://i/3']}]}";
    /**
     * Texts of the load-more footer; footerAfterRequest waits until the footer leaves LOADING
     * before it reads the text.
     */
    private static final String LOADING = "加载中...", FAILED = "加载失败，点击重试", END = "没有更多了";

    /**
     * Each start call replaces it, so image and the intent checks read the activity that was
     * started last.
     */
    private HomeTabActivity activity;

    @After
    public void noAd() {
        AdHelperNativePro.setTestResponse(null);
    }

    @Test
    public void headerShowsBannersActivitiesAndCategoriesAndTheirTapsOpenTheirScreens() throws Exception {
        Api.reset();
        Api.answer(BANNERS, BANNER_LIST);
        Api.answer(ACTIVITIES, activities(2));
        Api.answer(CATEGORIES, "{'code':200,'data':[{'name':'Food','cid':'c1'},{'name':'Toys','cid':'c2'}]}");
        start(0);
        View bannerView = activity.findViewById(R.id.banner_view);
        Api.waitFor(() -> bannerView.getVisibility() == View.VISIBLE);
        // Page count of the carousel without an ad, used as the baseline for the ad case below.
        int plainPages = pages(bannerView);
        HomeHeaderView header = all(activity.getWindow().getDecorView(), HomeHeaderView.class).get(0);
        // Position 2 is the third banner, so it opens topic t3; a banner opens the category screen
        // without a title.
        header.onItemClick(2);
        assertOpensCategory(shadowOf(activity).getNextStartedActivity(), "t3", null);

        // Two activities were answered, so the first two activity images show while image_2 and
        // image_3 stay hidden.
        Api.waitFor(() -> image(2).getVisibility() == View.GONE && image(1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, image(0).getVisibility());
        assertEquals(View.GONE, image(3).getVisibility());
        // An activity image opens its activityLink as a view intent.
        image(1).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://act/1", link.getDataString());

        View column = activity.findViewById(R.id.homepage_top_promote);
        // The column is ready once both category names are shown on screen.
        Api.waitFor(() -> texts(column).containsAll(Arrays.asList("Food", "Toys")));
        // The first entry opens category c1 and passes its name as the title.
        byId(column, R.id.top_item).get(0).performClick();
        assertOpensCategory(shadowOf(activity).getNextStartedActivity(), "c1", "Food");

        // With an ad loaded it goes in the middle of the carousel: one page more, taps on it do nothing.
        ArrayList<String> adImage = new ArrayList<>(Arrays.asList("http://i/ad"));
        // Set before the next start so that the new header's ad load gets it.
        AdHelperNativePro.setTestResponse(new AxNativeResponse("Ad", "desc", adImage));
        // Five activities make image_3 visible, which marks that the new activity's header has
        // loaded.
        Api.answer(ACTIVITIES, activities(5));
        start(0);
        View adBannerView = activity.findViewById(R.id.banner_view);
        Api.waitFor(() -> adBannerView.getVisibility() == View.VISIBLE && image(3).getVisibility() == View.VISIBLE);
        // For example, a plain carousel of 3 × k pages becomes 4 × k with the ad.
        assertEquals(plainPages / 3 * 4, pages(adBannerView)); // 3 banners + the ad (times the carousel's loop copies)
        HomeHeaderView adHeader = all(activity.getWindow().getDecorView(), HomeHeaderView.class).get(0);
        // The ad sits at position 1, between t1 and t2, so tapping it starts nothing.
        adHeader.onItemClick(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Position 2 now holds t2 because the ad pushed it one place along.
        adHeader.onItemClick(2);
        assertOpensCategory(shadowOf(activity).getNextStartedActivity(), "t2", null);

        // After a refresh, taps on the last slide open the shown carousel's banner until the new one is drawn.
        Api.answer(BANNERS, BANNER_LIST.replace(":'t", ":'n"));
        // Reloads the header against the n-topic banners without starting a new activity.
        adHeader.refreshHeaderData();
        // Each step taps position 3 and takes the intent it started. The tap must open t3 until
        // the new carousel is in place and n3 after that; the loop ends at the first n3.
        stepUntil(() -> {
            adHeader.onItemClick(3);
            String opened = shadowOf(activity).getNextStartedActivity().getStringExtra("cids");
            assertTrue(opened, opened.equals("t3") || opened.equals("n3"));
            return opened.equals("n3");
        });
    }

    @Test
    public void feedShowsAFullPageOfAlbumsAndOpensAnAlbumAndSearch() throws Exception {
        Api.reset();
        Api.answer(ALBUMS, albums(0, 20));
        RecyclerView feed = start(0);
        // A count above 2 means that albums have arrived beyond the header and the footer.
        Api.waitFor(() -> feed.getAdapter().getItemCount() > 2);
        assertEquals(1 + 20 + 1, feed.getAdapter().getItemCount()); // header, 20 albums, footer
        assertEquals("Album 19", row(feed, 20));
        assertEquals("Album 0", row(feed, 1));
        // The album card lists its goods' images in a nested list; a tap on the first image opens
        // that album.
        RecyclerView images = holder(feed, 1).findViewById(R.id.image_list_view);
        images.getChildAt(0).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumGoodsProductListActivity.class.getName(), album.getComponent().getClassName());
        // The "ID" extra carries the album id, which is a0 for the first album.
        assertEquals("a0", album.getStringExtra("ID"));
        activity.findViewById(R.id.search_keyword).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedPutsAnAdRowAtEveryTenthRowWhenAdsLoad() throws Exception {
        Api.reset();
        AdHelperNativePro.setTestResponse(new AxNativeResponse("Ad", "desc", new ArrayList<>(Arrays.asList("http://i/ad"))));
        // The LATE prefix makes page 2's answer arrive late, so the footer stays on screen while
        // the load is pending.
        Api.answer(ALBUMS, albums(0, 20), Api.LATE + albums(20, 20));
        RecyclerView feed = start(0);
        Api.waitFor(() -> feed.getAdapter().getItemCount() > 2);
        List<String> rows = new ArrayList<>();
        // Skips position 0 (the header) and the last position (the footer).
        for (int i = 1; i < feed.getAdapter().getItemCount() - 1; i++) {
            rows.add(row(feed, i));
        }
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            expected.add("Album " + i);
        }
        // Inserting at 10 and then at 20 (counted after the first insert) gives 22 rows: albums 0
        // to 9, an ad, albums 10 to 18, an ad, then album 19.
        expected.add(10, "Ad");
        expected.add(20, "Ad");
        assertEquals(expected, rows);

        footer(feed); // page 2 answers late; the footer stays in sight while its ads load
        // Waits until page 2 has been answered.
        Api.waitFor(Api::answered, false);
        // Runs the looper task by task with a frame after each, so the footer is laid out again
        // while page 2 and its ads are handled. It stops once more than 24 items show: the 22 from
        // page 1 plus page 2's rows.
        stepUntil(() -> feed.getAdapter().getItemCount() > 24);
        Api.waitFor(() -> Api.answered() && shadowOf(Looper.getMainLooper()).isIdle());
        // Exactly two album requests: keeping the footer in sight during the load asked for page 2
        // only once.
        assertEquals(Arrays.asList("1", "2"), pageIds(ALBUMS));
    }

    @Test
    public void aReusedAlbumCardShowsOnlyTheNewAlbumsGoodsAndLabel() {
        HomeProductNewItemView card = new HomeProductNewItemView(Robolectric.buildActivity(HomeTabActivity.class).get());
        MYProductInfoNew withGoods = new MYProductInfoNew();
        withGoods.goodsList = new ArrayList<>(Arrays.asList(new ProductGoodsInfo(), new ProductGoodsInfo()));
        // A card with goods and no label hides the tip.
        card.setData(withGoods);
        assertEquals(View.GONE, card.findViewById(R.id.tv_tip).getVisibility());
        MYProductInfoNew labelled = new MYProductInfoNew();
        labelled.label = "爆款";
        // Reuses the same card for an album that has a label and no goods; the old goods must be
        // gone and the tip shown.
        card.setData(labelled);
        assertEquals(0, ((RecyclerView) card.findViewById(R.id.image_list_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void feedPagingRetriesAfterFailuresEndsOn10006OrAnEmptyPageAndPullReloads() throws Exception {
        Api.reset();
        // In request order: page 1 with 20 albums, page 2 failing with code 500, page 2 failing by
        // disconnect, page 2 with 3 albums and page 3 ending with 10006. After the pull come page
        // 1 with 2 albums and an empty page 2.
        Api.answer(ALBUMS, albums(0, 20), "{'code':500}", Api.DISCONNECT, albums(20, 3), "{'code':10006}",
                albums(100, 2), "{'code':200,'data':{'list':[]}}");
        Api.answer(BANNERS, BANNER_LIST);
        RecyclerView feed = start(0);
        // 22 items: the header, 20 albums and the footer.
        Api.waitFor(() -> feed.getAdapter().getItemCount() == 22);
        assertEquals(FAILED, footerAfterRequest(feed, ALBUMS, 2));
        // Tapping the FAILED footer retries the same page, which is why pageId 2 appears three
        // times below.
        footer(feed).performClick();
        assertEquals(FAILED, footerAfterRequest(feed, ALBUMS, 3));
        footer(feed).performClick();
        // 25 items: the header, 23 albums and the footer, which puts album 22 at row 23.
        Api.waitFor(() -> feed.getAdapter().getItemCount() == 25);
        assertEquals("Album 22", row(feed, 23));
        assertEquals(END, footerAfterRequest(feed, ALBUMS, 5));
        row(feed, 1); // scrolled away and back: the footer asks for nothing more
        assertEquals(END, footerAfterRequest(feed, ALBUMS, 5));
        assertEquals(Arrays.asList("1", "2", "2", "2", "3"), pageIds(ALBUMS));

        // The pull reloads the header's three lists and page 1 of the feed, which is answered with
        // albums 100 and 101.
        pull(feed);
        Api.waitFor(() -> Api.requestsTo(BANNERS).size() == 2 && Api.requestsTo(ACTIVITIES).size() == 2
                && Api.requestsTo(CATEGORIES).size() == 2 && feed.getAdapter().getItemCount() == 4);
        assertEquals("Album 100", row(feed, 1));
        // The footer is in sight on the short first page, so page 2 is asked for and its empty
        // list ends the feed.
        assertEquals(END, footerAfterRequest(feed, ALBUMS, 7));
        assertEquals(Arrays.asList("1", "2", "2", "2", "3", "1", "2"), pageIds(ALBUMS));
    }

    @Test
    public void hotListShowsProductsAndATapOpensItsCouponLink() throws Exception {
        Api.reset();
        // Page 1 holds three products; page 2 answers 10006, which ends the list.
        Api.answer(RANKING, products(0, 3), "{'code':10006}");
        Api.answer(LINK, "{'code':200,'data':{'couponClickUrl':'http://coupon/g1'}}");
        RecyclerView hot = start(1);
        // The hot list has no header row, so products start at position 0.
        Api.waitFor(() -> hot.getAdapter().getItemCount() >= 3);
        assertEquals(Arrays.asList("Hot 0", "Hot 1", "Hot 2"), Arrays.asList(row(hot, 0), row(hot, 1), row(hot, 2)));
        // Tapping a product asks for its coupon link by goodsId, then opens the couponClickUrl
        // from the answer.
        holder(hot, 1).performClick();
        // The intent only comes once the link answer is handled, so this waits for it without
        // taking it.
        Api.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("g1", Api.requestsTo(LINK).get(0).getRequestUrl().queryParameter("goodsId"));
        Intent coupon = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, coupon.getAction());
        assertEquals("http://coupon/g1", coupon.getDataString());
    }

    @Test
    public void hotListPagingRetriesAfterFailuresEndsOnAnEmptyPageOr10006AndPullReloads() throws Exception {
        Api.reset();
        // In request order: page 1 with 6 products, page 2 lost to a disconnect, page 2 with 2
        // products and page 3 with code 200 and no data. After the pull come page 1 with one
        // product and page 2 with 10006.
        Api.answer(RANKING, products(0, 6), Api.DISCONNECT, products(6, 2), "{'code':200}",
                products(20, 1), "{'code':10006}");
        RecyclerView hot = start(1);
        // 7 items: 6 products and the footer.
        Api.waitFor(() -> hot.getAdapter().getItemCount() == 7);
        assertEquals(FAILED, footerAfterRequest(hot, RANKING, 2));
        footer(hot).performClick();
        Api.waitFor(() -> hot.getAdapter().getItemCount() == 9);
        assertEquals("Hot 7", row(hot, 7));
        // A code-200 answer without data counts as an empty page and ends the list.
        assertEquals(END, footerAfterRequest(hot, RANKING, 4));

        pull(hot);
        // The pull replaces the list with Hot 20 alone, plus the footer.
        Api.waitFor(() -> hot.getAdapter().getItemCount() == 2);
        assertEquals("Hot 20", row(hot, 0));
        assertEquals(END, footerAfterRequest(hot, RANKING, 6));
        assertEquals(Arrays.asList("1", "2", "2", "3", "1", "2"), pageIds(RANKING));
    }

    @Test
    public void hotListPullDuringALoadMoreShowsOnlyTheNewFirstPage() throws Exception {
        Api.reset();
        // Page 2 answers late; the answer after it is the refreshed page 1, and the last answer
        // ends that refresh's paging.
        Api.answer(RANKING, products(0, 6), Api.LATE + products(6, 2), products(20, 1), "{'code':10006}");
        RecyclerView hot = start(1);
        Api.waitFor(() -> hot.getAdapter().getItemCount() == 7);
        footer(hot); // asks for page 2, which answers late
        Api.waitFor(Api::answered, false);
        MYTabHost host = activity.findViewById(android.R.id.tabhost);
        ((HotProductListFragment) host.getFragment(1)).onRefresh(null); // while page 2's answer waits to be handled
        // Waits for every answer and for the footer's END, which comes from the refresh's page 2.
        Api.waitFor(() -> Api.answered() && END.contentEquals(footer(hot).getText()));
        // Only Hot 20 and the footer remain, so the late page 2 rows of the earlier load were
        // dropped.
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("Hot 20", row(hot, 0));
    }

    // ---- helpers ----

    private RecyclerView start(int tab) {
        // Each call builds a fresh activity through its whole start-up and replaces the field.
        activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        MYTabHost host = activity.findViewById(android.R.id.tabhost);
        // The tab index is also the index that getFragment is asked for.
        host.setCurrentTab(tab);
        // The fragment's view appears only after its transaction runs on the looper, so this waits
        // for it.
        Api.waitFor(() -> host.getFragment(tab) != null && host.getFragment(tab).getView() != null);
        PullToRefreshRecyclerView list = host.getFragment(tab).getView().findViewById(R.id.home_recycler_view);
        // The pull-to-refresh wrapper holds the RecyclerView that the tests read.
        return list.getRefreshableView();
    }

    /** Runs the main looper a task at a time, each followed by a frame, until the condition holds; fails after 10 s. */
    private void stepUntil(BooleanSupplier condition) throws InterruptedException {
        View window = activity.getWindow().getDecorView();
        // Deadline for the assertTrue below.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            // When the looper is idle, the wait is for work off the main thread, such as a network
            // answer, to post its next task.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // A measure and layout pass after each task acts as a frame. RecyclerView binds and
            // places rows during layout, so rows changed by a task would otherwise not show.
            window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
            window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
        }
    }

    private static String albums(int from, int n) {
        // Builds a code-200 page whose data.list holds n albums. For example, albums(20, 3) gives
        // ids a20 to a22, titled Album 20 to Album 22, each with one goods picture.
        StringBuilder b = new StringBuilder("{'code':200,'data':{'list':[");
        for (int i = from; i < from + n; i++) {
            b.append(i > from ? "," : "").append("{'id':'a" + i + "','title':'Album " + i + "','goodsList':[{'pic':'http://i/p'}]}");
        }
        return b.append("]}}").toString();
    }

    private static String products(int from, int n) {
        // Unlike the albums, the hot list's products sit directly in data as an array; products(0,
        // 3) gives g0 to g2, titled Hot 0 to Hot 2.
        StringBuilder b = new StringBuilder("{'code':200,'data':[");
        for (int i = from; i < from + n; i++) {
            b.append(i > from ? "," : "").append("{'goodsId':'g" + i + "','title':'Hot " + i + "'}");
        }
        return b.append("]}").toString();
    }

    private static String activities(int n) {
        StringBuilder b = new StringBuilder("{'code':200,'data':[");
        for (int i = 0; i < n; i++) {
            b.append(i > 0 ? "," : "").append("{'activityLink':'http://act/" + i + "','materialLink':'http://i/a" + i + "'}");
        }
        return b.append("]}").toString();
    }

    private View image(int i) {
        // The image views are found by resource name: image_0, image_1 and so on.
        return activity.findViewById(activity.getResources().getIdentifier("image_" + i, "id", activity.getPackageName()));
    }

    private static int pages(View bannerView) {
        // The banner view's first child is its ViewPager, and its adapter count includes any loop
        // copies.
        return ((ViewPager) ((ViewGroup) bannerView).getChildAt(0)).getAdapter().getCount();
    }

    private static void assertOpensCategory(Intent intent, String cids, String title) {
        assertEquals(CategoryProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(cids, intent.getStringExtra("cids"));
        // Banner taps pass no title, so callers expect null here.
        assertEquals(title, intent.getStringExtra("title"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the row into view and returns it. */
    private static View holder(RecyclerView list, int position) {
        // idle lets the scroll's layout run, so that a holder exists for the position.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The title a feed row shows (an album's or an ad's). */
    private static String row(RecyclerView list, int position) {
        View row = holder(list, position);
        TextView title = row.findViewById(R.id.tv_title);
        // Album cards use tv_title, hot rows use title_textView and ad rows use ad_title; the
        // first id found wins.
        title = title != null ? title : row.findViewById(R.id.title_textView);
        title = title != null ? title : row.findViewById(R.id.ad_title);
        return title.getText().toString();
    }

    private static TextView footer(RecyclerView list) {
        // The footer is the last adapter item, and its item view is the TextView itself.
        return (TextView) holder(list, list.getAdapter().getItemCount() - 1);
    }

    /** Scrolls to the load-more footer, waits for that many requests and the answer, returns its text. */
    private static String footerAfterRequest(RecyclerView list, String path, int requests) {
        footer(list);
        // Calling footer inside the condition scrolls to the footer and runs the looper on each
        // check, which keeps the load moving while this waits.
        Api.waitFor(() -> Api.requestsTo(path).size() == requests && !LOADING.contentEquals(footer(list).getText()));
        return footer(list).getText().toString();
    }

    private static List<String> pageIds(String path) {
        List<String> ids = new ArrayList<>();
        // The pageId of each recorded request, in the order the requests were made.
        Api.requestsTo(path).forEach(r -> ids.add(r.getRequestUrl().queryParameter("pageId")));
        return ids;
    }

    /** Drags the list down from its top, past the refresh header, and lets go. */
    private static void pull(RecyclerView list) {
        // Touches go to the pull-to-refresh parent, which holds the refresh header.
        View ptr = (View) list.getParent();
        list.scrollToPosition(0);
        idle();
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Six moves, at y 30, 90, 150, 210, 270 and 330, each 60 px lower and timed at t + y ms.
        for (int y = 30; y <= 330; y += 60) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lets go 320 px below the point of touch-down.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 330, 0));
    }

    private static <T> List<T> all(View root, Class<T> type) {
        // Walks depth-first with the root before its children, so results follow view-tree order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static List<View> byId(View root, int id) {
        // all with View.class returns every view in the tree.
        List<View> found = new ArrayList<>();
        for (View v : all(root, View.class)) {
            if (v.getId() == id) {
                found.add(v);
            }
        }
        return found;
    }

    private static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        for (TextView v : all(root, TextView.class)) {
            // isShown leaves out TextViews that are hidden themselves or sit under a hidden
            // parent.
            if (v.isShown()) {
                found.add(v.getText().toString());
            }
        }
        return found;
    }
}
