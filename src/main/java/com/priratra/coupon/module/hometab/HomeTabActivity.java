/*
 * Hosts the main screen: a tab host whose tabs each show a fragment, with a tab bar built from a
 * string array of labels and fixed icons. onCreate calls setup with the fragment manager and the
 * content container before refreshTabIcon adds the tabs. Each tab's fragment gets a url argument
 * from mTabUrl at the same index. Back must be pressed twice within two seconds to leave.
 */
package com.priratra.coupon.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.priratra.coupon.R;
import com.priratra.coupon.module.base.BaseActivity;
import com.priratra.coupon.module.base.SwipeBackActivity;
import com.priratra.coupon.module.webview.WebViewFragment;
import com.priratra.coupon.utils.MYUtils;
import com.facebook.drawee.view.SimpleDraweeView;

@SwipeBackActivity.DisableSwipeBack
public class HomeTabActivity extends BaseActivity implements MYTabHost.OnTabWillChangeListener {

    private MYTabHost mTabHost;
    private SimpleDraweeView mHomePageBottomBarBg;
    private View mHomePageTabBarLine;
    /**
     * One indicator view per added tab, indexed like tabInfos; refreshTabIcon fills the first four
     * slots.
     */
    private TabBarItemView[] mTabViews = new TabBarItemView[5];
    private long mBackPressTime;

    /**
     * Read by index in refreshTabIcon, so it needs at least as many entries as tabInfos.
     */
    private String[] mTabUrl = new String[]{"http://www.shop-portal.example/index.php?r=index/wap",
            "http://www.shop-portal.example/index.php?r=nine/wap",
            "http://www.shop-portal.example/index.php?r=nine/wap",
            "http://www.shop-portal.example/index.php?r=index/lay"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        mTabHost = findViewById(android.R.id.tabhost);
        mHomePageBottomBarBg = findViewById(R.id.homepage_bottom_bar_bg);
        mHomePageTabBarLine = findViewById(R.id.homepage_tabbar_line);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        refreshTabIcon();
    }

    private void refreshTabIcon() {
        // The string array needs at least four entries, one per tab below, or the indexing throws.
        final String[] tabTexts = getResources().getStringArray(R.array.homepage_tab_texts);
        TabBarItemInfo[] tabInfos = {
                new TabBarItemInfo(R.drawable.icon_tab_bar_home, tabTexts[0], HomeListFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_category, tabTexts[1], HotProductListFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_plus, tabTexts[2], Product99ListFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_me, tabTexts[3], SettingFragment.class),
        };
        for (int id = 0; id < tabInfos.length; id++) {
            TabBarItemInfo item = tabInfos[id];
            mTabViews[id] = new TabBarItemView(this);
            mTabViews[id].setDefaultIconAndText(item.iconResId, item.text);
            // The tab tag is the index as a string, for example "2" for the third tab.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + id).setIndicator(mTabViews[id]);
            // Each fragment gets its page address under the key url.
            Bundle args = new Bundle();
            args.putString("url", mTabUrl[id]);
            mTabHost.addTab(tabSpec, item.fragment, args);
        }
        mTabHost.setOnTabWillChangeListener(this);
        mTabHost.setCurrentTab(0);
    }

    @Override
    public void onTabWillChange(int tabIndex) {
        // Acts only when the chosen tab is the one already shown; a switch to another tab passes
        // straight through.
        if (tabIndex == mTabHost.getCurrentTab()) {
            Fragment fragment = mTabHost.getFragment(tabIndex);
            if (fragment == null) {
                return;
            }
            if (fragment instanceof WebViewFragment) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close the screen. A press at 10000 ms stores the time and
        // shows the alert; one at 11500 ms (1500 apart) exits; one at 12500 ms alerts again and
        // restarts the window. mBackPressTime starts at 0, so the first press always alerts.
        if (System.currentTimeMillis() - mBackPressTime <= 2000) {
            super.onBackPressed();
        } else {
            mBackPressTime = System.currentTimeMillis();
            MYUtils.showToastMessage(R.string.home_exit_alert);
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    /**
     * Describes one tab by its icon, label and fragment class. The two flag methods set a flag and
     * return the same object, so they can be chained after the constructor.
     */
    private static class TabBarItemInfo {
        int iconResId;
        String text;
        Class<?> fragment;
        boolean showTopView;
        boolean badgeNumberMode;

        TabBarItemInfo(int iconResId, String text, Class<?> fragment) {
            this.iconResId = iconResId;
            this.text = text;
            this.fragment = fragment;
        }

        TabBarItemInfo showTopView() {
            this.showTopView = true;
            return this;
        }

        TabBarItemInfo badgeNumberMode() {
            this.badgeNumberMode = true;
            return this;
        }
    }

}
