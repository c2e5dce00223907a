/*
 * Empty final class with no members, which cannot be subclassed.
 */
package com.priratra.coupon.model.local;

public final class Void {
}
