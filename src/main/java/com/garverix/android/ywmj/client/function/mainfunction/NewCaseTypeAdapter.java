/*
 * Binds each CaseTypeEnum's name into a text row, drawing the row at the selected index in the
 * accent colour and every other row in color_whide. setSelected moves the highlight and redraws
 * the list, and getSelectorId returns the id of the highlighted option.
 */
package com.garverix.android.ywmj.client.function.mainfunction;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.CaseTypeEnum;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.ViewHolder;

import java.util.List;

/**
 * The drawer's option list; the selected row shows in the accent colour.
 */
public class NewCaseTypeAdapter extends CommonAdapter<CaseTypeEnum> {
    /**
     * Index into the adapter's data; it starts at 0, so the first option is highlighted before any
     * choice is made.
     */
    private int selected;

    public NewCaseTypeAdapter(List<CaseTypeEnum> datas, Context context) {
        this(datas, context, R.layout.item_nav_type);
    }

    /**
     * Lets subclasses supply their own row layout, which must still contain tv_nav_name because
     * conver looks it up.
     */
    protected NewCaseTypeAdapter(List<CaseTypeEnum> datas, Context context, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void conver(ViewHolder helper, CaseTypeEnum item, int position) {
        TextView name = helper.getView(R.id.tv_nav_name);
        name.setText(item.getName());
        name.setTextColor(ContextCompat.getColor(mContext, position == selected ? R.color.colorAccent : R.color.color_whide));
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public int getSelectorId() {
        // Reads the item by position, so selected must lie within the current data.
        return getItem(selected).getId();
    }
}
