/*
 * A MYData with three more strings: a name, an icon and a cid.
 */
package com.priratra.coupon.model;

/**
 * 分类/运营位
 */
public class MYPromote extends MYData {
    public String name;
    public String icon;
    public String cid;
}
