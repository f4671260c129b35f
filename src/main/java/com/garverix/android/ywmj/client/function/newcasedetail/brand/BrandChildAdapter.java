/*
 * Binds each BrandBean to a recycler row: the name goes into the text view, the logo URL is loaded
 * into the image view, and that image view is then resized so three logos fit across the screen.
 */
package com.garverix.android.ywmj.client.function.newcasedetail.brand;

import android.content.Context;
import android.widget.ImageView;

import com.rx.android.jamspeedlibrary.utils.ScreenUtils;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonRecyclerAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.RecyclerViewHolder;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.BrandBean;

import java.util.List;

public class BrandChildAdapter extends CommonRecyclerAdapter<BrandBean> {

    public BrandChildAdapter(List<BrandBean> mDatas, Context mContext, int mLayoutId) {
        super(mDatas, mContext, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BrandBean brandBean, int position) {
        holder.setText(R.id.tv_brand_name, brandBean.getName())
                .setImageURL(R.id.iv_brand_icon, brandBean.getLogo(), mContext);
        ImageView brand_icon = holder.getView(R.id.iv_brand_icon);
        //适配图片
        int imgWidth = (ScreenUtils.getScreenWidth() - 144) / 3;
        ScreenUtils.setLayoutScaleByWidth(brand_icon, imgWidth, 0.42f);
    }
}
