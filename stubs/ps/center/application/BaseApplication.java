// Stand-in for the maker's framework class ps.center.application.BaseApplication: the app's
// Application base; sets up Super with the application context.
package ps.center.application;

import android.app.Application;

import ps.center.utils.Super;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Super.init(this);
    }
}
