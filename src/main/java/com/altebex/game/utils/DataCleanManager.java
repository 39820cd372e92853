/*
 * An empty subclass that exposes the parent's cache-cleaning helpers under this package's name.
 */
package com.altebex.game.utils;

public class DataCleanManager extends com.welvivel.jy.utils.DataCleanManager {
}
