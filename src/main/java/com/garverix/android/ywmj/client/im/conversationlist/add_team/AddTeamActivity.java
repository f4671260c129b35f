/*
 * Hosts the add-team screen. start() puts the session id into the intent extra, and onCreate reads
 * it back and places an AddTeamFragment built with that id into the content container.
 * getSessionId reads the same key string that start() writes, so changing the key in one place
 * breaks the other.
 */
package com.garverix.android.ywmj.client.im.conversationlist.add_team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.utils.ActivityUtils;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

public class AddTeamActivity extends BaseActivity {
    private int mSessionId;

    public static void start(Context context, int sessionId){
        Intent starter = new Intent(context, AddTeamActivity.class);
        starter.putExtra("KEY_SESSION_ID", sessionId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_notitle_act;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionId = getSessionId();
        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is created and added only when the container holds none.
        AddTeamFragment addTeamFragment = (AddTeamFragment) getSupportFragmentManager().findFragmentById(R.id.contentFragment);
        if (addTeamFragment == null) {
            addTeamFragment = AddTeamFragment.newInstance(mSessionId);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), addTeamFragment, R.id.contentFragment);
        }
    }

    public int getSessionId() {
        return getIntent().getIntExtra("KEY_SESSION_ID", 0);
    }
}
