/*
 * Comment list response; data carries a BookCommentList plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.BookCommentList;

/**
 * 评论列表
 */
public class BookCommentListDTO extends BaseDTO {

    public BookCommentList data;
}
