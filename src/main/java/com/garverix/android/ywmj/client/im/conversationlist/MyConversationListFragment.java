/*
 * Lists the user's group conversations. onViewCreated builds one adapter over an empty list, wires
 * row clicks to open the group chat and the add-member button to open AddTeamActivity, and then
 * loads the list. loadConversations is called again each time the fragment is shown after being
 * hidden. conversationListCallback refills the adapter's own list in place and notifies it, or
 * shows the server message or a network error.
 */
package com.garverix.android.ywmj.client.im.conversationlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rx.android.jamspeedlibrary.utils.T;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.ViewHolder;
import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.CreateConversationResult.GroupConversationBean;
import com.garverix.android.ywmj.client.im.conversationlist.add_team.AddTeamActivity;
import com.garverix.android.ywmj.client.utils.StartActivityManager;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "聊天" tab: the user's group conversations, reloaded each time the tab is shown again.
 */
public class MyConversationListFragment extends BaseFragment {
    /**
     * One adapter serves the whole view lifetime; responses refill its data list rather than
     * replacing it.
     */
    private CommonAdapter<GroupConversationBean> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.conversation_list_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with an empty list, so nothing shows until the first response arrives.
        mAdapter = new CommonAdapter<GroupConversationBean>(context, new ArrayList<GroupConversationBean>(), R.layout.item_conversation) {
            @Override
            public void conver(ViewHolder helper, final GroupConversationBean item, int position) {
                helper.setText(R.id.tv_conversation_name, item.getName());
                // A new listener is set on each bind and captures the item bound now, so a
                // recycled row acts on the conversation it currently shows.
                helper.getView(R.id.btn_add_member).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AddTeamActivity takes an int, so the id is cast here, while the chat
                        // start below passes the same id as a string.
                        AddTeamActivity.start(context, (int) item.getId());
                    }
                });
            }
        };
        ListView lvConversation = view.findViewById(R.id.lv_conversation);
        lvConversation.setAdapter(mAdapter);
        lvConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView has no header rows here, so the click position indexes the adapter
                // data directly.
                GroupConversationBean item = mAdapter.getItem(position);
                StartActivityManager.startConversation(context, String.valueOf(item.getId()), item.getName());
            }
        });
        loadConversations();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a show or hide transaction toggles this fragment, for example
        // when switching tabs; the list is reloaded only when it becomes visible.
        if (!hidden) {
            loadConversations();
        }
    }

    private void loadConversations() {
        MyApp.getApiService().getConversationList().enqueue(conversationListCallback);
    }

    Callback<BaseBean<List<GroupConversationBean>>> conversationListCallback = new Callback<BaseBean<List<GroupConversationBean>>>() {
        @Override
        public void onResponse(Call<BaseBean<List<GroupConversationBean>>> call, Response<BaseBean<List<GroupConversationBean>>> response) {
            if (response.body().getSucc()) {
                // The adapter's own list object is cleared and refilled, then notified. With three
                // old conversations and two new ones, exactly the two new ones remain.
                mAdapter.getmDatas().clear();
                mAdapter.getmDatas().addAll(response.body().getData());
                mAdapter.notifyDataSetChanged();
            } else {
                T.showShort(context, response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<List<GroupConversationBean>>> call, Throwable t) {
            // Only the base network-error display is shown; the previous list stays in place.
            showBaseNetConnectError();
        }
    };
}
