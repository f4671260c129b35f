/*
 * Common presenter contract: a view calls start() after building the presenter, and start() begins
 * its first load.
 */
package com.garverix.android.ywmj.client;

public interface BasePresenter {
    void start();
}
