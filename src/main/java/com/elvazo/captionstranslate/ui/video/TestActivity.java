/*
 * Declares a view-binding activity over the main layout, whose setup hooks only defer to the base
 * class or do nothing.
 */
package com.elvazo.captionstranslate.ui.video;

import com.elvazo.captionstranslate.databinding.ActivityMainBinding;

import ps.center.views.activity.BaseActivityVB;
import ps.center.views.activity.IntentGet;

public class TestActivity extends BaseActivityVB<ActivityMainBinding> {
    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected ActivityMainBinding getLayout() {
        return null;
    }

    @Override
    protected void initData(IntentGet intent) {

    }
}
