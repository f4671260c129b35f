/*
 * Hosts the brand list screen. start packs a case id and a brand id into the launching Intent, and
 * onCreate reads them back and places a BrandFragment built from them into the contentFragment
 * container. A new fragment is added only when the fragment manager holds none, so a recreated
 * activity keeps its restored fragment instead of stacking a second one.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.utils.ActivityUtils;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

/**
 * 品牌详情
 */

public class BrandDetailActivity extends BaseActivity {
    private static final String KEY_CASE_ID = "KEY_CASE_ID";
    private static final String KEY_BRAND_ID = "KEY_BRAND_ID";
    private int mCaseId;
    private int mBrandId;
    private BrandFragment brandFragment;

    public static void start(Context context, int caseId , int brandId) {
        Intent starter = new Intent(context, BrandDetailActivity.class);
        starter.putExtra(KEY_CASE_ID, caseId);
        starter.putExtra(KEY_BRAND_ID, brandId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_notitle_act;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is built, because newInstance reads mBrandId and mCaseId.
        getDataFromIntent();
        brandFragment = (BrandFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFragment);
        if(brandFragment == null){
            // newInstance takes the brand id first and the case id second, the reverse of start's
            // parameters.
            brandFragment=BrandFragment.newInstance(mBrandId,mCaseId);
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), brandFragment,
                    R.id.contentFragment);
        }

    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        // A missing extra reads as 0 for either id.
        mBrandId = intent.getIntExtra(KEY_BRAND_ID, 0);
        mCaseId = intent.getIntExtra(KEY_CASE_ID, 0);
    }


}
