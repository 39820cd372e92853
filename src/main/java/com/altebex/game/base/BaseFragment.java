/*
 * Game box fragment base over the shared fragment base, with presenters limited to this app's
 * BasePresenter.
 */
package com.altebex.game.base;

import com.altebex.game.lifecycle.BasePresenter;

public abstract class BaseFragment<T extends BasePresenter> extends com.welvivel.jy.base.BaseFragment<T> {
}
