// Stand-in for the maker's unpublished utility library: generic RecyclerView adapter.
package com.rx.android.jamspeedlibrary.utils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    private final List<T> mDatas;
    private final int mLayoutId;

    public CommonRecyclerAdapter(List<T> datas, Context context, int layoutId) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void convert(RecyclerViewHolder holder, T t, int position);

    public void addRange(List<T> list) {
        int start = mDatas.size();
        mDatas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.mPosition = position;
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
