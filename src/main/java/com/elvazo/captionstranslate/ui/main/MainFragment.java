/*
 * Main screen. A two-page pager holds the caption and voice translation fragments; swiping is off
 * and two buttons switch pages. Below it, a horizontal list of four drama types controls a list of
 * videos fetched over Http for the selected type. Type taps and video taps each run an ad rule
 * first. A video tap then opens VideoDetailsActivity with that video and selectedType. The
 * fragment also listens to DataChangeManager and re-checks the banner when a type-1 change
 * arrives.
 */
package com.elvazo.captionstranslate.ui.main;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.FragmentMainBinding;
import com.elvazo.captionstranslate.http.Http;
import com.elvazo.captionstranslate.model.VideoDetails;

import java.util.ArrayList;
import java.util.List;

import ps.center.adsdk.adm.RuleManager;
import ps.center.adsdk.adm.rule.RulePlayListener;
import ps.center.adsdk.adm.rule.Scenes;
import ps.center.library.http.base.Result;
import ps.center.utils.ToastUtils;
import ps.center.views.DataChanger.DataChangeCallBack;
import ps.center.views.DataChanger.DataChangeManager;
import ps.center.views.fragment.BundleGet;
import ps.center.views.fragment.LoadingBaseFragment;

/**
 * 主界面
 */
public class MainFragment extends LoadingBaseFragment<FragmentMainBinding> implements DataChangeCallBack {


    @Override
    protected FragmentMainBinding getLayout() {
        return FragmentMainBinding.inflate(getLayoutInflater());
    }


    private TranslatePagerAdapter translatePagerAdapter;

    private VideoTypeAdapter videoTypeAdapter;

    private VideoDetailsAdapter videoDetailsAdapter;

    private String selectedType;

    @Override
    protected void initData(BundleGet bundleGet) {
        // These instances are created once and returned as they are by the pager adapter. Page 0
        // is caption translation and page 1 is voice translation.
        List<Fragment> list = new ArrayList<>();
        list.add(new ZmTranslateFragment());
        list.add(new VoiceTranslateFragment());

        // The pager is set up only while the fragment is attached to an activity. If it isn't, the
        // pager has no adapter.
        if(getActivity() != null){
            translatePagerAdapter = new TranslatePagerAdapter(this, list);
            binding.viewPager.setAdapter(translatePagerAdapter);
            // Swiping is disabled, so pages change only through the two buttons below.
            binding.viewPager.setUserInputEnabled(false);
        }


        videoTypeAdapter = new VideoTypeAdapter(R.layout.item_main_type);
        binding.type.setAdapter(videoTypeAdapter);
        binding.type.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        List<String> videoTypes = new ArrayList<>();
        videoTypes.add("韩剧");
        videoTypes.add("日剧");
        videoTypes.add("美剧");
        videoTypes.add("泰剧");

        videoTypeAdapter.setList(videoTypes);
        // The first tab is highlighted before its data arrive. The later success callback sets it
        // again.
        videoTypeAdapter.setSelect(0);

        // selectedType must follow the selected tab because it is passed with the details intent.
        selectedType = videoTypes.get(0);

        videoDetailsAdapter = new VideoDetailsAdapter(R.layout.item_main_video);

        binding.list.setAdapter(videoDetailsAdapter);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        // The first load does not call showLoading. Its callback still calls dismissLoading.
        getVideoData(videoTypes.get(0));



        // Type-1 changes reach change below.
        DataChangeManager.get().registerChangCallBack(this);

        showAd();
    }

    @Override
    protected void setListener() {
        // Swapping the background image shows which page is active; index 0 is the caption
        // translation page.
        binding.zmTranslateBtn.setOnClickListener(view -> {
            binding.translateSwitchLayout.setBackgroundResource(R.mipmap.main_translate_switch);
            binding.viewPager.setCurrentItem(0);
        });

        binding.voiceTranslateBtn.setOnClickListener(view -> {
            binding.translateSwitchLayout.setBackgroundResource(R.mipmap.main_translate_switch2);
            binding.viewPager.setCurrentItem(1);
        });

        videoTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The request starts only inside the ad rule's callback. The tab and selectedType follow
            // when the type's rows arrive, so on an error they stay on the rows shown.
            RuleManager.get().executeRule(getActivity(), Scenes.Scenes_30, () -> {
                showLoading();
                // The type is read from the adapter when the rule's callback runs, using the
                // tapped position.
                getVideoData(videoTypeAdapter.getItem(position));

            });

        });

        videoDetailsAdapter.setOnItemClickListener((adapter, view, position) -> {
            RuleManager.get().executeRule(getActivity(), Scenes.Scenes_38, () -> {
                // The tapped video is read when the rule's callback runs. It is passed as the
                // videoDetails extra together with the type currently listed.
                VideoDetails videoDetails = videoDetailsAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                intent.putExtra("videoDetails", videoDetails);
                intent.putExtra("type", selectedType);
                startActivity(intent);
            });

        });
    }

    /**
     * On an error, loading is dismissed and the server message is toasted, leaving the list, tab
     * and selectedType unchanged.
     */
    private void getVideoData(String type){
        Http.get().getVideoDetails(type, new Result<List<VideoDetails>>() {
            @Override
            public void success(List<VideoDetails> videoDetails) {
                // Only success replaces the list and moves the selection and selectedType to the
                // type.
                videoDetailsAdapter.setList(videoDetails);
                selectedType = type;
                // The tab is found by its name. For example, "日剧" is at position 1 in the type
                // list.
                videoTypeAdapter.setSelect(videoTypeAdapter.getItemPosition(type));

                dismissLoading();
            }

            @Override
            public void err(int code, String msg) {
                dismissLoading();
                ToastUtils.show(msg);
            }
        });
    }


    @Override
    public void change(int type, Object value) {
        // Only change type 1 is handled; any other value is ignored.
        if(type == 1){
            showAd();
        }
    }

    /**
     * Posted so the check runs once adLayout is laid out. If banners are allowed, the Scenes_22
     * rule fills adLayout. Otherwise the layout is cleared and hidden.
     */
    private void showAd(){
        binding.adLayout.post(() -> {

            if(RuleManager.get().isShowBannerAd()){
                RuleManager.get().executeRule(getActivity(), binding.adLayout, Scenes.Scenes_22, new RulePlayListener() {
                    @Override
                    public void onSuccess() {

                    }
                });
            }
            else{
                binding.adLayout.removeAllViews();
                binding.adLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones. The count is the
     * list size, which is 2 here.
     */
    private static class TranslatePagerAdapter extends FragmentStateAdapter{
        private final List<Fragment> fragments;

        public TranslatePagerAdapter(@NonNull Fragment fragment, List<Fragment> list) {
            super(fragment);

            fragments = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
