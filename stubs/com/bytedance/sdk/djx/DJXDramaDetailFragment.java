// Stand-in for the drama SDK's drama detail page: shows one drama and its current episode (a cover-coloured block
// instead of video), a next-episode button and the episode panel. Moving to a locked episode runs the config's
// unlock listener: unlockFlowStart, then the callback's onConfirm unlocks episodes (or not), then unlockFlowEnd.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

public class DJXDramaDetailFragment extends Fragment {
    DJXWidgetDramaDetailParams params;
    private DJXDrama drama;
    private TextView episodeText, screen, note;
    private LinearLayout panel;

    private int dp(int v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(page);
        if (params != null && DJXSdk.isInitOk()) {
            for (DJXDrama d : DJXSdk.dramas()) {
                if (d.id == params.dramaId) drama = d;
            }
        }
        if (drama == null) {
            page.addView(text("短剧不存在", 15, Color.DKGRAY));
            return scroll;
        }
        DJXDramaDetailConfig config = params.config;
        page.setPadding(dp(12), dp(config.topOffset), dp(12), dp(12));
        TextView title = text(drama.title, 20, Color.BLACK);
        episodeText = text("", 14, Color.DKGRAY);
        if (!config.hideTopInfo) {
            page.addView(title);
            page.addView(episodeText);
        }
        screen = text("", 18, Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setBackgroundColor(DJXDramaListFragment.color(drama.coverColor));
        page.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
        if (!config.hideBottomInfo) page.addView(text(drama.desc, 14, Color.GRAY));
        Button next = new Button(requireContext());
        next.setText("下一集");
        next.setOnClickListener(v -> next());
        page.addView(next);
        note = text("", 14, Color.rgb(0xC6, 0x28, 0x28));
        page.addView(note);
        panel = new LinearLayout(requireContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        page.addView(panel);
        render();
        go(Math.max(1, Math.min(params.index, drama.total)));
        return scroll;
    }

    private void next() {
        if (drama.index >= drama.total) {
            DJXSdk.toast(requireContext(), "已是最后一集");
            return;
        }
        if (params.config.listener != null) params.config.listener.onDJXVideoCompletion(extra());
        go(drama.index + 1);
    }

    /** Plays episode, or runs the unlock flow when it is locked. */
    private void go(int episode) {
        if (!DJXSdk.isLocked(drama, episode)) {
            drama.index = episode;
            note.setText("");
            render();
            return;
        }
        DJXDramaDetailConfig config = params.config;
        if (config.unlockListener == null) {
            note.setText("第 " + episode + " 集需要解锁");
            render();
            return;
        }
        if (config.listener != null) config.listener.onUnlockDialogAction(String.valueOf(drama.id), extra());
        DJXDrama target = copy(episode);
        config.unlockListener.unlockFlowStart(target, info -> {
            boolean unlocked = info != null && !info.cancelled && info.episodeCount > 0;
            if (unlocked) {
                int last = Math.min(drama.total, episode + info.episodeCount - 1);
                Integer before = DJXSdk.unlockedUpTo.get(drama.id);
                DJXSdk.unlockedUpTo.put(drama.id, Math.max(last, before == null ? 0 : before));
            }
            config.unlockListener.unlockFlowEnd(target, unlocked ? IDJXDramaUnlockListener.UnlockErrorStatus.SUCCESS
                    : IDJXDramaUnlockListener.UnlockErrorStatus.CANCELLED, extra());
            if (!isAdded()) return;
            String text = info != null && info.message != null ? info.message
                    : unlocked ? "已解锁第 " + episode + " 集起共 " + info.episodeCount + " 集" : "第 " + episode + " 集未解锁";
            if (info == null || !info.silent) DJXSdk.toast(requireContext(), text);
            if (unlocked) {
                drama.index = episode;
                render();
            }
            note.setText(text);
        }, extra());
    }

    private DJXDrama copy(int episode) {
        DJXDrama d = new DJXDrama();
        d.id = drama.id;
        d.index = episode;
        d.title = drama.title;
        d.total = drama.total;
        d.free = drama.free;
        d.desc = drama.desc;
        d.coverColor = drama.coverColor;
        return d;
    }

    private Map<String, Object> extra() {
        Map<String, Object> m = new HashMap<>();
        m.put("drama_id", drama.id);
        m.put("index", drama.index);
        m.put("from", params.from.name());
        return m;
    }

    private void render() {
        episodeText.setText("第 " + drama.index + " 集 / 共 " + drama.total + " 集");
        screen.setText(drama.title + "\n第 " + drama.index + " 集");
        panel.removeAllViews();
        int perRow = params.config.episodesPerRow;
        LinearLayout row = null;
        for (int e = 1; e <= drama.total; e++) {
            if ((e - 1) % perRow == 0) {
                row = new LinearLayout(requireContext());
                panel.addView(row);
            }
            int episode = e;
            TextView cell = text(DJXSdk.isLocked(drama, e) ? e + "🔒" : String.valueOf(e), 14,
                    e == drama.index ? Color.WHITE : Color.BLACK);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, dp(8), 0, dp(8));
            cell.setBackgroundColor(e == drama.index ? Color.rgb(0x70, 0x5D, 0xEE) : Color.rgb(0xEE, 0xEE, 0xEE));
            cell.setOnClickListener(v -> go(episode));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(dp(2), dp(2), dp(2), dp(2));
            row.addView(cell, lp);
        }
        for (int rest = drama.total % perRow; rest > 0 && rest < perRow; rest++) {
            row.addView(new View(requireContext()), new LinearLayout.LayoutParams(0, 1, 1));
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(requireContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        return t;
    }
}
