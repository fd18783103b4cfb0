// Stand-in for the maker's framework class ps.center.utils.ActivityStackUtils: keeps the open
// BaseActivityVB screens and finishes all but the ones named.
package ps.center.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackUtils {
    private static final ActivityStackUtils INSTANCE = new ActivityStackUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackUtils getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity(Activity except) {
        finishAllActivityExcept(except, null);
    }

    /** Finishes every kept screen other than {@code except} and the instances of {@code keep}. */
    public void finishAllActivityExcept(Activity except, Class<?> keep) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a != except && (keep == null || !keep.isInstance(a)) && !a.isFinishing()) {
                a.finish();
            }
        }
    }
}
