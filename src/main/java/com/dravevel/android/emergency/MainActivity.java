/*
 * Hosts four web page fragments in one container behind a bottom radio tab bar. showFragment
 * tracks a single current fragment, hiding it and then showing or, on first use, adding the new
 * one, so each page is created with the activity but attached only when its tab is first chosen.
 * An EventType from EventBus toggles the tab bar, and back presses go to the home or video
 * fragment while it is current.
 */
package com.dravevel.android.emergency;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevel.android.emergency.login.entity.EventType;
import com.example.tomasyb.baselib.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：
 * 启动页面：底部标签栏切换四个网页页面，首页先显示
 */

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tab_bar)
    RadioGroup tabBar;

    /**
     * Created once with the activity and reused, so a page keeps its state when its tab is left
     * and chosen again.
     */
    private WebHomeFragment homeFragment = new WebHomeFragment();
    private WebResourFragment resourFragment = new WebResourFragment();
    private WebdataFragment dataFragment = new WebdataFragment();
    private WebVideoFragment videoFragment = new WebVideoFragment();
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before tabBar is used on the next lines, because binding is what fills the
        // field.
        ButterKnife.bind(this);
        ToastUtils.init(this);
        EventBus.getDefault().register(this);
        tabBar.setOnCheckedChangeListener(this);
        showFragment(homeFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tab_home) {
            showFragment(homeFragment);
        } else if (checkedId == R.id.tab_resource) {
            showFragment(resourFragment);
        } else if (checkedId == R.id.tab_data) {
            showFragment(dataFragment);
        } else if (checkedId == R.id.tab_video) {
            showFragment(videoFragment);
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_container, fragment);
        }
        // commitNow applies the change before returning, so isAdded is already true if the same
        // fragment is shown again right after.
        transaction.commitNow();
        current = fragment;
    }

    //网页不能后退时显示底部标签栏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventType event) {
        tabBar.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (current == homeFragment) {
            homeFragment.onBackPress();
        } else if (current == videoFragment) {
            videoFragment.onBackPress();
        } else {
            // Resource and data tabs fall through here, so back finishes the activity at once.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
