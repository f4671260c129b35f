/*
 * Reuses the option adapter's name binding and selection highlight with the cost cell layout,
 * which must also contain a tv_nav_name view.
 */
package com.garverix.android.ywmj.client.function.mainfunction;

import android.content.Context;

import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.CaseTypeEnum;

import java.util.List;

/**
 * The drawer's cost options as grid cells.
 */
public class NewCostAdapter extends NewCaseTypeAdapter {
    public NewCostAdapter(List<CaseTypeEnum> datas, Context context) {
        super(datas, context, R.layout.item_nav_cost);
    }
}
