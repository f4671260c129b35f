/*
 * Common view contract: a link to the presenter, a network-error hook and hooks to show and hide
 * progress.
 */
package com.garverix.android.ywmj.client;

public interface BaseView<T> {
    void setPresenter(T presenter);

    void showNetConnectError();

    void showProgressBar();

    void dismissProgressBar();
}
