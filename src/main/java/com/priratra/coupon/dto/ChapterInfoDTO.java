/*
 * Chapter response; data carries a ChapterInfo plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.ChapterInfo;

public class ChapterInfoDTO extends BaseDTO {

    public ChapterInfo data;
}
