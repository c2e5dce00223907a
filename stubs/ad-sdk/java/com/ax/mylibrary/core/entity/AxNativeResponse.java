// Stand-in for the ad SDK's AxNativeResponse: one native ad (title, description, image urls).
package com.ax.mylibrary.core.entity;

import android.view.ViewGroup;

import com.ax.mylibrary.core.listener.AxNativeADEventListener;

import java.util.ArrayList;
import java.util.List;

public class AxNativeResponse {
    private final String mTitle;
    private final String mDesc;
    private final ArrayList<String> mImageUrls;

    public AxNativeResponse(String title, String desc, ArrayList<String> imageUrls) {
        mTitle = title;
        mDesc = desc;
        mImageUrls = imageUrls;
    }

    /** The image urls; the list is an ArrayList. */
    public List<String> getImageUrl() {
        return mImageUrls;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    /** Nothing here tracks exposure or clicks, so no event is ever reported. */
    public void setAxNativeADEventListener(ViewGroup container, AxNativeADEventListener listener) {
    }
}
