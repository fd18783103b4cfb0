// Stand-in for the maker's framework class ps.center.library.http.base.BaseResponse: the business
// server's JSON envelope {code, msg, data}; code 200 is success.
package ps.center.library.http.base;

public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
