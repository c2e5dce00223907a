/*
 * Checks the category product list, the album goods list and the search screen, each built from a
 * real intent or extras against canned answers from Api. setUp resets Api and answers every
 * coupon-link request with one fixed URL, which assertOpened expects after a tap on a product.
 * Tests queue answers per path, then settle, scroll to the end or pull down to drive paging and
 * refresh. They then read the product count, the load-more footer and the parameters of recorded
 * requests. page builds the product pages that all three lists share.
 */
package com.priratra.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.priratra.coupon.module.hometab.AlbumGoodsProductListActivity;
import com.priratra.coupon.module.hometab.CategoryProductListActivity;
import com.priratra.coupon.module.hometab.SearchActivity;
import com.priratra.coupon.utils.UiNavigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Category list, album goods, coupon link and search. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static final String GOODS = "/api/goods/get-goods-list";
    private static final String LINK = "/api/goods/get-privilege-link";
    private static final String SEARCH = "/api/goods/get-dtk-search-goods";

    @Before
    public void setUp() throws Exception {
        Api.reset();
        // Code 0 counts as success here; a test that needs a failing link answer replaces this
        // answer.
        Api.answer(LINK, "{'code':0,'data':{'couponClickUrl':'https://coupon.test/link'}}");
    }

    @Test
    public void categoryList_showsTitleAndGrid_pagesAndOpensCouponLink() throws Exception {
        // In request order: page 1 (P1 to P6), page 2 (P7 to P12), page 3 lost to a disconnect and
        // page 3 again with code 10006. After the pull come page 1 with P50 and page 2 with an
        // empty data object.
        Api.answer(GOODS, page(1, 6), page(7, 6), Api.DISCONNECT, "{'code':10006}",
                page(50, 1), "{'code':0,'data':{}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through UiNavigation gives the category screen the same intent extras the app
        // passes.
        UiNavigation.startCategoryProductListActivity(from, "7", "女装");
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(CategoryProductListActivity.class, intent).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.product_recycler_view)).getRefreshableView();
        // settle lets page 1 and the header title load.
        settle();
        assertEquals("女装", ((CommonHeader) activity.findViewById(R.id.header)).getTitleTextView().getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.BannerAdContainer).getVisibility());
        assertEquals(6, products(list));
        // The category id from the intent is sent as cids.
        assertEquals("7", Api.requestsTo(GOODS).get(0).getRequestUrl().queryParameter("cids"));
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // The padded dtitle ' P1 ' shows as P1, and actualPrice 19.90 shows as ¥19.9.
        assertEquals("P1", text(card, R.id.product_name_view));
        assertEquals("¥19.9", text(card, R.id.product_price_view));
        TextView original = card.findViewById(R.id.original_sale_price);
        // originalPrice 29.0 drops its zero decimals and is drawn struck through.
        assertEquals("¥29", original.getText().toString());
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        scrollToEnd(list); // page 2 appends
        assertEquals(12, products(list));
        assertEquals("2", Api.requestsTo(GOODS).get(1).getRequestUrl().queryParameter("pageId"));
        scrollToEnd(list); // page 3 fails: the footer retries the same page, which ends the list (10006)
        assertEquals("加载失败，点击重试", footer(list).getText().toString());
        footer(list).performClick();
        settle();
        // The fourth request, at index 3, asks for page 3 again.
        assertEquals("3", Api.requestsTo(GOODS).get(3).getRequestUrl().queryParameter("pageId"));
        assertEquals("没有更多了", footer(list).getText().toString());
        // Once the list has ended, scrolling to the end asks for nothing more.
        scrollToEnd(list);
        assertEquals(4, Api.requestsTo(GOODS).size());
        assertEquals(12, products(list));

        // The pull starts from the top of the list.
        list.scrollToPosition(0);
        settle();
        pullDown(activity.findViewById(R.id.product_recycler_view)); // page 1 replaces; an empty page 2 ends
        settle();
        // Only P50 remains: page 1 replaced the 12 rows, and the empty page 2 added none.
        assertEquals(1, products(list));
        assertEquals("1", Api.requestsTo(GOODS).get(4).getRequestUrl().queryParameter("pageId"));
        assertEquals(6, Api.requestsTo(GOODS).size());
        assertEquals("没有更多了", footer(list).getText().toString());

        // The single row is P50, so its tap asks for the link of g50.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpened(activity, "g50");
    }

    @Test
    public void albumGoods_showsTheAlbumsGoods_andCouponLinkOpensOnlyOnSuccess() throws Exception {
        // Album 5 has two goods, priced so that each row field has one clear expected string.
        Api.answer("/api/album/goods-list", "{'code':0,'data':{'albumId':5,'goodsList':["
                + "{'goodsId':'g1','title':'Album tea','couponPrice':10,'commissionRate':20,'actualPrice':50.0,'originPrice':60.50},"
                + "{'goodsId':'g2','title':'Album cup','couponPrice':0,'commissionRate':10,'actualPrice':9.9,'originPrice':12}]}}");
        Activity activity = Robolectric.buildActivity(AlbumGoodsProductListActivity.class,
                new Intent().putExtra("ID", "5")).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.product_recycler_view)).getRefreshableView();
        settle();
        // The ID extra is sent as albumId.
        assertEquals("5", Api.requestsTo("/api/album/goods-list").get(0).getRequestUrl().queryParameter("albumId"));
        // Exactly the two goods, with no footer row.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Album tea", text(row, R.id.title_textView));
        // couponPrice 10 shows as ¥10. The commission is 20 % of actualPrice 50.0, which is ¥10.
        // originPrice 60.50 shows as ¥60.5 and actualPrice as ¥50.
        assertEquals("券 ¥10", text(row, R.id.coupon_view));
        assertEquals("赚 ¥10", text(row, R.id.commission_view));
        assertEquals("¥60.5", text(row, R.id.seconding_orignal_price));
        assertEquals("¥50", text(row, R.id.seconding_pay_price));
        row.performClick();
        assertOpened(activity, "g1"); // the goods' link is asked for and opened

        Api.answer(LINK, "{'code':1,'msg':'no link'}"); // an error answer opens nothing
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // The second link request still goes out, for g2.
        assertEquals("g2", Api.requestsTo(LINK).get(1).getRequestUrl().queryParameter("goodsId"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void search_hotWordsKeywordPagingEmptyKeyword_andResultOpensCouponLink() throws Exception {
        // Two hot words, each shown as a tappable view.
        Api.answer("/api/category/get-top100", "{'code':0,'data':{'hotWords':['手机','耳机']}}");
        // Two pages for the first keyword that is searched.
        Api.answer(SEARCH, page(1, 6), page(7, 6));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiNavigation.startSearchActivity(from);
        Activity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.search_recycler_view);
        settle();
        LinearLayout words = activity.findViewById(R.id.hot_words_layout);
        assertEquals(2, words.getChildCount());
        assertEquals("手机", ((TextView) words.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.search_button).performClick(); // empty keyword
        settle();
        // The empty keyword only gives a toast and makes no search request.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertTrue(Api.requestsTo(SEARCH).isEmpty());

        words.getChildAt(1).performClick(); // searches 耳机, page 1
        settle();
        RecordedRequest first = Api.requestsTo(SEARCH).get(0);
        assertEquals("耳机", first.getRequestUrl().queryParameter("keyWords"));
        assertEquals("1", first.getRequestUrl().queryParameter("pageId"));
        assertEquals(6, products(list));
        assertEquals("P1", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.product_name_view));

        scrollToEnd(list); // page 2 appends
        assertEquals("2", Api.requestsTo(SEARCH).get(1).getRequestUrl().queryParameter("pageId"));
        // Page 2 keeps page 1's keyword.
        assertEquals("耳机", Api.requestsTo(SEARCH).get(1).getRequestUrl().queryParameter("keyWords"));
        assertEquals(12, products(list));

        list.scrollToPosition(0);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpened(activity, "g1");

        // Answers for the next two searches: P20 to P22 go to the first and P30 and P31 to the
        // second.
        Api.answer(SEARCH, page(20, 3), page(30, 2));
        words.getChildAt(0).performClick(); // 手机's page 1 is in before a new search for 耳机 starts
        // Waits until the first word's request, the third to this path, has been answered.
        Api.waitFor(() -> Api.requestsTo(SEARCH).size() == 3 && Api.answered(), false);
        words.getChildAt(1).performClick();
        settle();
        assertEquals(2, products(list)); // 耳机's page; the overtaken 手机 page is dropped
        // The shown page starts at P30, the second word's answer.
        assertEquals("P30", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.product_name_view));
    }

    // ---------------------------------------------------------------- helpers

    /** n products, ids and names counted from first. */
    private static String page(int first, int n) {
        // Code-0 pages with data.list. For example, page(7, 6) gives g7 to g12 with dtitle ' P7 '
        // to ' P12 ', all at the same prices: 19.90 now and 29.0 before.
        StringBuilder b = new StringBuilder("{'code':0,'data':{'list':[");
        for (int i = first; i < first + n; i++) {
            b.append(i > first ? "," : "").append("{'goodsId':'g").append(i).append("','dtitle':' P").append(i)
                    .append(" ','actualPrice':19.90,'originalPrice':29.0,'couponPrice':5,'commission':1.5}");
        }
        return b.append("]}}").toString();
    }

    /** Runs until every request has been answered and handled. */
    private static void settle() throws Exception {
        Api.waitFor(() -> Api.answered() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static void scrollToEnd(RecyclerView list) throws Exception {
        // 100000 px is far more than the list holds, so the scroll reaches the footer and starts
        // its load.
        list.scrollBy(0, 100000);
        settle();
    }

    private static void pullDown(View view) {
        // Down at y 10, moves to 200 and 400, then up at 400, all at x 100 and time 0: a pull of
        // 390 px.
        for (int[] event : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 100, event[1], 0));
        }
    }

    private static int products(RecyclerView list) {
        return list.getAdapter().getItemCount() - 1; // the load-more footer
    }

    private static TextView footer(RecyclerView list) {
        // The footer is the last item, and its view is the TextView itself.
        return (TextView) list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The tap asked for the goods' link and opened it. */
    private static void assertOpened(Activity activity, String goodsId) throws Exception {
        // Settles first, so the link request has been made and its answer handled before the
        // intent is read.
        settle();
        // The latest link request belongs to the tap just made.
        RecordedRequest request = Api.requestsTo(LINK).get(Api.requestsTo(LINK).size() - 1);
        assertEquals(goodsId, request.getRequestUrl().queryParameter("goodsId"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://coupon.test/link", opened.getDataString());
    }
}
