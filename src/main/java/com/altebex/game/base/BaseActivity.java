/*
 * Game box activity base that limits the shared base's presenter to this app's BasePresenter.
 */
package com.altebex.game.base;

import com.altebex.game.lifecycle.BasePresenter;

public abstract class BaseActivity<T extends BasePresenter> extends com.welvivel.jy.base.BaseActivity<T> {
}
