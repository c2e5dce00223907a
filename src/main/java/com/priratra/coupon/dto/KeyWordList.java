/*
 * Payload type extending MYData that holds the hot search words as strings.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.MYData;

import java.util.ArrayList;

public class KeyWordList extends MYData {

    public ArrayList<String> hotWords;

}
