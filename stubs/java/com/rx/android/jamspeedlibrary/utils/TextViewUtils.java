// Stand-in for the maker's unpublished utility library: compound drawable helpers.
package com.rx.android.jamspeedlibrary.utils;

import android.content.Context;
import android.widget.TextView;

public class TextViewUtils {
    public static void setDrawableToTop(Context context, TextView tv, int res) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
    }

    public static void setDrawableToLeftAndRight(Context context, TextView tv, int left, int right) {
        tv.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
    }
}
