// Stand-in for the maker's framework class ps.center.views.activity.BaseActivityVB: an
// AppCompatActivity whose content is the view binding getLayout() returns (none when it returns
// null), then initData(IntentGet) and setListener(); kept in ActivityStackUtils while alive.
package ps.center.views.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import ps.center.utils.ActivityStackUtils;

public abstract class BaseActivityVB<B extends ViewBinding> extends AppCompatActivity {
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackUtils.getInstance().add(this);
        binding = getLayout();
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        initData(new IntentGet(getIntent()));
        setListener();
    }

    protected abstract B getLayout();

    protected abstract void initData(IntentGet intent);

    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        ActivityStackUtils.getInstance().remove(this);
        super.onDestroy();
    }
}
