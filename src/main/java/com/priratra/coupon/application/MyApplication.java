/*
 * Sets up the process at startup: onCreate stores the Application statically, then initialises the
 * commons library, channel data and the GreenDAO database in every process. Leak detection, the ad
 * SDKs, image loading, the pull-to-refresh header, WeChat registration and the file downloader are
 * set up only in the main process. Static getters expose the Application, the WeChat API and the
 * RefWatcher. The last two stay null in other processes and before onCreate runs.
 */
package com.priratra.coupon.application;

import android.app.Application;
import android.content.Context;

import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.ad.cpc.sketch.Sketch;
import com.ax.mylibrary.AxTogetherManager;
import com.priratra.coupon.storage.file.FileUtils;
import com.priratra.coupon.storage.greendao.DaoManager;
import com.priratra.coupon.uiwidget.ptr.PullToRefreshHeader;
import com.priratra.coupon.utils.ChannelUtil;
import com.priratra.coupon.utils.MYUtils;
import com.priratra.coupon.utils.StaticConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mia.commons.MiaCommons;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.ptr.PullToRefresh;
import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends Application {
    /**
     * 微信Api
     */
    private static IWXAPI mWXAPI;
    /**
     * lk内存监测
     */
    private static RefWatcher mRefWatcher;

    private static Application mApplication;

    @Override
    public void onCreate() {
        super.onCreate();

        // This must be assigned before ChannelUtil.refresh below, which receives this field.
        mApplication =this;
        MiaCommons.init(this);
        ChannelUtil.refresh(mApplication);
        initGreenDao();
        // Secondary processes skip this whole block, so getWXAPI and getRefWatcher return null
        // there.
        if (MYUtils.isMainProcess()) {
            // 内存泄露检测工具安装
            mRefWatcher = LeakCanary.install(mApplication);
            // 广告SDK初始化
            AxAdConfig.getInstance().setHost("http://tenant.ads.example/");
            AxTogetherManager.Companion.initialize(this, "YOUR_AX_APP_ID", "http://app.ads.example/");
            Sketch.setDebugMode(false);
            ImageLoader.init(mApplication);
            // Supplies the factory the pull-to-refresh library calls to build its header view,
            // here a PullToRefreshHeader.
            PullToRefresh.init(new PullToRefresh.HeaderGenerator() {
                @Override
                public PullToRefreshHeaderBase makeHeader(Context context) {
                    return new PullToRefreshHeader(context);
                }
            });
            // 微信注册
            IWXAPI api = WXAPIFactory.createWXAPI(mApplication, StaticConfig.WEIXINAPPID, true);
            // The same app ID is used to create and register the API, and the registered instance
            // is stored for getWXAPI.
            api.registerApp(StaticConfig.WEIXINAPPID);
            setWXAPI(api);
            // The downloader uses URL connections with 15 000 ms connect and read timeouts.
            FileDownloader.setupOnApplicationOnCreate(this)
                    .connectionCreator(new FileDownloadUrlConnection
                            .Creator(new FileDownloadUrlConnection.Configuration()
                            .connectTimeout(15_000)
                            .readTimeout(15_000))).commit();
            // Downloads with no explicit path default to the app folder from FileUtils.
            FileDownloadUtils.setDefaultSaveRootPath(FileUtils.getAppFolderPath());
        }

    }

    private void initGreenDao() {
        DaoManager.getInstance().init(this);
    }

    public static Application getInstance() {
        return mApplication;
    }

    public static IWXAPI getWXAPI() {
        return mWXAPI;
    }

    private static void setWXAPI(IWXAPI api) {
        mWXAPI = api;
    }

    public static RefWatcher getRefWatcher() {
        return mRefWatcher;
    }

}
