// Stand-in for the maker's framework class ps.center.views.dialog.loading.LoadingDialog2: a plain
// "加载中…" dialog that closes itself after the timeout and then calls the timeout callback.
package ps.center.views.dialog.loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import ps.center.utils.Super;

public class LoadingDialog2 extends Dialog {
    public interface TimeOutListener {
        void timeOut();
    }

    private final Activity activity;
    private final long timeoutMs;
    private final TimeOutListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onTimeout;

    public LoadingDialog2(Activity activity, long timeoutMs, TimeOutListener listener) {
        super(activity);
        this.activity = activity;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        TextView text = new TextView(activity);
        int pad = Super.dp2px(24);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.WHITE);
        text.setText("加载中…");
        setContentView(text);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        super.show();
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, timeoutMs);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(timeout);
        if (isShowing()) {
            super.dismiss();
        }
    }

    private void onTimeout() {
        dismiss();
        if (listener != null) {
            listener.timeOut();
        }
    }
}
