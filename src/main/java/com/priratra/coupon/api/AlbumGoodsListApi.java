/*
 * Fetches the goods of one album: the channel map from BaseApi gets a version and the album id,
 * goes out as query values through the service proxy, and HttpCallback hands the answer to the
 * delegate.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.AlbumGoodsListDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

import java.util.HashMap;

public class AlbumGoodsListApi extends BaseApi {

    private static final AlbumGoodsListService SERVICE = RETROFIT_GET.create(AlbumGoodsListService.class);

    /**
     * 专辑商品
     */
    public static void getAlbumGoodsList(String albumId, final HttpDelegate<AlbumGoodsListDTO> delegate){
        HashMap<String, Object> params = getHashMap();
        params.put("version","v1.0.1");
        params.put("albumId",albumId);
        SERVICE.getAlbumGoodsList(params).enqueue(new HttpCallback<AlbumGoodsListDTO>(delegate));
    }
}
