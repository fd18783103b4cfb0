// Stand-in for the maker's framework class ps.center.views.fragment.BaseFragmentVB: an androidx
// Fragment whose view is the binding getLayout() returns, then initData(BundleGet) and setListener().
package ps.center.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragmentVB<B extends ViewBinding> extends Fragment {
    protected B binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getLayout();
        return binding == null ? null : binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(new BundleGet(getArguments()));
        setListener();
    }

    protected abstract B getLayout();

    protected abstract void initData(BundleGet bundleGet);

    protected void setListener() {
    }
}
