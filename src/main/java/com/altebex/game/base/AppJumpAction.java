/*
 * Overrides the shared jump handler. A jump whose page_type is "url" and that carries a param
 * opens its target_url in this app's H5Activity. Every other jump, including a null one, goes to
 * the parent handler.
 */
package com.altebex.game.base;

import android.app.Activity;

import com.altebex.game.h5.H5Activity;
import com.welvivel.jy.h5.JumpAppActionBean;

/**
 * 游戏盒子的跳转: 网页在盒子自己的 H5Activity 打开，其余同交易模块
 */
public class AppJumpAction extends com.welvivel.jy.h5.AppJumpAction {

    private final Activity mActivity;

    public AppJumpAction(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void jumpAction(JumpAppActionBean jumpAppAction) {
        if (jumpAppAction != null && "url".equals(jumpAppAction.getPage_type()) && jumpAppAction.getParam() != null) {
            H5Activity.ToActivity(mActivity, jumpAppAction.getParam().getTarget_url(), "");
        } else {
            super.jumpAction(jumpAppAction);
        }
    }
}
