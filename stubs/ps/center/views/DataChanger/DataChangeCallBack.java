// Stand-in for the maker's framework interface ps.center.views.DataChanger.DataChangeCallBack:
// receives the (type, value) events that DataChangeManager sends.
package ps.center.views.DataChanger;

public interface DataChangeCallBack {
    void change(int type, Object value);
}
