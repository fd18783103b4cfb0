// Stand-in for the maker's framework class ps.center.utils.ui.OnClickListener: a View click
// listener that passes a click to click(View) only when the interval has passed since the last one.
package ps.center.utils.ui;

import android.os.SystemClock;
import android.view.View;

public abstract class OnClickListener implements View.OnClickListener {
    private final long intervalMs;
    private long last = -1;

    public OnClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (last >= 0 && now - last < intervalMs) {
            return;
        }
        last = now;
        click(v);
    }

    public abstract void click(View v);
}
