/*
 * A popup listing the common-problem titles taken from the same resource arrays that the help
 * fragment uses. Tapping a title closes the popup and opens the rebate help screen with 2 and the
 * tapped index. That index matches the fragment's list because both lists come from getProblems in
 * the same order.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;
import com.altebex.game.activity.RebateHelpActivity;
import com.altebex.game.adapter.CommonPrlblemAdapter;
import com.altebex.game.fragment.recharge.CommonProblemFragment;
import com.altebex.game.view.RecyclerView;

/**
 * 返利常见问题：点击问题进入返利帮助查看解答
 */
public class CommonProblemPop extends CenterPopupView {

    public CommonProblemPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_common_problem;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        CommonPrlblemAdapter adapter = new CommonPrlblemAdapter(R.layout.item_common_problem_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Same source and order as CommonProblemFragment, so positions line up between the two
        // lists.
        adapter.setList(CommonProblemFragment.getProblems(getContext()));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                dismiss();
                // Position is the list index; for example, tapping the third title passes position
                // 2, and the fragment then scrolls that entry to the top.
                RebateHelpActivity.toActivity(getContext(), 2, position);
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
