/*
 * Makes the library MD5Utils reachable from this package without adding members.
 */
package com.altebex.game.utils.down.dialog;

public class MD5Utils extends com.welvivel.jy.utils.down.dialog.MD5Utils {
}
