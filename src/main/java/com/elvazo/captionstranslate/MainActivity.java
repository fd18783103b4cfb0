/*
 * Hosts the app's tabbed main screen and the way into short dramas. initData builds the pages and
 * the tab bar, then sends a session with no user back to WelcomeActivity. Otherwise it schedules
 * follow-up work on the main looper: a second activity-stack cleanup, the update check and a chain
 * of ad rules. Each Tab holds its fragment and its look, and PageAdapter and TabListAdapter read
 * the same list, so tab index and page index match. The optional drama tab depends on the
 * "ability" bean saved by WelcomeActivity. Opening a drama goes through FreeManager, which opens
 * either DramaDetailActivity, with the drama as Gson JSON, or the pay page.
 */
package com.elvazo.captionstranslate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.elvazo.captionstranslate.databinding.ActivityMainBinding;
import com.elvazo.captionstranslate.model.Ability;
import com.elvazo.captionstranslate.ui.main.MainFragment;
import com.elvazo.captionstranslate.ui.video.DramaDetailActivity;
import com.elvazo.captionstranslate.ui.video.VideoFragment;
import com.elvazo.captionstranslate.utils.DefaultDramaUnlockListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ps.center.adsdk.adm.RuleManager;
import ps.center.adsdk.adm.rule.Scenes;
import ps.center.application.manager.PayManager;
import ps.center.application.mine.MineFragment;
import ps.center.business.BusinessConstant;
import ps.center.business.bean.config.AppConfig;
import ps.center.business.utils.free.FreeManager;
import ps.center.centerinterface.constant.CenterConstant;
import ps.center.update.AppUpdateManager;
import ps.center.utils.ActivityStackUtils;
import ps.center.utils.Save;
import ps.center.views.activity.IntentGet;
import ps.center.views.activity.LoadingBaseActivity;

public class MainActivity extends LoadingBaseActivity<ActivityMainBinding> {
    /**
     * Stays null unless showDJ creates a drama widget fragment; initPageData adds the drama tab
     * only when it is set.
     */
    Fragment djFragment;
    int FREE_SET;
    /**
     * Unlock count from the saved ability bean. showDJ sets it before either widget builder runs,
     * because both pass it into DefaultDramaUnlockListener when they build the config.
     */
    int LOCK_SET;
    /**
     * Set to 1 for table type "1" and 3 for "5"; otherwise it keeps the int default 0.
     */
    int CHANNEL;

