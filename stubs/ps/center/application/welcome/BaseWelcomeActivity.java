// Stand-in for the maker's welcome/sign-in screen ps.center.application.welcome.BaseWelcomeActivity
// (sign-in stand-in): signs in a local account (uid made once, kept in Save under "uid"), fetches
// the app config from the business server into BusinessConstant (a failed fetch keeps the saved
// one), then hands over to preInitAndGoNextPager; its NextAction opens setMainActivityClass() once.
package ps.center.application.welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.security.SecureRandom;

import ps.center.business.BusinessConstant;
import ps.center.business.bean.config.AppConfig;
import ps.center.business.http.base.BusHttp;
import ps.center.library.http.base.Result;
import ps.center.utils.Save;
import ps.center.views.activity.BaseActivityVB;

public abstract class BaseWelcomeActivity extends AppCompatActivity {
    private boolean gone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.WHITE);
        text.setText(getApplicationInfo().loadLabel(getPackageManager()));
        setContentView(text);

        signIn();
        BusHttp.config().getAppConfig(new Result<AppConfig>() {
            @Override
            public void success(AppConfig config) {
                BusinessConstant.setConfig(config);
            }

            @Override
            public void err(int code, String msg) {
                super.err(code, msg);
                next();
            }

            @Override
            public void end() {
                next();
            }
        });
    }

    private static void signIn() {
        if (Save.instance.getLong("uid", 0) <= 0) {
            long uid = 100000L + new SecureRandom().nextInt(900000000);
            Save.instance.put("uid", uid);
        }
    }

    private void next() {
        if (!isFinishing()) {
            preInitAndGoNextPager(this::go);
        }
    }

    private void go() {
        if (gone || isFinishing()) {
            return;
        }
        gone = true;
        startActivity(new Intent(this, setMainActivityClass()));
        finish();
    }

    protected abstract Class<? extends BaseActivityVB<? extends ViewBinding>> setMainActivityClass();

    protected void preInitAndGoNextPager(NextAction nextAction) {
        nextAction.go();
    }
}
