/*
 * Makes the library SdCardManager reachable from this package without adding members.
 */
package com.altebex.game.utils.sdcard;

public class SdCardManager extends com.welvivel.jy.utils.sdcard.SdCardManager {
}
