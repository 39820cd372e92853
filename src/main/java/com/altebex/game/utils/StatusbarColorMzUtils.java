/*
 * Makes the library StatusbarColorMzUtils reachable from this package, adding no members.
 */
package com.altebex.game.utils;

public class StatusbarColorMzUtils extends com.welvivel.jy.utils.StatusbarColorMzUtils {
}
