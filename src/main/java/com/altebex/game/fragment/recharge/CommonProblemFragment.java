/*
 * Shows the rebate common-problem list, built from two string-array resources, and can jump to a
 * given entry. getProblems builds the list, and the popup list uses it too, so both show the same
 * entries in the same order. scrollToPosition may run before or after initView, so the requested
 * position is kept in a field and applied once the layout manager exists.
 */
package com.altebex.game.fragment.recharge;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.altebex.game.R;
import com.altebex.game.adapter.CommonPrlblemAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.RebateCommonProblemsBean;
import com.altebex.game.view.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利帮助》常见问题
 */
public class CommonProblemFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;
    /**
     * The last requested scroll target; it defaults to 0, the top of the list.
     */
    private int position;

    /**
     * 返利常见问题（标题与解答取自 rebate_problem_titles / rebate_problem_descriptions）
     */
    public static List<RebateCommonProblemsBean> getProblems(Context context) {
        String[] titles = context.getResources().getStringArray(R.array.rebate_problem_titles);
        String[] descriptions = context.getResources().getStringArray(R.array.rebate_problem_descriptions);
        List<RebateCommonProblemsBean> list = new ArrayList<>();
        // Entries are paired by index, so the descriptions array needs at least as many items as
        // the titles array; for example, titles[2] goes with descriptions[2].
        for (int i = 0; i < titles.length; i++) {
            RebateCommonProblemsBean bean = new RebateCommonProblemsBean();
            bean.setPro_title(titles[i]);
            bean.setPro_description(descriptions[i]);
            list.add(bean);
        }
        return list;
    }

    public void scrollToPosition(int position) {
        this.position = position;
        // Before initView the layout manager is still null, so only the field is stored and
        // initView applies it.
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_problem;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        CommonPrlblemAdapter adapter = new CommonPrlblemAdapter(R.layout.item_common_problem);
        recyclerView.setAdapter(adapter);
        adapter.setList(getProblems(mContext));
        // Applies any position requested before the view existed; offset 0 puts that item at the
        // top edge of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
