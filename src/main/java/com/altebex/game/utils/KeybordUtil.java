/*
 * Makes the library KeybordUtil reachable from this package without adding members.
 */
package com.altebex.game.utils;

public class KeybordUtil extends com.welvivel.jy.utils.KeybordUtil {
}
