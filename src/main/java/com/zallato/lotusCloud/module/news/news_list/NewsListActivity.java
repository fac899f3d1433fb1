/*
 * Hosts the news list screen. start packs a category and a title into the launch intent, and
 * initData reads them back and places a NewsListFragment built from them into layout_content. The
 * activity has no presenter and requests no permissions of its own, so all loading and display
 * happen in the fragment.
 */
package com.zallato.lotusCloud.module.news.news_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.pub.base.BaseActivity;

public class NewsListActivity extends BaseActivity {

    private String category;
    private String title;

    public static void start(Activity appCompatActivity, String category, String title) {
        Intent intent = new Intent(appCompatActivity, NewsListActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("title", title);
        appCompatActivity.startActivity(intent);
    }

    /**
     * Passes an empty title; the fragment sends an empty title in its list request either way.
     */
    public static void start(Activity appCompatActivity, String category) {
        start(appCompatActivity, category, "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without an intent the fields stay null, and the fragment then receives null arguments.
        if (getIntent() != null) {
            category = getIntent().getStringExtra("category");
            title = getIntent().getStringExtra("title");
        }
        NewsListFragment newsListFragment = NewsListFragment.newInstance(category, title);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A freshly built fragment is not yet added, so replace runs and swaps whatever is in
        // layout_content for it, tagged with its class name.
        if (!newsListFragment.isAdded()) {
            ft.replace(R.id.layout_content, newsListFragment, NewsListFragment.class.getCanonicalName());
        }
        ft.show(newsListFragment);
        // Unlike commit, this does not throw if the activity state was already saved, but the
        // change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_news_list;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }
}
