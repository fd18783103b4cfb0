// Stand-in for the maker's framework class ps.center.views.fragment.LoadingBaseFragment: a
// BaseFragmentVB that can show and hide a loading dialog over its activity.
package ps.center.views.fragment;

import androidx.viewbinding.ViewBinding;

import ps.center.views.dialog.loading.LoadingDialog2;

public abstract class LoadingBaseFragment<B extends ViewBinding> extends BaseFragmentVB<B> {
    private LoadingDialog2 loading;

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loading == null) {
            loading = new LoadingDialog2(getActivity(), 30000L, () -> {
            });
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        super.onDestroyView();
    }
}
