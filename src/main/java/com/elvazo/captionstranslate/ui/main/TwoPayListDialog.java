/*
 * Presents a full-screen, single-choice list of price options and reports the chosen one through
 * the callback. initData fills the adapter and preselects the first entry whose is_top is "1".
 * Tapping a row rewrites every is_top flag so that only that row carries "1", then refreshes the
 * list, which moves the highlight drawn by TwoPayListAdapter. The submit button hands the current
 * selection to the callback without dismissing, and the close button dismisses.
 */
package com.elvazo.captionstranslate.ui.main;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.DialogTwoPayListBinding;

import java.util.List;

import ps.center.centerinterface.bean.PayPage;
import ps.center.views.dialog.BaseDialogVB2;

public class TwoPayListDialog extends BaseDialogVB2<DialogTwoPayListBinding> {
    private List<PayPage.GroupsBean.PriceInfoBean> list;
    /**
     * The option handed to the callback on submit; stays null if no entry is flagged "1" and the
     * user never taps a row.
     */
    private PayPage.GroupsBean.PriceInfoBean data;
    private TwoPayListAdapter twoPayListAdapter;
    private Call call;

    public TwoPayListDialog(@NonNull Context context, List<PayPage.GroupsBean.PriceInfoBean> list) {
        super(context, R.style.dialogBlackBack, R.style.dialogAnimation__down__center);
        this.list = list;
    }

    @Override
    protected DialogTwoPayListBinding getLayout() {
        return DialogTwoPayListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        Window window = this.getWindow();

        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();

            //设置窗口宽高
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(wl);
        }


        twoPayListAdapter = new TwoPayListAdapter(R.layout.item_two_pay);
        binding.list.setAdapter(twoPayListAdapter);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        twoPayListAdapter.setList(list);

        // Picks the first item flagged "1"; later flagged items are ignored for the initial
        // selection.
        for (PayPage.GroupsBean.PriceInfoBean dataBean : twoPayListAdapter.getData()) {
            if (dataBean.is_top.equals("1")) {
                data = dataBean;
                break;
            }
        }
    }

    @Override
    public void setListener() {
        twoPayListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears all flags first so exactly one item ends up flagged, keeping the highlight
            // and the submitted selection in agreement.
            for (PayPage.GroupsBean.PriceInfoBean priceInfoBean : twoPayListAdapter.getData()) {
                priceInfoBean.is_top = "0";
            }
            twoPayListAdapter.getData().get(position).is_top = "1";
            data = twoPayListAdapter.getData().get(position);
            // Refreshes the rows from the adapter's own data so the highlight follows the new
            // flags.
            twoPayListAdapter.setList(twoPayListAdapter.getData());
        });

        binding.submit.setOnClickListener(view -> call.call(data));
        binding.closeBtn.setOnClickListener(view -> dismiss());
    }

    public void setCall(Call call) {
        this.call = call;
    }
}
