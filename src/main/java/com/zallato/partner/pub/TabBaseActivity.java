/*
 * Base activity that turns a list of tab descriptions into a CommonTabLayout and one fragment per
 * tab, showing the selected fragment in a container. onAfterCreate builds or restores the
 * fragments and selects tab 0; each tab tap goes through selectTab, which updates the tab bar,
 * notifies the subclass and runs one fragment transaction. Fragments are tagged with their class's
 * canonical name, so instances restored by the fragment manager are found again instead of being
 * created twice. Subclasses supply the tab layout, container id, tab items and a per-tab hook.
 */
package com.zallato.partner.pub;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zallato.partner.R;

import java.util.ArrayList;
import java.util.List;

public abstract class TabBaseActivity<ViewType extends BaseView, PresenterType extends BasePresenter> extends BaseActivity<ViewType, PresenterType> {
    protected CommonTabLayout tabLayout;

    /**
     * Parallel to fragments: index i in both lists is the same tab.
     */
    private List<TabItem> tabItems;

    private List<Fragment> fragments;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_base;
    }

    @Override
    protected void onAfterCreate(Bundle bundle) {
        super.onAfterCreate(bundle);
        tabLayout = createTabLayout();
        tabItems = createTabItems();
        // With a null or empty list no fragments are built and no tab data is set.
        if (tabItems != null && tabItems.size() > 0) {
            fragments = new ArrayList<>(tabItems.size());
            for (TabItem item : tabItems) {
                // Looks up a fragment the manager may have restored after recreation, keyed by the
                // same canonical-name tag used when adding it.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(item.getFragmentClass().getCanonicalName());
                if (fragment != null) {
                    fragments.add(fragment);
                } else {
                    try {
                        // Reflection needs a public no-argument constructor on the fragment class;
                        // if creation fails, the error is printed and no fragment is added for
                        // this tab.
                        fragment = item.getFragmentClass().newInstance();
                        if (item.getArguments() != null) {
                            fragment.setArguments(item.getArguments());
                        }
                        fragments.add(fragment);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
            tabEntities.addAll(tabItems);
            tabLayout.setTabData(tabEntities);
            // Selected and unselected text share one color, so the icons alone mark the current
            // tab.
            tabLayout.setTextSelectColor(Color.parseColor("#333333"));
            tabLayout.setTextUnselectColor(Color.parseColor("#333333"));
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    selectTab(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // The first tab is shown before showTabFragment is called, which is the reverse of the
            // order used in selectTab.
            showFragment(0);
            showTabFragment(0, fragments.get(0));
        }
    }

    public void selectTab(int position) {
        // Updates the tab bar directly, so a selection made in code also moves the indicator; a
        // tab tap routes here too.
        tabLayout.setCurrentTab(position);
        showTabFragment(position, fragments.get(position));
        showFragment(position);
    }

    private void showFragment(int position) {
        TabItem item = tabItems.get(position);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // A fragment is added only once; by default only the selected one is added, but with
            // shouldKeepFragments false every fragment not yet added is added in this transaction.
            if (!fragment.isAdded() && (i == position || !shouldKeepFragments())) {
                trans.add(getContainerId(), fragment, fragment.getClass().getCanonicalName());
            }
            if (i == position) {
                trans.show(fragment);
                // lazyLoad runs on every selection of the tab, not only the first, so
                // implementations must handle repeated calls.
                if (fragment instanceof LazyLoadable) {
                    ((LazyLoadable) fragment).lazyLoad();
                }
            } else {
                // Only added fragments are hidden; fragments not yet added are left alone.
                if (fragment.isAdded()) {
                    trans.hide(fragment);
                }
            }
        }
        // Commits even after the state has been saved; if the activity is destroyed at that point,
        // the transaction can be lost on restore.
        trans.commitAllowingStateLoss();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected abstract void showTabFragment(int position, Fragment fragment);

    /**
     * @return com.flyco.tablayout.CommonTabLayout
     * @description 创建TabLayout
     */
    protected abstract CommonTabLayout createTabLayout();

    @IdRes
    protected abstract int getContainerId();

    /**
     * @return java.util.List<com.zallato.partner.pub.TabBaseActivity.TabItem>
     * @description 创建TabItems
     */
    protected abstract List<TabItem> createTabItems();

    /**
     * @return true to add each fragment only when its tab is first selected,
     * false to add all fragments on the first tab switch
     */
    protected boolean shouldKeepFragments() {
        return true;
    }

    public interface LazyLoadable {
        void lazyLoad();
    }

    /**
     * An inner, non-static class, so instances must be created through an instance of the
     * activity, usually inside createTabItems.
     */
    public class TabItem implements CustomTabEntity {
        private String title;
        @DrawableRes
        private int selectedIcon;
        @DrawableRes
        private int unselectedIcon;
        private Class<? extends Fragment> fragmentClass;
        private Bundle arguments;

        public TabItem(String title, @DrawableRes int selectedIcon, @DrawableRes int unselectedIcon, Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        /**
         * Leaves arguments null, so the created fragment gets no setArguments call.
         */
        public TabItem(String title, @DrawableRes int selectedIcon, @DrawableRes int unselectedIcon, Class<? extends Fragment> fragmentClass) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
            this.fragmentClass = fragmentClass;
        }

        public TabItem() {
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
}
