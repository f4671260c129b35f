/*
 * Hosts one fragment, chosen by a type passed in the launch intent. start packs the case, user and
 * phase IDs and the type into a nested bundle under the extra "bundle". onCreate reads them back
 * through getDataFromIntent, switches on the type and adds the chosen fragment to the
 * contentFragment container. The user ID is handed to the company fragments as their first
 * argument.
 */
package com.garverix.android.ywmj.client.function.introduction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.function.introduction.company.CompanyIntroductionFragment;
import com.garverix.android.ywmj.client.function.introduction.company.CompanyResumeFragment;
import com.garverix.android.ywmj.client.function.introduction.employee.EmployeeIntroductionFragment;
import com.garverix.android.ywmj.client.utils.ActivityUtils;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

public class IntroductionActivity extends BaseActivity {

    private Fragment mCurrentFragment;
    private TYPE mCurrentType;
    private int mCaseId;
    private int mUserId;
    private int mPhaseId;


    public enum TYPE {
        TYPE_EMPLOYEE_INTRODUCTION, TYPE_COMPANY_INTRODUCTION, TYPE_EMPLOYEE_SHOW, TYPE_COMPANY_SHOW
    }

    /**
     * The keys written here must match the ones read in getDataFromIntent. The type travels as a
     * Serializable, which every Java enum is.
     */
    public static void start(Context context, TYPE type, int caseId, int userId, int phaseId) {
        Intent starter = new Intent(context, IntroductionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_CASE_ID", caseId);
        bundle.putSerializable("KEY_TYPE", type);
        bundle.putInt("KEY_USER_ID", userId);
        bundle.putInt("KEY_PHASE_ID", phaseId);
        starter.putExtra("bundle", bundle);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromIntent();
        // Each introduction type builds its fragment from the IDs, and the company show type needs
        // only the user ID. The phase ID is used only by the employee introduction.
        switch (mCurrentType) {
            case TYPE_EMPLOYEE_INTRODUCTION:
                mCurrentFragment = EmployeeIntroductionFragment.newInstance(mUserId, mCaseId, mPhaseId);
                break;
            case TYPE_COMPANY_INTRODUCTION:
                mCurrentFragment = CompanyIntroductionFragment.newInstance(mUserId, mCaseId);
                break;
            case TYPE_COMPANY_SHOW:
                mCurrentFragment = CompanyResumeFragment.newInstance(mUserId);
                break;
            case TYPE_EMPLOYEE_SHOW:

                break;
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mCurrentFragment, R.id.contentFragment);
    }


    /**
     * Reads the nested bundle written by start, and missing int keys fall back to 0. The type is
     * cast back from its serialized form, so this must run before the switch in onCreate.
     */
    private void getDataFromIntent() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mCaseId = bundle.getInt("KEY_CASE_ID", 0);
        mUserId = bundle.getInt("KEY_USER_ID", 0);
        mPhaseId = bundle.getInt("KEY_PHASE_ID", 0);

        mCurrentType = (TYPE) bundle.getSerializable("KEY_TYPE");
    }

    /**
     * The layout returned here must contain the contentFragment container that onCreate adds the
     * fragment to.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.common_notitle_act;
    }
}
