/*
 * Checks, without a live network, the rules the screens rest on: price and sales formatting, the
 * BaseDTO status predicates and the banner image fallback. It also covers the status comparators,
 * how HomeOperationColumnView lays entries into columns and sizes its scroll bar, and how
 * HttpCallback routes each kind of answer to its delegate. The screen is fixed at 320 by 470 dp at
 * mdpi, where 1 dp is 1 px, so the scroll bar test's pixel numbers are exact.
 */
package com.priratra.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.priratra.coupon.dto.BaseDTO;
import com.priratra.coupon.model.MYPromote;
import com.priratra.coupon.model.home.HomeBannerInfo;
import com.priratra.coupon.model.home.MYProductInfo;
import com.priratra.coupon.model.home.MYProductInfoNew;
import com.priratra.coupon.model.home.ProductGoodsDetailInfo;
import com.priratra.coupon.module.hometab.GrouponHorizontalScrollBar;
import com.priratra.coupon.module.hometab.HomeOperationColumnView;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;
import com.priratra.coupon.utils.MYDecimalFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Price formats, status codes and the other rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-mdpi")
public class RulesTest {

    @Test
    public void prices_twoDecimalsAtMostNoTrailingZeros_salesInTheirUnits() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // the decimal point does not follow the locale
        try {
            MYProductInfo product = new MYProductInfo();
            product.sale_price = 19.90;
            product.market_price = 20.0;
            // 19.90 drops its trailing zero, and 20.0 drops its whole decimal part.
            assertEquals("19.9", product.getSalePrice());
            assertEquals("20", product.getMarketPrice());
            ProductGoodsDetailInfo goods = new ProductGoodsDetailInfo();
            goods.actualPrice = 3.456;
            goods.couponPrice = 10;
            goods.commissionRate = 12.50;
            // 3.456 rounds to two decimals, giving 3.46.
            assertEquals("3.46", goods.getActualPrice());
            assertEquals("10", goods.getCouponPrice());
            assertEquals("12.5", goods.getCommissionRate());
            goods.commissionRate = 20;
            goods.actualPrice = 9.9;
            assertEquals("1.98", goods.getDiscount()); // 20 % of 9.9
            String sales = "";
            // Each count is cut down to whole units of the ten-thousand, thousand or hundred unit:
            // 25000 gives 2, 1500 gives 1 and 999 gives 9.
            for (long count : new long[] {25000, 1500, 999}) {
                goods.monthSales = count;
                sales += goods.getMonthSales() + " ";
            }
            assertEquals("2万 1千 9百 ", sales);
            // A string that is not a number comes back as it is, while "3.50" loses its trailing
            // zero.
            assertEquals("2万", MYDecimalFormat.formatPrice("2万"));
            assertEquals("3.5", MYDecimalFormat.formatPrice("3.50"));
        } finally {
            // Puts the locale back so later tests run under their usual default.
            Locale.setDefault(before);
        }
    }

    @Test
    public void baseDto_statusCodes() {
        StringBuilder seen = new StringBuilder();
        // Each code gets S, F, R and L for isSucceeded, isSessionFailure, isSeverRepair and
        // isNotLogin, as far as it meets them.
        for (int code : new int[] {0, 200, 1, 1004, 900, 2000}) {
            BaseDTO dto = new BaseDTO();
            dto.code = code;
            seen.append(code).append(dto.isSucceeded() ? "S" : "").append(dto.isSessionFailure() ? "F" : "")
                    .append(dto.isSeverRepair() ? "R" : "").append(dto.isNotLogin() ? "L" : "").append(' ');
        }
        // 0 and 200 both succeed, while 1 meets none of the four.
        assertEquals("0S 200S 1 1004F 900R 2000L ", seen.toString());
    }

    @Test
    public void bannerImage_fallsBackFromBannerToAdToTopBanner() {
        HomeBannerInfo info = new HomeBannerInfo();
        // With nothing set, the URL is an empty string rather than null.
        assertEquals("", info.getImageUrl());
        info.topBanner = new ArrayList<>(Arrays.asList("top"));
        info.mADBean = new AxNativeResponse("t", "d", new ArrayList<String>());
        info.bannerList = new ArrayList<>();
        // An ad without images and an empty banner list fall through to topBanner.
        assertEquals("top", info.getImageUrl());
        info.mADBean = new AxNativeResponse("t", "d", new ArrayList<>(Arrays.asList("ad")));
        // An ad image comes before topBanner.
        assertEquals("ad", info.getImageUrl());
        info.bannerList.add("banner");
        // A banner image comes before both.
        assertEquals("banner", info.getImageUrl());
    }

    @Test
    public void giftComparators_sortByStatusDescending() {
        List<MYProductInfo> products = new ArrayList<>();
        List<MYProductInfoNew> albums = new ArrayList<>();
        // The statuses start in mixed order, so the sort has work to do.
        for (int status : new int[] {0, 2, 1}) {
            MYProductInfo product = new MYProductInfo();
            product.status = status;
            products.add(product);
            MYProductInfoNew album = new MYProductInfoNew();
            album.status = status;
            albums.add(album);
        }
        products.sort(new MYProductInfo.GiftComparator());
        albums.sort(new MYProductInfoNew.GiftComparator());
        // Both comparators put the highest status first.
        assertEquals(Arrays.asList(2, 1, 0), Arrays.asList(products.get(0).status, products.get(1).status, products.get(2).status));
        assertEquals(Arrays.asList(2, 1, 0), Arrays.asList(albums.get(0).status, albums.get(1).status, albums.get(2).status));
    }

    @Test
    public void operationColumn_countsColumnsAndPlacesEntriesTopAndBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeOperationColumnView view = new HomeOperationColumnView(activity);
        activity.setContentView(view);
        View bar = view.findViewById(R.id.scroll_bar);
        // Three entries fill three columns, with top items only.
        assertEquals("e0/- e1/- e2/-", fill(view, 3));
        assertEquals(View.GONE, bar.getVisibility());
        // With up to 8 entries there are 4 columns, with the first four on top and the rest below,
        // left to right.
        assertEquals("e0/e4 e1/e5 e2/- e3/-", fill(view, 6));
        assertEquals("e0/e4 e1/e5 e2/e6 e3/e7", fill(view, 8));
        assertEquals(View.GONE, bar.getVisibility());
        // Past 8, the first 8 keep that layout and each further pair makes one more column: e8
        // over e9, then e10 alone.
        assertEquals("e0/e4 e1/e5 e2/e6 e3/e7 e8/e9 e10/-", fill(view, 11));
        // The bar shows once there are more columns than the 4 on screen, 6 in this case.
        assertEquals(View.VISIBLE, bar.getVisibility());
        // An empty list hides the whole view.
        view.fillData(new ArrayList<MYPromote>(), Color.BLACK, 4);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void scrollBar_thumbWidthIsTheShownShare_andItsOffsetIsClamped() throws Exception {
        // 40 px wide, 3 px high (mdpi); the screen is 320 px
        GrouponHorizontalScrollBar bar = new HomeOperationColumnView(Robolectric.buildActivity(Activity.class).get())
                .findViewById(R.id.scroll_bar);
        Field field = GrouponHorizontalScrollBar.class.getDeclaredField("mThumbRect");
        field.setAccessible(true);
        // The same RectF is read after each change, so the bar updates it in place.
        RectF thumb = (RectF) field.get(bar);
        // The thumb width is the bar width times shown over total columns: 40 × 4 / 8 = 20 px.
        bar.fillData(4, 8); // thumb 20 px, range 320 / 4 * 4 = 320 px
        assertEquals(new RectF(0, 0, 20, 3), thumb);
        bar.setScrollX(160);
        // The offset is the scroll's share of the range times the free track: 160 / 320 × (40 −
        // 20) = 10 px.
        assertEquals(new RectF(10, 0, 30, 3), thumb);
        bar.setScrollX(1000);
        // Scrolling past the range pins the thumb at the end of the track, 20 px.
        assertEquals(new RectF(20, 0, 40, 3), thumb);
        bar.setScrollX(-5000);
        // A negative scroll pins the thumb at 0.
        assertEquals(new RectF(0, 0, 20, 3), thumb);
    }

    @Test
    public void httpCallback_routesEveryAnswer_thenFinishes() {
        StringBuilder log = new StringBuilder();
        // The delegate logs each callback it gets, so the log shows both the routing and the order
        // of calls.
        HttpCallback<BaseDTO> callback = new HttpCallback<>(new HttpDelegate<BaseDTO>() {
            @Override
            public void onRequestSuccess(BaseDTO result) {
                log.append("success:").append(result.code).append(' ');
            }

            @Override
            public void onRequestError(BaseDTO result) {
                log.append("error:").append(result == null ? "null" : String.valueOf(result.code)).append(' ');
            }

            @Override
            public void onNetworkFailure(Exception e) {
                log.append("failure:").append(e.getCause() == null ? e.getMessage() : e.getCause().getMessage()).append(' ');
            }

            @Override
            public void onRequestFinish() {
                log.append("finish | ");
            }
        });
        // Code 200 is routed to success.
        callback.onResponse(null, Response.success(dto(200)));
        // A body with code 1004 is routed to error along with that body.
        callback.onResponse(null, Response.success(dto(1004)));
        // An HTTP 500 response reaches onRequestError with null rather than a body.
        callback.onResponse(null, Response.<BaseDTO>error(500, ResponseBody.create(null, "oops")));
        // An IOException reaches onNetworkFailure with its message.
        callback.onFailure(null, new IOException("down"));
        // An Error also reaches onNetworkFailure, which takes an Exception; the delegate logs the
        // cause's message when there is a cause, so "oom" is logged either way.
        callback.onFailure(null, new OutOfMemoryError("oom"));
        // Every answer ends with onRequestFinish, after its routed call.
        assertEquals("success:200 finish | error:1004 finish | error:null finish | failure:down finish | failure:oom finish | ",
                log.toString());
    }

    private static BaseDTO dto(int code) {
        BaseDTO dto = new BaseDTO();
        dto.code = code;
        return dto;
    }

    /** Fills n entries e0.. into 4 columns; each column as top/bottom ("-": bottom hidden). */
    private static String fill(HomeOperationColumnView view, int n) {
        ArrayList<MYPromote> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            MYPromote promote = new MYPromote();
            promote.name = "e" + i;
            list.add(promote);
        }
        view.fillData(list, Color.BLACK, 4);
        RecyclerView columns = view.findViewById(R.id.operation_column_list);
        // One slot per column, in adapter order.
        String[] seen = new String[columns.getAdapter().getItemCount()];
        for (int pass = 0; pass < 2; pass++) { // the columns on screen, then those at the end
            // idle lets the list lay out after fillData and after each scroll.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < columns.getChildCount(); i++) {
                View column = columns.getChildAt(i);
                View bottom = column.findViewById(R.id.bottom_item);
                // Slots are indexed by adapter position, so a column seen in both passes just
                // overwrites its slot.
                seen[columns.getChildAdapterPosition(column)] = ((TextView) column.findViewById(R.id.top_name)).getText()
                        + "/" + (bottom.getVisibility() == View.VISIBLE ? ((TextView) column.findViewById(R.id.bottom_name)).getText() : "-");
            }
            // Scrolls to the far end so the last columns come on screen.
            columns.scrollBy(10000, 0);
        }
        return String.join(" ", seen);
    }
}
