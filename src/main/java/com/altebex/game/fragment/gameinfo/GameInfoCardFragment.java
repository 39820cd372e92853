/*
 * Shows a game's cards in two groups, split by card_type "1" and "2", under two tab headers that
 * switch the list, and lets the user claim or copy a card. Game data arrives through setData,
 * which may run before or after initView. The adapter null check and the isSet flag make sure the
 * lists are built once the views exist. A claim goes through the presenter's getCard; its reply
 * (tagged num 1) shows a success popup and asks for the game info again. That reply (tagged num 2)
 * goes back into setData to refresh the counts and lists.
 */
package com.altebex.game.fragment.gameinfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.activity.LoginActivity;
import com.altebex.game.activity.MyGameActivity;
import com.altebex.game.adapter.GameInfoCardAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.GameCardGetSuccessBean;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.pop.GameCardGetSuccessPop;
import com.altebex.game.pop.GameCardPop;
import com.altebex.game.presenter.GameInfoCardPresenter;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GameInfoCardFragment extends BaseFragment<GameInfoCardPresenter> {

    private RecyclerView mRecyclerView;
    private RelativeLayout mRlCardType1;
    private TextView mTvCardName1;
    private TextView mTvCardNum1;
    private RelativeLayout mRlCardType2;
    private TextView mTvCardName2;
    private TextView mTvCardNum2;
    private GameInfoCardAdapter adapter;
    /**
     * list1 holds the type "1" cards and list2 the type "2" cards. setType clears and refills both
     * in place, and the adapter shows whichever one the selected tab points to.
     */
    List<GameInfoBean.CardlistBean> list1 = new ArrayList<>();
    List<GameInfoBean.CardlistBean> list2 = new ArrayList<>();
    private GameInfoBean gameInfoBean;
    /**
     * The selected tab, 1 or 2. setType reads it so a refresh keeps showing the same tab.
     */
    private int type = 1;
    /**
     * Set once setData has built the lists while the views existed. initView then skips its own
     * setType call.
     */
    private boolean isSet = false;

    /**
     * Called by the host and by the game-info observer below after a claim. It stores the game and
     * rebuilds the lists if the views are ready.
     */
    public void setData(GameInfoBean gameInfoBean) {
        this.gameInfoBean = gameInfoBean;
        initData();
    }

    /**
     * Only acts after initView has created the adapter and the views that setType writes to. An
     * earlier call is picked up by initView instead.
     */
    private void initData() {
        if (adapter != null) {
            setType();
            isSet = true;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_info_card;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRlCardType1 = findViewById(R.id.rl_card_type1);
        mTvCardName1 = findViewById(R.id.tv_card_name1);
        mTvCardNum1 = findViewById(R.id.tv_card_num1);
        mRlCardType2 = findViewById(R.id.rl_card_type2);
        mTvCardName2 = findViewById(R.id.tv_card_name2);
        mTvCardNum2 = findViewById(R.id.tv_card_num2);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GameInfoCardAdapter(R.layout.item_game_info_card);
        mRecyclerView.setAdapter(adapter);

        // Covers setData arriving before the view was created: the stored game is laid out now.
        if (gameInfoBean != null && !isSet) {
            setType();
        }

        // The selected header gets the shape_card_radius background and white text, the other one
        // a white background and c_70 text. The tab 2 listener below mirrors this.
        mRlCardType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlCardType1.setBackgroundResource(R.drawable.shape_card_radius);
                mRlCardType2.setBackgroundResource(R.drawable.shape_white_radius);

                mTvCardName1.setTextColor(ResCompat.getColor(R.color.white));
                mTvCardName2.setTextColor(ResCompat.getColor(R.color.c_70));

                mTvCardNum1.setTextColor(ResCompat.getColor(R.color.white));
                mTvCardNum2.setTextColor(ResCompat.getColor(R.color.c_70));

                // Remembered so a later refresh through setType shows this same list.
                type = 1;
                adapter.setList(list1);
            }
        });

        mRlCardType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlCardType1.setBackgroundResource(R.drawable.shape_white_radius);
                mRlCardType2.setBackgroundResource(R.drawable.shape_card_radius);

                mTvCardName1.setTextColor(ResCompat.getColor(R.color.c_70));
                mTvCardName2.setTextColor(ResCompat.getColor(R.color.white));

                mTvCardNum1.setTextColor(ResCompat.getColor(R.color.c_70));
                mTvCardNum2.setTextColor(ResCompat.getColor(R.color.white));

                type = 2;
                adapter.setList(list2);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the tv_lq child inside a row is handled here. Taps elsewhere on the row go
                // to the item click listener below.
                if (view.getId() == R.id.tv_lq) {
                    GameInfoBean.CardlistBean bean = (GameInfoBean.CardlistBean) adapter.getItem(position);
                    // Not logged in opens the login screen. A card with is_get_card 0 is claimed
                    // by its card id. An already claimed card has its code copied to the
                    // clipboard.
                    if (!MMkvUtils.isLogin()) {
                        LoginActivity.toActivity(mContext);
                    } else if (bean.getIs_get_card() == 0) {
                        mPersenter.getCard(bean.getCardid());
                    } else {
                        AppUtils.putTextIntoClip(mContext, bean.getCard());
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GameInfoBean.CardlistBean bean = (GameInfoBean.CardlistBean) adapter.getItem(position);
                // Opens GameCardPop with the tapped card.
                new XPopup.Builder(mContext).asCustom(new GameCardPop(mContext, bean)).show();
            }
        });

        // Both observers listen on the same presenter and are told apart by BaseResult num: 1 is
        // the claim reply and 2 the game info reply. Each ignores the other's results.
        mPersenter.observe(new LiveObserver<GameCardGetSuccessBean>() {
            @Override
            public void onSuccess(BaseResult<GameCardGetSuccessBean> bean) {
                if (bean.getNum() == 1) {
                    if (bean.isOk()) {
                        new XPopup.Builder(mContext).asCustom(new GameCardGetSuccessPop(mContext, bean.getData().getCard())).show();
                        // Reloads the game info so the claimed card's is_get_card state and the
                        // counts update. The reply reaches setData through the num 2 observer.
                        mPersenter.gameInfo(gameInfoBean.getGameid());
                    } else {
                        ToastUtils.show(bean.getMsg());
                    }
                }
            }
        });

        mPersenter.observe(new LiveObserver<GameInfoBean>() {
            @Override
            public void onSuccess(BaseResult<GameInfoBean> result) {
                if (result.getNum() == 2) {
                    if (result.isOk()) {
                        setData(result.getData());
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });

        findViewById(R.id.tv_my_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyGameActivity.toActivity(mContext, 1);
            }
        });
    }

    @Override
    public GameInfoCardPresenter getPersenter() {
        // The presenter is built from the host activity.
        return new GameInfoCardPresenter(mActivity);
    }

    /**
     * Sorts getCardlist into list1 and list2 by the card_type string; any other type is dropped.
     * Example: types "1", "2", "1", "3" give list1 two cards and list2 one, the labels read "2"
     * and "1", and "3" is ignored.
     */
    private void setType() {
        list1.clear();
        list2.clear();
        for (GameInfoBean.CardlistBean bean : gameInfoBean.getCardlist()) {
            if ("1".equals(bean.getCard_type())) {
                list1.add(bean);
            } else if ("2".equals(bean.getCard_type())) {
                list2.add(bean);
            }
        }

        mTvCardNum1.setText(list1.size() + "");
        mTvCardNum2.setText(list2.size() + "");

        // Tab 2 is hidden when there are no type "2" cards.
        if (list2 == null || list2.size() == 0) {
            mRlCardType2.setVisibility(View.GONE);
        }


        // Shows the list for the current tab.
        if (type == 1) {
            adapter.setList(list1);
        } else if (type == 2) {
            adapter.setList(list2);
        }

    }
}
