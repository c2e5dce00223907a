/*
 * Response envelope whose data carries an AlbumGoodsListInfo for album goods.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.home.AlbumGoodsListInfo;

public class AlbumGoodsListDTO extends BaseDTO {

    public AlbumGoodsListInfo data;

}
