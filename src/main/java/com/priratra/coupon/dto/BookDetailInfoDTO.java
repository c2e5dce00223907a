/*
 * Book detail response; data carries a BookDetailInfo plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.BookDetailInfo;

/**
 * 书籍详情
 */
public class BookDetailInfoDTO extends BaseDTO {

    public BookDetailInfo data;
}
