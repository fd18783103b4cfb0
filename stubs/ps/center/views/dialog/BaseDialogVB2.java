// Stand-in for the maker's framework class ps.center.views.dialog.BaseDialogVB2: a Dialog whose
// content is the view binding getLayout() returns; on creation it runs initData() then setListener().
package ps.center.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class BaseDialogVB2<B extends ViewBinding> extends Dialog {
    public B binding;

    public interface Call {
        void call(Object o);
    }

    public BaseDialogVB2(@NonNull Context context) {
        super(context);
    }

    public BaseDialogVB2(@NonNull Context context, int themeStyle, int animStyle) {
        super(context, themeStyle);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(animStyle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getLayout();
        setContentView(binding.getRoot());
        initData();
        setListener();
    }

    protected abstract B getLayout();

    protected abstract void initData();

    public void setListener() {
    }
}
