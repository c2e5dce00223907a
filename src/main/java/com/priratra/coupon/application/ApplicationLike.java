/*
 * Empty class in the application package that declares no fields or methods.
 */
package com.priratra.coupon.application;

public class ApplicationLike {
}
