/*
 * Hosts one fragment per tab under a CommonTabLayout, showing the selected fragment and hiding the
 * others inside a container view the subclass names. In initData the subclass supplies the tab
 * layout and the tab list, and each tab's fragment is either found in the FragmentManager under
 * its class's canonical name, as after a restore, or created through its no-argument constructor.
 * Tab clicks go through selectTab, which moves the indicator, notifies the subclass and then runs
 * one transaction that adds, shows and hides fragments. The tabItems and fragments lists are read
 * by the same position, so index n means the same tab in both.
 */
package com.zallato.core.base.ui;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zallato.core.R;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;

import java.util.ArrayList;
import java.util.List;

public abstract class TabBaseActivity<ViewType extends LoadView, PresenterType extends BasePresenter>
        extends IBaseActivity<ViewType, PresenterType> {
    protected CommonTabLayout tabLayout;
    private List<TabItem> tabItems;
    /**
     * Parallel to tabItems: entry i is the fragment for tab i, filled in initData.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_base;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tabLayout = createTabLayout();
        tabItems = buildTabs();
        // With no tabs the method stops before fragments is created or a listener is set, so no
        // tab or fragment is shown.
        if (tabItems == null || tabItems.size() <= 0) {
            return;
        }
        fragments = new ArrayList<>(tabItems.size());
        Fragment fragment;
        for (TabItem tabItem : tabItems) {
            // Reusing a fragment already registered under this tag keeps the instance the
            // FragmentManager restored, instead of adding a second copy over it.
            fragment = getSupportFragmentManager().findFragmentByTag(tabItem.getFragmentClass().getCanonicalName());
            if (fragment != null) {
                fragments.add(fragment);
            } else {
                try {
                    // newInstance needs a public no-argument constructor; arguments are attached
                    // only when the tab carries a Bundle.
                    Fragment newInstance = tabItem.getFragmentClass().newInstance();
                    if (tabItem.getArguments() != null) {
                        newInstance.setArguments(tabItem.getArguments());
                    }
                    fragments.add(newInstance);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // CommonTabLayout takes an ArrayList of CustomTabEntity, so the TabItem list is copied
        // into one; each TabItem supplies its title and icons.
        ArrayList<CustomTabEntity> list = new ArrayList<CustomTabEntity>();
        list.addAll(tabItems);
        tabLayout.setTabData(list);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
        // The first tab is shown before the subclass is told about it, while selectTab notifies
        // first and switches afterwards.
        switchFragment(0);
        onTabFragmentSelected(0, fragments.get(0));
    }

    /**
     * Entry point for switching tabs, also called by the tab listener; position must be a valid
     * index into both lists.
     */
    public void selectTab(int position) {
        tabLayout.setCurrentTab(position);
        onTabFragmentSelected(position, fragments.get(position));
        switchFragment(position);
    }

    /**
     * Example with three tabs and lazy loading: on start only fragment 0 is added; selecting 2
     * adds fragment 2 under its class name, shows it and hides 0, while 1 stays unadded until it
     * is chosen. With lazy loading off, the first call adds all three.
     */
    protected void switchFragment(int position) {
        TabItem tabItem = tabItems.get(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        for (int i = 0; i < fragments.size(); i++) {
            fragment = fragments.get(i);
            // A fragment is added at most once, and the tag written here is the one initData looks
            // up on restore.
            if (!fragment.isAdded() && (i == position || !isLazyLoad())) {
                transaction.add(getFragmentContainerId(), fragment, tabItems.get(i).getFragmentClass().getCanonicalName());
            }
            if (i == position) {
                transaction.show(fragment);
                //当前显示的Fragment还支持TabVisibilityAware
                if (fragment instanceof TabVisibilityAware) {
                    ((TabVisibilityAware) fragment).onTabVisible();
                }
            } else {
                // Only added fragments are hidden; a lazy fragment that was never added has
                // nothing to hide.
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost that this change may be missing from that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Called once from initData; the returned layout receives the tab data and the select
     * listener.
     */
    protected abstract CommonTabLayout createTabLayout();

    /**
     * Id of the view that every tab fragment is added into.
     */
    @IdRes
    protected abstract int getFragmentContainerId();

    /**
     * 是否开启懒加载（当前懒加载的话就是只有第一个Fragment优先加载，其他均在第一次点击时加载）
     */
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * The order of the returned list is the tab order; null or an empty list leaves the screen
     * without tabs.
     */
    protected abstract List<TabItem> buildTabs();

    /**
     * Called with the fragment at position each time a tab becomes selected, including the first
     * tab on start.
     */
    protected abstract void onTabFragmentSelected(int position, Fragment fragment);

    /**
     * Inner, non-static class, so each item needs an enclosing TabBaseActivity. getTabTitle(),
     * getTabSelectedIcon() and getTabUnselectedIcon() feed the title and the selected and unselected
     * icons to the tab layout.
     */
    public class TabItem implements CustomTabEntity {
        private String title;
        @DrawableRes
        private int selectedIcon;
        @DrawableRes
        private int unselectedIcon;
        private Class<? extends Fragment> fragmentClass;
        /**
         * Null when the four-argument constructor is used, in which case initData does not call
         * setArguments on the fragment.
         */
        private Bundle arguments;

        public TabItem(String title, @DrawableRes int selectedIcon, @DrawableRes int unselectedIcon, Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public TabItem() {
        }

        public TabItem(String title, @DrawableRes int selectedIcon, @DrawableRes int unselectedIcon, Class<? extends Fragment> fragmentClass) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
            this.fragmentClass = fragmentClass;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public Bundle getArguments() {
            return arguments;
        }
    }

    /**
     * 只有实现这个接口的Fragment才是可以监听TabSelected的回调
     */
    public interface TabVisibilityAware {
        void onTabVisible();
    }
}
