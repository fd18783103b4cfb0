// Stand-in for the maker's framework class ps.center.centerinterface.constant.CenterConstant: the
// signed-in account of the local sign-in stand-in (its uid is kept in Save under "uid"); null
// before sign-in. The account is never VIP by itself.
package ps.center.centerinterface.constant;

import ps.center.centerinterface.bean.User;
import ps.center.utils.Save;

public class CenterConstant {
    private static User user;

    public static synchronized User getUser() {
        long uid = Save.instance.getLong("uid", 0);
        if (uid <= 0) {
            return null;
        }
        if (user == null || user.uid != uid) {
            user = new User(uid, "用户" + uid);
        }
        return user;
    }
}
