/*
 * An empty subclass that exposes the parent's utilities under this package's name.
 */
package com.altebex.game.utils;

public class CommonUtils extends com.welvivel.jy.utils.CommonUtils {
}
