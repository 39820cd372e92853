/*
 * Titled activity base over the shared one, limiting presenters to this app's BasePresenter.
 */
package com.altebex.game.base;

import com.altebex.game.lifecycle.BasePresenter;

public abstract class BaseTitleActivity<T extends BasePresenter> extends com.welvivel.jy.base.BaseTitleActivity<T> {
}
