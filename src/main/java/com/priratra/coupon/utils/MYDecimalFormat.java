package com.priratra.coupon.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MYDecimalFormat {

    /**
     * At most two decimals and no trailing zeros: 19.90 gives "19.9", 20.0 gives "20".
     */
    public static String formatPrice(double price) {
        // US symbols keep "." as the separator in any device locale; halves round to even, so
        // 0.125 gives "0.12".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }

    /**
     * A number is formatted as above; other text, such as "2万", comes back as it is.
     */
    public static String formatPrice(String price) {
        try {
            // A null price throws NullPointerException, which is not caught here.
            return formatPrice(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
