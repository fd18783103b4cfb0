// Stand-in for the maker's framework class ps.center.views.activity.IntentGet: wraps the intent
// that started a BaseActivityVB screen (handed to initData).
package ps.center.views.activity;

import android.content.Intent;

public class IntentGet {
    private final Intent intent;

    public IntentGet(Intent intent) {
        this.intent = intent;
    }
}
