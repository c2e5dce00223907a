/*
 * Robolectric tests that build the app's screens inside the sandbox and check what they show and
 * do. They cover launch and application set-up, tab switching and the double-back exit, feedback
 * input, edge-swipe closing, the fragment host's URI routing, and the NetTest title scraper. Every
 * test calls Api.reset first, so app requests reach the local mock server and earlier answers and
 * recorded requests are gone. Private helpers at the end send a swipe, build fragment-host
 * intents, collect views by id and pick printed result lines.
 */
package com.priratra.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.priratra.coupon.application.MyApplication;
import com.priratra.coupon.module.hometab.FeedBackActivity;
import com.priratra.coupon.module.hometab.HomeListFragment;
import com.priratra.coupon.module.hometab.HomeTabActivity;
import com.priratra.coupon.module.hometab.HotProductListFragment;
import com.priratra.coupon.module.hometab.MYFragmentActivity;
import com.priratra.coupon.module.hometab.MYTabHost;
import com.priratra.coupon.module.hometab.Product99ListFragment;
import com.priratra.coupon.module.hometab.SettingFragment;
import com.priratra.coupon.uiwidget.ptr.PullToRefreshHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Start, tab bar, feedback, MYFragmentActivity and NetTest. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * This is the home feed request path. The launch test waits for its first request, then reads
     * the channel query parameter from it.
     */
    private static final String FEED = "/api/album/get-album-list";

    /** Launcher intent opens HomeTabActivity, and MyApplication.onCreate's set-up took effect. */
    @Test
    public void startsFromLauncherWithApplicationSetUp() throws Exception {
        // Reset must precede building any activity, because StaticConfig.API_HOST has to point at
        // the mock server before an API class loads.
        Api.reset();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The sandbox instantiates the manifest's application class. getInstance must hand back
        // that same object, or static helpers would use a different context.
        assertSame(app, MyApplication.getInstance());

        // The launcher activity is resolved from the manifest rather than named, so a changed
        // launcher filter fails here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeTabActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so any request made in those
        // callbacks is already sent.
        Activity home = Robolectric.buildActivity(HomeTabActivity.class, launch).setup().get();
        assertFalse(home.isFinishing());

        // The file appears once a writable database with this name is opened, as DaoManager.init
        // does.
        assertTrue(app.getDatabasePath("coupon.db").exists());
        // The downloader's save root must equal the app files folder, the path
        // FileUtils.getAppFolderPath returns.
        assertEquals(app.getFilesDir().getAbsolutePath(), FileDownloadUtils.getDefaultSaveRootPath());
        assertNotNull(MyApplication.getWXAPI());
        assertTrue(Fresco.hasBeenInitialized());
        PullToRefreshRecyclerView feed = home.findViewById(R.id.home_recycler_view);
        // The app's own header is expected as the list widget's second child.
        assertTrue(feed.getChildAt(1) instanceof PullToRefreshHeader);
        // the channel from the manifest's CHANNEL meta-data goes with every request
        Api.waitFor(() -> !Api.requestsTo(FEED).isEmpty());
        // official must be the CHANNEL value in the test build's manifest. An empty parameter
        // would mean ChannelUtil never read it before the request was built.
        assertEquals("official", Api.requestsTo(FEED).get(0).getRequestUrl().queryParameter("channel"));
    }

    /** Four named tabs with icons, each showing its fragment with its url; back twice leaves. */
    @Test
    public void tabBarSwitchesFragmentsAndBackTwiceLeaves() throws Exception {
        Api.reset();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        MYTabHost tabHost = home.findViewById(android.R.id.tabhost);

        // Robolectric's TabHost shadow keeps the indicators on the TabHost itself
        List<View> texts = new ArrayList<>();
        List<View> icons = new ArrayList<>();
        // Collection is depth-first, so texts and icons come in tab order and line up by index.
        collect(tabHost, R.id.tab_bar_text, texts);
        collect(tabHost, R.id.tab_bar_icon, icons);
        List<String> names = new ArrayList<>();
        for (View text : texts) {
            names.add(((TextView) text).getText().toString());
        }
        // The names are checked against both the string array resource and the literal list, so a
        // changed resource or a reordered array fails.
        assertEquals(Arrays.asList(home.getResources().getStringArray(R.array.homepage_tab_texts)), names);
        assertEquals(Arrays.asList("首页", "热门榜单", "9.9包邮", "设置"), names);
        int[] iconIds = {R.drawable.icon_tab_bar_home, R.drawable.icon_tab_bar_category,
                R.drawable.icon_tab_bar_plus, R.drawable.icon_tab_bar_me};
        assertEquals(4, icons.size());
        for (int i = 0; i < 4; i++) {
            // The shadow records which resource each drawable came from, so icons are matched to
            // tabs by id rather than by pixels.
            assertEquals(iconIds[i], shadowOf(((ImageView) icons.get(i)).getDrawable()).getCreatedFromResId());
        }

        // the activity is the listener; a probe around it records the tab shown when it is told
        MYTabHost.OnTabWillChangeListener app = ReflectionHelpers.getField(tabHost, "mOnTabWillChangeListener");
        assertSame(home, app);
        List<String> told = new ArrayList<>();
        // The probe records the requested index together with the tab still current, then forwards
        // to the activity so its own handling still runs.
        tabHost.setOnTabWillChangeListener(index -> {
            told.add(index + " while " + tabHost.getCurrentTab());
            app.onTabWillChange(index);
        });

        Class<?>[] fragments = {HomeListFragment.class, HotProductListFragment.class,
                Product99ListFragment.class, SettingFragment.class};
        String[] urls = {"http://www.shop-portal.example/index.php?r=index/wap",
                "http://www.shop-portal.example/index.php?r=nine/wap",
                "http://www.shop-portal.example/index.php?r=nine/wap",
                "http://www.shop-portal.example/index.php?r=index/lay"};
        // Visits tabs 1, 2, 3 and then 0, so every tab, including the first, is shown after
        // another one.
        int[] order = {1, 2, 3, 0};
        for (int i : order) {
            tabHost.setCurrentTab(i);
            // Runs pending main-looper work, so the fragment transaction started by the tab change
            // is committed before the lookup.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            assertEquals(fragments[i], shown.getClass());
            // The host must return the same fragment instance it placed in the container for that
            // index.
            assertSame(shown, tabHost.getFragment(i));
            assertTrue(shown.isVisible());
            // Tabs 1 and 2 carry the same url argument, so only the fragment class tells them
            // apart.
            assertEquals(urls[i], shown.getArguments().getString("url"));
        }
        // Each entry shows the previous tab still current, so the listener fires before the
        // switch, once per change.
        assertEquals(Arrays.asList("1 while 0", "2 while 1", "3 while 2", "0 while 3"), told);

        // The first back press only shows the exit toast, and the second one right after it
        // finishes the activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Empty feedback is refused and stays; any text is thanked and closes. */
    @Test
    public void feedBackNeedsTextThenThanksAndCloses() throws Exception {
        Api.reset();
        Activity feedBack = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        View send = feedBack.findViewById(R.id.feed_back_btn);
        // With the field empty, the click must leave the screen open and show the refusal toast.
        send.performClick();
        assertEquals("反馈信息不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedBack.isFinishing());

        ((TextView) feedBack.findViewById(R.id.feed_back_et)).setText("好用");
        send.performClick();
        assertEquals("谢谢你的反馈, 我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertTrue(feedBack.isFinishing());
    }

    /** SwipeBackActivity: a swipe from the left edge closes a screen, unless it is marked not to. */
    @Test
    public void edgeSwipeClosesAScreenUnlessSwipeBackIsDisabled() throws Exception {
        Api.reset();
        // There are three screens: one swiped from the edge, one swiped from 100 px in, and the
        // home screen, which must not close by swiping.
        Activity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Activity notFromEdge = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Activity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // Starting 5 px from the left counts as an edge swipe, and 100 px does not.
        swipe(feedBack, 5);
        swipe(notFromEdge, 100);
        swipe(home, 5);
        assertTrue(feedBack.isFinishing());
        assertFalse(notFromEdge.isFinishing());
        assertFalse(home.isFinishing());
    }

    /**
     * A down event at fromX and an up event 250 px to the right 10 ms later, on the same row, with
     * no move events in between. The swipe has to be recognized from these two events alone.
     */
    private static void swipe(Activity activity, float fromX) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, fromX + 250, 300, 0));
    }

    /**
     * No URI, an empty host or another host closes at once; customer_browse_history shows the
     * title or hides the header. Its last line, add(R.id.container, null), throws a
     * NullPointerException out of onCreate (FragmentTransaction.doAddOp reads fragment.mPreviousWho;
     * commit() never runs), so the header is read after catching it.
     */
    @Test
    public void fragmentActivityPicksByUriHost() throws Exception {
        Api.reset();
        // A missing URI, a URI with an empty host, and a URI with an unknown host must each finish
        // the activity during setup.
        for (String uri : new String[]{null, "coupon:///path", "coupon://other_page?title=T"}) {
            Activity closed = Robolectric.buildActivity(MYFragmentActivity.class, fragmentIntent(uri)).setup().get();
            // The uri serves as the failure message, so a failing case is named; for the null case
            // the message is null.
            assertTrue(uri, closed.isFinishing());
        }

        // With a title query parameter, the header shows that title and hides its right button.
        CommonHeader header = browseHistoryHeader("coupon://customer_browse_history?title=浏览记录");
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("浏览记录", header.getTitleTextView().getText().toString());
        assertEquals(View.GONE, header.getRightButton().getVisibility());

        // Without a title parameter, the whole header is hidden.
        assertEquals(View.GONE, browseHistoryHeader("coupon://customer_browse_history").getVisibility());
    }

    /** One printed line per package, hit or miss, requested one at a time in list order. */
    @Test
    public void netTestPrintsOneLinePerPackageInOrder() throws Exception {
        Api.reset();
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The list is thread-safe because the server thread appends to it while the test thread
        // reads it later. Each entry records how many result lines were printed when that page was
        // requested.
        List<String> linesAtRequest = new CopyOnWriteArrayList<>();
        MockWebServer pages = new MockWebServer();
        pages.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                linesAtRequest.add(request.getPath() + " after " + lines(captured).size());
                // Paths ending in miss get a 404 page with no matching title class, which must
                // print the failure text.
                if (request.getPath().endsWith("miss")) {
                    // an error page is searched like any other
                    return new MockResponse().setResponseCode(404).setBody("<html><h3>Not found</h3></html>");
                }
                // Only the first matching title may be taken; the second h3 with the same class,
                // Other, must never appear.
                String name = request.getPath().endsWith("a.one") ? "Alpha" : "Gamma";
                return new MockResponse().setBody("<div><h3 class=\"AppInfo_title__0oeNG\">" + name
                        + "</h3><h3 class=\"AppInfo_title__0oeNG\">Other</h3></div>");
            }
        });
        pages.start();
        // The two static fields and System.out are swapped for this test and restored in finally,
        // so later tests in the same sandbox see the originals.
        String[] savedIds = NetTest.AppId;
        String savedPrefix = NetTest.DETAIL_PAGE_PREFIX;
        PrintStream savedOut = System.out;
        try {
            // Pages are requested as this prefix plus the package id, so they reach the local
            // pages server.
            NetTest.DETAIL_PAGE_PREFIX = pages.url("/appdetail/").toString();
            NetTest.AppId = new String[]{"a.one", "b.miss", "c.three"};
            System.setOut(new PrintStream(captured, true, "UTF-8"));
            // The results may be printed after test returns, so the test waits until three result
            // lines exist.
            new NetTest().test("");
            Api.waitFor(() -> lines(captured).size() >= 3);
        } finally {
            System.setOut(savedOut);
            NetTest.AppId = savedIds;
            NetTest.DETAIL_PAGE_PREFIX = savedPrefix;
            pages.shutdown();
        }
        // Each line holds the fixed prefix, the class marker, then either the found title or the
        // failure text, and finally the package id.
        assertEquals(Arrays.asList(
                "截取内容: AppInfo_title__0oeNG\">Alpha,appId=a.one",
                "截取内容: AppInfo_title__0oeNG\">查找失败,appId=b.miss",
                "截取内容: AppInfo_title__0oeNG\">Gamma,appId=c.three"), lines(captured));
        // Each request saw exactly as many lines as packages before it, so a page is fetched only
        // after the previous line is printed.
        assertEquals(Arrays.asList("/appdetail/a.one after 0", "/appdetail/b.miss after 1",
                "/appdetail/c.three after 2"), linesAtRequest);
    }

    /**
     * A null uri leaves the intent with no data at all.
     */
    private static Intent fragmentIntent(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYFragmentActivity.class);
        return uri == null ? intent : intent.setData(Uri.parse(uri));
    }

    private static CommonHeader browseHistoryHeader(String uri) {
        ActivityController<MYFragmentActivity> controller =
                Robolectric.buildActivity(MYFragmentActivity.class, fragmentIntent(uri));
        // setup() is expected to throw partway through onCreate, and fail fires if it ever
        // completes.
        try {
            controller.setup();
            fail("adding the null fragment no longer throws: " + uri);
        } catch (NullPointerException expected) {
            // the last line of onCreate: add(R.id.container, null)
        }
        // The activity can still be queried after the throw, and unlike the rejected URIs it was
        // not finished.
        assertFalse(controller.get().isFinishing());
        return controller.get().findViewById(R.id.header);
    }

    /**
     * The search is pre-order, a parent before its children, so found views come in layout order.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static List<String> lines(ByteArrayOutputStream captured) {
        List<String> found = new ArrayList<>();
        // The captured bytes are decoded as UTF-8 to match the PrintStream, and only result lines
        // are kept. trim drops a trailing carriage return where println ends lines with CRLF.
        for (String line : new String(captured.toByteArray(), java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("截取内容")) {
                found.add(line.trim());
            }
        }
        return found;
    }
}
