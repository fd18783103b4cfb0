// Stand-in for the maker's framework class ps.center.views.activity.LoadingBaseActivity: a
// BaseActivityVB that can show and hide a loading dialog.
package ps.center.views.activity;

import androidx.viewbinding.ViewBinding;

import ps.center.views.dialog.loading.LoadingDialog2;

public abstract class LoadingBaseActivity<B extends ViewBinding> extends BaseActivityVB<B> {
    private LoadingDialog2 loading;

    public void showLoading() {
        if (loading == null) {
            loading = new LoadingDialog2(this, 30000L, () -> {
            });
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
