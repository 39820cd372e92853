package com.welvivel.jy.h5;

/**
 * 在线客服(七鱼): 与游戏盒子共用同一份用户信息
 */
public class UserInfoUtil extends com.altebex.game.utils.UserInfoUtil {
}
