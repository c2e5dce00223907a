/*
 * Response envelope whose data carries an AdPagesModel, plus BaseDTO's status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.AdPagesModel;

public class AdPagesDto extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public AdPagesModel data;
}
