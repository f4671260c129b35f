// Stand-in for the maker's unpublished utility library: screen size helpers.
package com.rx.android.jamspeedlibrary.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void setLayoutScaleByWidth(View view, int width, float scale) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, 0);
        }
        lp.width = width;
        lp.height = (int) (width * scale);
        view.setLayoutParams(lp);
    }
}
