/*
 * Feeds a list of cost entries to an AdapterView and alternates two row layouts by position.
 * getView picks the layout through getItemViewType and inflates a layout and tags it with a holder
 * only when no recycled view is passed. It then writes the cost type and amount in 万元 into the
 * single text view and sets an icon chosen by the entry's id above that text. Both holders bind
 * the same tv_fwgz id, so the two sides differ only in their layout files.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.infomation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rx.android.jamspeedlibrary.utils.TextViewUtils;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.DetailInfoBean;

import java.util.List;

public class CostAdapter extends BaseAdapter {
    private Context context;
    private List<DetailInfoBean.CostsBean> data;
    public static final int TYPE_LEFT = 1;
    public static final int TYPE_RIGHT = 2;
    /**
     * Looked up by cost id minus one, so ids 1 through 8 map to these eight icons in order. Id 1
     * gives the first icon, id 8 the last, and any other id throws ArrayIndexOutOfBoundsException.
     */
    private int[] costIcon = {R.mipmap.work_data_price_fwsj , R.mipmap.work_data_price_fwgz,
    R.mipmap.work_data_price_sssb , R.mipmap.work_data_price_jczx ,R.mipmap.work_data_price_zycl ,
    R.mipmap.work_data_price_jjjd , R.mipmap.work_data_price_djsp ,R.mipmap.work_data_price_qtzj};
    public CostAdapter(List<DetailInfoBean.CostsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions take the right layout and odd positions the left: position 0 gives
        // TYPE_RIGHT (2), and position 1 gives TYPE_LEFT (1).
        return position%2 ==0? TYPE_RIGHT : TYPE_LEFT;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter requires every view type to be below this count, so the type value 2 needs a
        // count of at least 3, even though only two types occur.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        DetailInfoBean.CostsBean costsBean = data.get(position);

        switch (type){
            case TYPE_LEFT:
                // A recycled convertView is handed back only for the same view type, so its tag is
                // already a LeftViewHolder and the cast below holds.
                if(convertView == null){
                    convertView= LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_detail_info_cost,parent,false);
                    LeftViewHolder leftViewHolder = new LeftViewHolder(convertView);
                    convertView.setTag(leftViewHolder);
                }
                LeftViewHolder leftViewHolder = (LeftViewHolder) convertView.getTag();
                initLeftView(leftViewHolder,costsBean);


                break;
            case TYPE_RIGHT:
                if(convertView == null){
                    convertView= LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_detail_info_cost_right,parent,false);
                    RightViewHolder rightViewHolder = new RightViewHolder(convertView);
                    convertView.setTag(rightViewHolder);
                }
                // As with the left branch, recycling by type guarantees this tag is a
                // RightViewHolder.
                RightViewHolder rightViewHolder = (RightViewHolder) convertView.getTag();
                initRightView(rightViewHolder,costsBean);

                break;
        }
        return convertView;
    }

    private void initRightView(RightViewHolder rightViewHolder, DetailInfoBean.CostsBean costsBean) {
        // For example, a cost type "A" with a cost of 12.5 gives "A  12.5万元", with two spaces
        // between the parts.
        rightViewHolder.tvFwgz.setText(costsBean.getCostType()+"  "+costsBean.getCost()+"万元");
        TextViewUtils.setDrawableToTop(context,rightViewHolder.tvFwgz,costIcon[costsBean.getId()-1]);
    }

    private void initLeftView(LeftViewHolder leftViewHolder, DetailInfoBean.CostsBean costsBean) {
        leftViewHolder.tvFwgz.setText(costsBean.getCostType()+"  "+costsBean.getCost()+"万元");
        TextViewUtils.setDrawableToTop(context,leftViewHolder.tvFwgz,costIcon[costsBean.getId()-1]);

    }

    /**
     * Stored as the row's tag, so a recycled row reuses its bound text view without looking it up
     * again.
     */
    static class LeftViewHolder {
        @Bind(R.id.tv_fwgz)
        TextView tvFwgz;

        LeftViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class RightViewHolder {
        @Bind(R.id.tv_fwgz)
        TextView tvFwgz;

        RightViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
