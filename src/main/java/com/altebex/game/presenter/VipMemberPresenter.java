/*
 * Drives the VIP member screen. It loads member info, claims a voucher, lists the VIP types and
 * buys membership, and posts each reply or error-built BaseResult to the inherited liveData tagged
 * 0, 1, 2 or 3 in that order. getUserInfo is the exception: it never touches liveData. An ok reply
 * is saved through MMkvUtils and then announced on the LiveDataBus channel up_data_center_info.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.PayBean;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.bean.VipMemberInfoBean;
import com.altebex.game.bean.VipTypeBean;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipMemberPresenter extends BasePresenter {
    public VipMemberPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * Member info uses tag 0, the only zero tag in these presenters. Observers must therefore not
     * treat 0 as unset.
     */
    public void getVipMemberInfo() {
        Map<String, String> params = new HashMap<>();
        HttpModule.getInstance().getVipMemberInfo(params, new BaseResultObserver<BaseResult<VipMemberInfoBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult t) {
                liveData.setValue(t.setNum(0));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<VipMemberInfoBean>(errorMsg).setNum(0));
            }
        });
    }

    /**
     * The voucher request sends no parameters and posts a raw BaseResult tagged 1.
     */
    public void getVipMemberVoucher() {
        Map<String, String> params = new HashMap<>();
        HttpModule.getInstance().getVipMemberVoucher(params, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult t) {
                liveData.setValue(t.setNum(1));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<VipMemberInfoBean>(errorMsg).setNum(1));
            }
        });
    }

    /**
     * The VIP type list comes from HttpModule's buyVipTypes call and is tagged 2.
     */
    public void getVipTypes() {
        Map<String, String> params = new HashMap<>();
        HttpModule.getInstance().buyVipTypes(params, new BaseResultObserver<BaseResult<List<VipTypeBean>>>(mContext) {

            @Override
            public void onSucceedListener(BaseResult<List<VipTypeBean>> t) {
                liveData.setValue(t.setNum(2));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<List<VipTypeBean>>(errorMsg).setNum(2));
            }
        });
    }

    /**
     * Both ints are sent as text under vip_member_ keys. For example, type 2 with pay_type 1 sends
     * "2" and "1". The PayBean reply is tagged 3.
     */
    public void buyVipMember(int type, int pay_type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vip_member_type", String.valueOf(type));
        params.put("vip_member_pay_type", String.valueOf(pay_type));
        HttpModule.getInstance().buyVipMember(params, new BaseResultObserver<BaseResult<PayBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<PayBean> t) {
                liveData.setValue(t.setNum(3));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<PayBean>(errorMsg).setNum(3));
            }
        });
    }


    /**
     * The refreshed profile is stored and broadcast rather than posted to liveData, so screens
     * listening on the bus update as well.
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        HttpModule.getInstance().getUserInfo(params, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> t) {
                // Only an ok reply is stored. Any other reply leaves the saved UserCenter
                // unchanged and sends no event.
                if (t.isOk()) {
                    // The save comes before the bus event, so anything that reads the store when
                    // up_data_center_info fires finds the new data.
                    MMkvUtils.saveUserCenter(t.getData());
                    //全局更新用户资料
                    LiveDataBus.get().with("up_data_center_info").setValue("");
                }
            }

            // Nothing is posted on failure, neither to liveData nor to the bus.
            @Override
            public void onErrorListener(String errorMsg) {

            }
        });
    }
}
