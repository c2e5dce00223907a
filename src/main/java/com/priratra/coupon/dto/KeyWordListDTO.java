/*
 * Hot word response; data carries the KeyWordList with its hotWords.
 */
package com.priratra.coupon.dto;

/**
 * 热搜词
 */
public class KeyWordListDTO extends BaseDTO {

    public KeyWordList data;
}
