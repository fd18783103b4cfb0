// Stand-in for the maker's framework class ps.center.views.dialog.BaseDialog: a Dialog whose
// content is the layout id getLayout() returns; on creation it runs initView() then initData().
package ps.center.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeStyle, int animStyle) {
        super(context, themeStyle);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(animStyle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initView();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();
}
