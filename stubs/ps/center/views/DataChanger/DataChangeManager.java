// Stand-in for the maker's framework class ps.center.views.DataChanger.DataChangeManager: an
// in-process event bus; change(type, value) reaches every registered callback on the main thread.
package ps.center.views.DataChanger;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DataChangeManager {
    private static final DataChangeManager INSTANCE = new DataChangeManager();
    private final List<DataChangeCallBack> callBacks = new ArrayList<>();

    public static DataChangeManager get() {
        return INSTANCE;
    }

    public synchronized void registerChangCallBack(DataChangeCallBack callBack) {
        if (callBack != null && !callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public synchronized void unregisterChangCallBack(DataChangeCallBack callBack) {
        callBacks.remove(callBack);
    }

    public void change(int type, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(type, value);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(type, value));
        }
    }

    private void deliver(int type, Object value) {
        List<DataChangeCallBack> copy;
        synchronized (this) {
            copy = new ArrayList<>(callBacks);
        }
        for (DataChangeCallBack c : copy) {
            c.change(type, value);
        }
    }
}
