/*
 * Category response; data is a list of MYPromote entries.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.MYPromote;

import java.util.ArrayList;

public class CategoryListDTO extends BaseDTO {

    public ArrayList<MYPromote> data;

}
