// Stand-in for the maker's account page ps.center.application.mine.MineFragment (sign-in
// stand-in): a plain page showing the signed-in account's id and whether it is VIP.
package ps.center.application.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ps.center.application.config.ApplicationConfig;
import ps.center.centerinterface.bean.User;
import ps.center.centerinterface.constant.CenterConstant;
import ps.center.utils.Super;

public class MineFragment extends Fragment {
    private TextView account;
    private TextView vip;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Super.dp2px(24);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(color("minePageThemeColor", Color.WHITE));
        account = new TextView(requireContext());
        vip = new TextView(requireContext());
        for (TextView t : new TextView[]{account, vip}) {
            t.setTextSize(16);
            t.setTextColor(color("mineNicknameColor", Color.BLACK));
            t.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(t);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = CenterConstant.getUser();
        account.setText(user == null ? "未登录" : "账号ID：" + user.uid);
        vip.setText(user != null && user.isVip ? "会员：VIP" : "会员：非会员");
    }

    private static int color(String name, int def) {
        Object value = ApplicationConfig.get(name);
        try {
            return value instanceof String ? Color.parseColor((String) value) : def;
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
