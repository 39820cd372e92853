/*
 * Makes the library VersionVo reachable from this package without adding members.
 */
package com.altebex.game.utils.down.dialog.bean;

public class VersionVo extends com.welvivel.jy.utils.down.dialog.bean.VersionVo {
}
