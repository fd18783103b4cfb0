// Stand-in for the drama SDK's draw and drama-home pages: a plain list of the data file's dramas; tapping one tells
// the home listener and calls the enter delegate with the drama and its episode. The draw page (a feed) also plays
// its first drama's episodes in place, as a detail page with the draw params' detail config.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DJXDramaListFragment extends Fragment {
    IDJXDramaDetailDelegate enterDelegate;
    IDJXDramaHomeListener homeListener;
    DJXDramaDetailConfig feedConfig;
    private static final int FEED_PLAYER_ID = 0x00DA0001;
    int topOffset, titleTopMargin, bottomOffset;
    boolean showTitle, showBack, showClose;
    long topDramaId;
    View.OnClickListener closeListener;

    private int dp(int v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        page.setPadding(dp(12), dp(topOffset), dp(12), dp(bottomOffset));
        if (showBack || showClose) {
            Button b = new Button(requireContext());
            b.setText(showBack ? "返回" : "关闭");
            b.setOnClickListener(v -> {
                if (showClose && closeListener != null) closeListener.onClick(v);
                else requireActivity().onBackPressed();
            });
            page.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (showTitle) {
            TextView title = text("短剧", 20, Color.BLACK);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(titleTopMargin);
            page.addView(title, lp);
        }
        ScrollView scroll = new ScrollView(requireContext());
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (!DJXSdk.isInitOk()) {
            list.addView(text("短剧服务未初始化", 15, Color.DKGRAY));
            return page;
        }
        List<DJXDrama> dramas = DJXSdk.dramas();
        for (int i = 0; i < dramas.size(); i++) {
            if (dramas.get(i).id == topDramaId) dramas.add(0, dramas.remove(i));
        }
        if (feedConfig != null && !dramas.isEmpty()) {
            FrameLayout player = new FrameLayout(requireContext());
            player.setId(FEED_PLAYER_ID);
            list.addView(player);
            if (getChildFragmentManager().findFragmentById(FEED_PLAYER_ID) == null) {
                DJXDramaDetailFragment f = new DJXDramaDetailFragment();
                f.params = DJXWidgetDramaDetailParams.obtain(dramas.get(0).id, 1, feedConfig);
                getChildFragmentManager().beginTransaction().add(FEED_PLAYER_ID, f).commit();
            }
        }
        for (DJXDrama drama : dramas) list.addView(row(drama));
        if (dramas.isEmpty()) list.addView(text("暂无短剧", 15, Color.DKGRAY));
        return page;
    }

    private View row(DJXDrama drama) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(8), 0, dp(8));
        View cover = new View(requireContext());
        cover.setBackgroundColor(color(drama.coverColor));
        row.addView(cover, new LinearLayout.LayoutParams(dp(60), dp(80)));
        LinearLayout info = new LinearLayout(requireContext());
        info.setOrientation(LinearLayout.VERTICAL);
        info.setPadding(dp(12), 0, 0, 0);
        info.addView(text(drama.title, 17, Color.BLACK));
        info.addView(text("共 " + drama.total + " 集 · 前 " + drama.free + " 集免费", 13, Color.DKGRAY));
        info.addView(text(drama.desc, 13, Color.GRAY));
        row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.setOnClickListener(v -> {
            if (homeListener != null) {
                Map<String, Object> extra = new HashMap<>();
                extra.put("drama_id", drama.id);
                homeListener.onItemClick(drama, extra);
            }
            if (enterDelegate != null) enterDelegate.onEnter(requireContext(), drama, drama.index);
        });
        return row;
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(requireContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        return t;
    }

    static int color(String s) {
        try {
            return Color.parseColor(s);
        } catch (RuntimeException e) {
            return Color.LTGRAY;
        }
    }
}
