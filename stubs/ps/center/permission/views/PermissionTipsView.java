// Stand-in for the maker's view ps.center.permission.views.PermissionTipsView: a plain text bar
// for layouts that tells the user why a permission is being asked for.
package ps.center.permission.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class PermissionTipsView extends TextView {
    public PermissionTipsView(Context context) {
        this(context, null);
    }

    public PermissionTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.parseColor("#E6333333"));
        setTextColor(Color.WHITE);
        setText("权限申请说明：需要录音、悬浮窗或文件读取权限才能使用此功能，请在弹窗中选择允许。");
    }
}
