/*
 * Recommended books response; data carries a RecommendBookList plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.RecommendBookList;

public class RecommendBookListDTO extends BaseDTO {

    public RecommendBookList data;

}
