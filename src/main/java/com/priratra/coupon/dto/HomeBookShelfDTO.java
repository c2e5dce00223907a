/*
 * Bookshelf response; data carries a HomeBookShelf plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.HomeBookShelf;

public class HomeBookShelfDTO extends BaseDTO {

    public HomeBookShelf data;

}
