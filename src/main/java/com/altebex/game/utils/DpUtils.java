/*
 * Makes the library DpUtils reachable from this package without adding members.
 */
package com.altebex.game.utils;

public class DpUtils extends com.welvivel.jy.utils.DpUtils {
}
