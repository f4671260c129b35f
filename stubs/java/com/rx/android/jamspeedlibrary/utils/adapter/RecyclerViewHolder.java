// Stand-in for the maker's unpublished utility library: RecyclerView item holder.
package com.rx.android.jamspeedlibrary.utils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    // Position in the owning adapter's data, set on each bind.
    int mPosition;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = mViews.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            mViews.put(id, v);
        }
        return (V) v;
    }

    public RecyclerViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public RecyclerViewHolder setImageURL(int id, String url, Context context) {
        Glide.with(context).load(url).into((ImageView) getView(id));
        return this;
    }

    public RecyclerViewHolder setOnItemClickListener(final OnItemCliceListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(v, mPosition);
            }
        });
        return this;
    }

    public interface OnItemCliceListener {
        void itemClick(View itemView, int position);
    }
}
