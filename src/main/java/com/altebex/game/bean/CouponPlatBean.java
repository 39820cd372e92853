/*
 * Declares no fields or methods, so instances carry no data at all.
 */
package com.altebex.game.bean;

public class CouponPlatBean {
}
