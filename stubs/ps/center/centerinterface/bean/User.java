// Stand-in for the maker's sign-in account bean: the local account made by the sign-in stand-in.
// isVip starts false and nothing outside tests sets it.
package ps.center.centerinterface.bean;

public class User {
    public long uid;
    public String nickname;
    public boolean isVip;

    public User(long uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }
}
