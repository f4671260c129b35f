/*
 * Shows a case's scene pictures in a vertical list built entirely in code. onCreateView creates a
 * bare RecyclerView, reads the case id from the arguments and requests the picture URLs.
 * sceneCallback then sets an adapter that loads each URL into the row's iv_scene image, or shows
 * the server message or a network error.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.realscene;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rx.android.jamspeedlibrary.utils.T;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonRecyclerAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.RecyclerViewHolder;
import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.utils.base.fragment.BaseFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 案例详情 - 现场实景: the case's scene pictures, one under another.
 */
public class RealSceneFragment extends BaseFragment {
    private RecyclerView mRecyclerView;

    /**
     * The case id is stored in the arguments, so onCreateView can read it, including after the
     * fragment is re-created.
     */
    public static RealSceneFragment newInstance(int caseId) {
        Bundle args = new Bundle();
        args.putInt("KEY_CASE_ID", caseId);
        RealSceneFragment fragment = new RealSceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // There is no layout file; this RecyclerView is the fragment's whole view.
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The request is sent each time the view is created, for example on return from the back
        // stack, so the pictures are fetched again each time.
        MyApp.getApiService().getRealScene(getArguments().getInt("KEY_CASE_ID")).enqueue(sceneCallback);
        return mRecyclerView;
    }

    Callback<BaseBean<List<String>>> sceneCallback = new Callback<BaseBean<List<String>>>() {
        @Override
        public void onResponse(Call<BaseBean<List<String>>> call, Response<BaseBean<List<String>>> response) {
            if (response.body().getSucc()) {
                // Each response builds a new adapter, whose convert passes every URL to
                // setImageURL for the row's iv_scene view.
                mRecyclerView.setAdapter(new CommonRecyclerAdapter<String>(response.body().getData(), context, R.layout.item_real_scene) {
                    @Override
                    public void convert(RecyclerViewHolder holder, String url, int position) {
                        holder.setImageURL(R.id.iv_scene, url, mContext);
                    }
                });
            } else {
                T.showShort(context, response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<List<String>>> call, Throwable t) {
            // Only the base network-error display is shown; nothing retries the request.
            showBaseNetConnectError();
        }
    };
}
