/*
 * Turns a jump instruction, given as JSON or as a parsed JumpAppActionBean, into in-app
 * navigation. It switches on `page_type` to open H5 pages, post LiveDataBus events for other
 * screens to handle, or open online customer service after the login step. Each constructor stores
 * either an activity or a fragment, and the branches shown use only the activity field. A null or
 * unmatched `page_type` does nothing.
 */
package com.welvivel.jy.h5;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivel.jy.base.BaseFragment;
import com.welvivel.jy.event.LiveDataBus;

import java.lang.reflect.Type;

public class AppJumpAction {

    private Activity _mActivity;

    private BaseFragment mBaseFragment;

    public AppJumpAction(Activity activity) {
        this._mActivity = activity;
    }

    public AppJumpAction(BaseFragment baseFragment) {
        this.mBaseFragment = baseFragment;
    }

    public void jumpAction(String jsonStr) {
        try {
            // Parse errors such as malformed JSON are caught and printed, so callers get no result
            // or error back.
            Type type = new TypeToken<JumpAppActionBean>() {
            }.getType();
            JumpAppActionBean bean = new Gson().fromJson(jsonStr, type);
            // Gson returns null for empty input, which ends here without any action.
            if (bean == null) {
                return;
            }
            jumpAction(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jumpAction(JumpAppActionBean jumpAppAction) {
        if (jumpAppAction == null) {
            return;
        }
        // Returns before the switch because switching on a null String throws a
        // NullPointerException.
        if (jumpAppAction.getPage_type() == null) {
            return;
        }
        // `param` may be null, so each branch that reads it checks first.
        JumpAppActionBean.ParamBean param = jumpAppAction.getParam();
        switch (jumpAppAction.getPage_type()) {
            case "no_jump":
                break;
            case "share":
                // share parameters are read but no share is performed
                if (param != null) {
                    param.getTitle();
                    param.getContent();
                    param.getPicUrl();
                    param.getUrl();
                }
                break;
            case "url":
                if (param != null) {
                    H5Activity.ToActivity(_mActivity, param.getTarget_url(), "");
                }
                break;
            case "zknum":
                break;
            case "conponcard":
                // Posts an empty payload; listeners react to the channel name alone.
                LiveDataBus.get().with("main_coupon_show").postValue("");
                break;
            case "zuanjifen":
                if (param != null) {
                    // Forwards the param's `cid` to listeners of "h5_to_zhuan_jf".
                    LiveDataBus.get().with("h5_to_zhuan_jf").postValue(param.getCid());
                }
                break;
            case "lingquan":
                if (param != null) {
                    LiveDataBus.get().with("h5_show_lh_pop").postValue(param.getCid());
                }
                break;
            case "conponurl":
                H5Activity.ToActivity(_mActivity, "https://www.app.example/index.php/Appnq", "限时福利");
                break;
            case "kefu":
                // Customer service opens only from the login callback, after `UserInfoUtil.login`
                // calls back.
                UserInfoUtil.login(new UserInfoUtil.OnLoginCallBack() {
                    @Override
                    public void onCallBack() {
                        UserInfoUtil.toOnLineKeFu(_mActivity);
                    }
                });
                break;
            default:
                break;
        }
    }

}