    @Override
    protected ActivityMainBinding getLayout() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(IntentGet extras) {
        // Repeated 200 ms later below, so anything added to the activity stack between the two
        // calls is handled as well.
        ActivityStackUtils.getInstance().finishAllActivity(MainActivity.this);
        // Runs before the user check, so the pages and tab bar are built even when the activity is
        // about to finish and hand over to WelcomeActivity.
        initPageData();
        // With no logged-in user, the rest of setup is skipped, including every delayed task
        // below.
        if (CenterConstant.getUser() == null) {
            startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
            finish();
            return;
        }

        FreeManager.get().setDialogColors("#FFFFFF", "#333333", "#333333", "#4CC0FF", "#FFFFFF");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ActivityStackUtils.getInstance().finishAllActivity(MainActivity.this);
        }, 200);

        // The update check waits 500 ms. getUpdate dereferences the server config and the current
        // user, so both must be non-null by then.
        new Handler(Looper.getMainLooper()).postDelayed(this::getUpdate, 500);


        // After 1000 ms the ad rules run as a chain: each scene starts only from the completion
        // callback of the one before, giving the order 24, 25, 26, 27. The last callback does
        // nothing.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> RuleManager.get().executeRule(MainActivity.this, Scenes.Scenes_24, () ->
                        RuleManager.get().executeRule(MainActivity.this, Scenes.Scenes_25, () ->
                                RuleManager.get().executeRule(MainActivity.this, Scenes.Scenes_26, () ->
                                        RuleManager.get().executeRule(MainActivity.this, Scenes.Scenes_27, () -> {
                                        })))), 1000);
    }

    /**
     * Shows the update prompt only when the config is active ("1"). If the update is marked
     * VIP-only, only VIP users see it; otherwise every user does. A forced value of "1" makes it a
     * forced update. Example: is_active "1", is_vip "1" and a non-VIP user give no prompt.
     */
    private void getUpdate() {
        AppConfig.StandardConfBean.UpdatedBean updatedBean = BusinessConstant.getConfig().standard_conf.updated;
        if (updatedBean.comm.is_active.equals("1")) {
            if (updatedBean.func.is_vip.equals("1")) {
                if (CenterConstant.getUser().isVip) {
                    AppUpdateManager.show(this, updatedBean.func.forced.equals("1"), updatedBean.func.app_link, updatedBean.comm.conf_name, updatedBean.func.content);
                }
            } else {
                AppUpdateManager.show(this, updatedBean.func.forced.equals("1"), updatedBean.func.app_link, updatedBean.comm.conf_name, updatedBean.func.content);
            }
        }
    }

    @Override
    protected void setListener() {
        // A click clears every select flag, marks the clicked tab and resets the list, so all
        // items rebind with their new icons and colors. The click position is also used as the
        // page index.
        tabListAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (Tab tab : tabListAdapter.getData()) {
                tab.select = false;
            }
            tabListAdapter.getItem(position).select = true;
            tabListAdapter.setList(tabListAdapter.getData());
            // false switches the page without the smooth scroll animation.
            binding.viewPager.setCurrentItem(position, false);

            // Scene 23 runs on every tab click, including a click on the tab already shown.
            RuleManager.get().executeRule(MainActivity.this, Scenes.Scenes_23, () -> {
            });
        });

        binding.submit.setOnClickListener(v -> {
        });
    }

    private TabListAdapter tabListAdapter;

    private void initPageData() {
        // showDJ must run before the list is filled, since the drama tab exists only if it set
        // djFragment. Tab order is home, player, optional drama, mine, so the mine tab is at index
        // 2 or 3.
        List<Tab> list = new ArrayList<>();
        showDJ();
        list.add(new Tab(new MainFragment(), "首页", R.mipmap.main_tab_select_1, R.mipmap.main_tab_no_select_1, "#705DEE", "#333333", true));
        list.add(new Tab(new VideoFragment(), "播放器", R.mipmap.main_tab_select_2, R.mipmap.main_tab_no_select_2, "#705DEE", "#333333", false));
        if (djFragment != null) {
            list.add(new Tab(djFragment, "短剧", R.mipmap.main_tab_select_3, R.mipmap.main_tab_no_select_3, "#705DEE", "#333333", false));
        }
        list.add(new Tab(new MineFragment(), "我的", R.mipmap.main_tab_select_4, R.mipmap.main_tab_no_select_4, "#705DEE", "#333333", false));
        binding.viewPager.setAdapter(new PageAdapter(this, list));
        // Pages can then change only through the tab bar listener in setListener.
        binding.viewPager.setUserInputEnabled(false);//禁止左右滑动
        // With the limit equal to the page count, every page stays created once it is loaded.
        binding.viewPager.setOffscreenPageLimit(list.size());

        tabListAdapter = new TabListAdapter(R.layout.item_main_tab);
        // One grid column per tab puts every tab in a single row that is three or four wide.
        binding.tabList.setLayoutManager(new GridLayoutManager(this, list.size()));
        binding.tabList.setAdapter(tabListAdapter);
        // Only the first Tab is created selected, so the bar starts by highlighting home, which
        // matches ViewPager2's initial page 0.
        tabListAdapter.setList(list);
    }

    private void showDJ() {
        // Reads the bean that WelcomeActivity saved under "ability".
        Ability ability = Save.instance.getParcelable("ability", Ability.class);
        // None saved yet (a first start with the server out of reach): no drama tab, as "0" gives.
        if (ability == null)
            return;
        String tableType = ability.ability.csjsdk_control.func.csjsdk_tabletype;
        // Integer.valueOf throws NumberFormatException if a count is not a plain integer. Both
        // counts are read before the active check, so they are set even when the tab stays off.
        FREE_SET = Integer.valueOf(BusinessConstant.getConfig().standard_conf.free_control.func.free_num);
        LOCK_SET = Integer.valueOf(ability.ability.used.func.unlock_num);
        // Only the exact string "0" turns the tab off; any other value goes on.
        if (ability.ability.csjsdk_control.comm.is_active.equals("0"))
            return;
        // The null check builds the widget at most once per activity instance.
        if (djFragment == null) {
            // Types "1" and "5" build the draw widget and set CHANNEL, and "4" builds the
            // drama-home widget. Any other type falls back to the draw widget and leaves CHANNEL
            // unchanged.
            if (tableType.equals("1")) {  //微短剧类型切换
                CHANNEL = 1;
                djFragment = getDrawWidget().getFragment();
            } else if (tableType.equals("4")) {
                djFragment = getDJXWidget().getFragment();
            } else if (tableType.equals("5")) {
                CHANNEL = 3;
                djFragment = getDrawWidget().getFragment();
            } else {
                djFragment = getDrawWidget().getFragment();
            }
        }
    }

    //内置
    private IDJXWidget getDJXWidget() {
        // Drama-home widget whose detail pages keep their top and bottom info; the unlock listener
        // carries LOCK_SET as read by showDJ.
        DJXDramaDetailConfig config = DJXDramaDetailConfig
                .obtain(
                        DJXDramaUnlockAdMode.MODE_COMMON, //MODE_VIDEO精品模式，看视频解锁； MODE_COMMON普通模式，解锁需填写信息
                        5, //剧集页每行展示数量
                        new DefaultDramaUnlockListener(
                                LOCK_SET, unLockListener));/*当前模式为MODE_COMMON，请比使用默认，完全自定义*/
        config.hideTopInfo(false)
                .hideBottomInfo(false)
                .setTopOffset(35)//距离顶部偏移，部分设备启动页状态栏没有隐藏会遮挡，导致剧集列表无法滚动
                .adListener(new IDJXAdListener() {
                }).listener(null);
        return DJXSdk.factory().createDramaHome(
                DJXWidgetDramaHomeParams.obtain(config)
                        .listener(new IDJXDramaHomeListener() {
                            @Override
                            public void onItemClick(DJXDrama drama, Map<String, Object> extraMap) {
                                super.onItemClick(drama, extraMap);
                            }
                        }).setTopOffset(35)//距离顶部偏移，部分设备启动页状态栏没有隐藏会遮挡，导致剧集列表无法滚动
                        .showPageTitle(false)//是否展示首页标题文字
                        .topDramaId(123)//置顶短剧id,传入后展示会在首页第一位
                        .showBackBtn(false)
                        .setEnterDelegate(new IDJXDramaDetailDelegate() {
                            @Override
                            public void onEnter(Context context, DJXDrama djxDrama, int index) {
                                // Entering a drama first goes through FreeManager with scene 36.
                                // success opens the detail screen, and notFree opens the pay page
                                // instead.
                                FreeManager.get().adUs(MainActivity.this, Scenes.Scenes_36, new FreeManager.UsFreeListener<Object>() {
                                    @Override
                                    public void success(Object object) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, DramaDetailActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须
                                        Gson gson = new Gson();
                                        // The drama travels as a Gson JSON string under the
                                        // "drama" extra, so the receiving activity has to read
                                        // that key and parse it back into DJXDrama.
                                        String toJson = gson.toJson(djxDrama);
                                        intent.putExtra("drama", toJson);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void notFree() {
                                        new PayManager(MainActivity.this, "后置付费", 0).go();
                                    }
                                });


                            }
                        })
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When RuleManager.onKeyDown returns false, the default key handling runs; when it returns
        // true, this method returns false without calling super.
        if (!RuleManager.get().onKeyDown(this, keyCode, 3000))
            return super.onKeyDown(keyCode, event);
        return false;
    }

    //短剧微
    private IDJXWidget getDrawWidget() {
        // Draw-style widget whose detail config hides the top and bottom info. Its enter path
        // repeats the one in getDJXWidget, so a change to how a drama is entered has to be made in
        // both.
        DJXDramaDetailConfig config = DJXDramaDetailConfig
                .obtain(
                        DJXDramaUnlockAdMode.MODE_COMMON, //MODE_VIDEO精品模式，看视频解锁； MODE_COMMON普通模式，解锁需填写信息
                        5, //剧集页每行展示数量
                        new DefaultDramaUnlockListener(
                                LOCK_SET, unLockListener));//当前模式为MODE_COMMON，请比使用默认，完全自定义
        config.hideTopInfo(true)
                .hideBottomInfo(true)
                .setTopOffset(40)//距离顶部偏移，部分设备启动页状态栏没有隐藏会遮挡，导致剧集列表无法滚动
                .adListener(null)
                .listener(null);

        return DJXSdk.factory().createDraw(DJXWidgetDrawParams.obtain().setEnterDelegate(new IDJXDramaDetailDelegate() {
            @Override
            public void onEnter(Context context, DJXDrama djxDrama, int index) {
                FreeManager.get().adUs(MainActivity.this, Scenes.Scenes_36, new FreeManager.UsFreeListener<Object>() {
                    @Override
                    public void success(Object object) {
                        Intent intent = new Intent();
                        intent.setClass(context, DramaDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须
                        Gson gson = new Gson();
                        String toJson = gson.toJson(djxDrama);
                        intent.putExtra("drama", toJson);
                        startActivity(intent);
                    }

                    @Override
                    public void notFree() {
                        new PayManager(MainActivity.this, "后置付费", 0).go();
                    }
                });

            }
        }).dramaFree(5)
                .titleTopMargin(30)
                .bottomOffset(20).hideClose(true, null).detailConfig(config));
    }

    /**
     * Initialized with the instance, before initData runs, so it is non-null when showDJ passes it
     * to the widget builders. The unlock callback opens the pay page with an extra true argument,
     * unlike the enter path.
     */
    private DefaultDramaUnlockListener.UnLockListener unLockListener = new DefaultDramaUnlockListener.UnLockListener() {
        @Override
        public void unlockStart() {
            new PayManager(MainActivity.this, "后置付费", 0, true).go();
        }
    };

    /**
     * A position maps to the same list index and returns the Fragment instance already stored in
     * that Tab.
     */
    public static class PageAdapter extends FragmentStateAdapter {
        private final List<Tab> tabs;

        public PageAdapter(FragmentActivity fa, List<Tab> tabs) {
            super(fa);
            this.tabs = tabs;
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance rather than a new one, so each position yields the
            // fragment its Tab was built with.
            return tabs.get(position).fragment;
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }

    /**
     * One bottom-bar entry and its page. select is changed in place by the click listener and read
     * by TabListAdapter.convert.
     */
    public static class Tab {
        public Fragment fragment;
        public String name;
        public int selectIcon;
        public int unSelectIcon;
        public String selectTextColor;
        public String unSelectTextColor;
        public boolean select;

        public Tab(Fragment fragment, String name, int selectIcon, int unSelectIcon, String selectTextColor, String unSelectTextColor, boolean select) {
            this.fragment = fragment;
            this.name = name;
            this.selectIcon = selectIcon;
            this.unSelectIcon = unSelectIcon;
            this.selectTextColor = selectTextColor;
            this.unSelectTextColor = unSelectTextColor;
            this.select = select;
        }
    }

    public static class TabListAdapter extends BaseQuickAdapter<Tab, BaseViewHolder> {
        public TabListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, Tab tab) {

            ImageView icon = holder.getView(R.id.iconImage);
            TextView name = holder.getView(R.id.name);

            // Color.parseColor throws IllegalArgumentException for a malformed color string, so
            // Tab colors must be valid values such as "#705DEE".
            if (tab.select) {
                icon.setImageResource(tab.selectIcon);
                name.setTextColor(Color.parseColor(tab.selectTextColor));
            } else {
                icon.setImageResource(tab.unSelectIcon);
                name.setTextColor(Color.parseColor(tab.unSelectTextColor));
            }

            name.setText(tab.name);
        }
    }
}
