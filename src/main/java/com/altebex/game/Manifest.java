package com.altebex.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission string built on the application id, so each build variant gets its own name.
   */
  public static final class permission {
    public static final String jy = "getui.permission.GetuiService.com.wbbgame.jy";
  }
}
