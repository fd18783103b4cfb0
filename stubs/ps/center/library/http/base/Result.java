// Stand-in for the maker's framework class ps.center.library.http.base.Result: the callback a
// request reports to; success, err and end all have defaults (err logs), so callers override any.
package ps.center.library.http.base;

import ps.center.utils.LogUtils;

public abstract class Result<T> {
    public void success(T t) {
    }

    public void err(int code, String msg) {
        LogUtils.e("Result.err %s: %s", code, msg);
    }

    public void end() {
    }
}
