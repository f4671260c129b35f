/*
 * Pairs an empty view interface with an empty presenter interface, and the view is typed by that
 * presenter.
 */
package com.garverix.android.ywmj.client.function.home;

import com.garverix.android.ywmj.client.BasePresenter;
import com.garverix.android.ywmj.client.BaseView;

public interface HomeContract {
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
