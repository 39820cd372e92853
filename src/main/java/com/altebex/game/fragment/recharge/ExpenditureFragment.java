/*
 * Reuses the income list unchanged, except that it requests and shows records of type 2.
 */
package com.altebex.game.fragment.recharge;

/**
 * 充值明细》支出
 */
public class ExpenditureFragment extends IncomeFragment {

    @Override
    protected int getType() {
        return 2;
    }
}
