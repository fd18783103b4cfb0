/*
 * Binds each price option to a list row, filling its two labels and price and choosing a
 * highlighted background for the entry flagged as top.
 */
package com.elvazo.captionstranslate.ui.main;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvazo.captionstranslate.R;

import ps.center.centerinterface.bean.PayPage;

public class TwoPayListAdapter extends BaseQuickAdapter<PayPage.GroupsBean.PriceInfoBean, BaseViewHolder> {
    public TwoPayListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayPage.GroupsBean.PriceInfoBean dataBean) {
        LinearLayout item = holder.getView(R.id.item);
        TextView title = holder.getView(R.id.title);
        TextView desc = holder.getView(R.id.desc);
        TextView price = holder.getView(R.id.price);

        title.setText(dataBean.top_label);
        desc.setText(dataBean.bottom_label);
        // Appends ".00" only when the price string has no decimal point, so "30" shows as ¥30.00
        // while "29.9" stays ¥29.9.
        price.setText("¥" + (dataBean.price.contains(".") ? dataBean.price : dataBean.price + ".00"));
        // The is_top flag is a string; only "1" selects the highlighted drawable, and any other
        // value gets the plain one.
        if (dataBean.is_top.equals("1")) {
            item.setBackgroundResource(R.drawable.two_pay_item_select_02);
        } else {
            item.setBackgroundResource(R.drawable.two_pay_item_select_01);
        }
    }
}
