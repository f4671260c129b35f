// Stand-in for the maker's unpublished utility library: debug logger.
package com.rx.android.jamspeedlibrary.utils;

import android.util.Log;

public class LogUtil {
    private static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public void debug(String msg) {
        Log.d("LogUtil", msg);
    }
}
