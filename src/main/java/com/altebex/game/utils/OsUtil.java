/*
 * Makes the library OsUtil reachable from this package without adding members.
 */
package com.altebex.game.utils;

public class OsUtil extends com.welvivel.jy.utils.OsUtil {
}
