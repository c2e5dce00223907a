/*
 * Search response; data carries a SearchListInfo plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.SearchListInfo;

public class SearchListDTO extends BaseDTO {

    public SearchListInfo data;
}
