/*
 * Hosts two tabs of news lists with a banner above them. onReady builds a pager whose pages are
 * NewsListFragment instances, one per tab title, and each title also serves as that fragment's
 * category. It then sets up the banner and calls onViewStateChanged. A refresh requests the banner
 * through SystemAndFilePresenter and posts a string event on the default EventBus, which makes
 * registered fragments reload. onBannerLoaded ends the loading and refresh state, then fills or
 * hides the banner.
 */
package com.zallato.partner.icac.news.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageLoader2;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.core.base.ui.IBaseRefreshActivity;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemAndFileActivity extends IBaseRefreshActivity implements SystemAndFileView {

    @Bind(R.id.view_pager) ViewPager mVp;
    @Bind(R.id.tablayout) TabLayout mTab;
    @Bind(R.id.banner) Banner mBanner;
    /**
     * Items behind banner clicks; replaced by the presenter's list on each successful non-empty
     * load.
     */
    private List<BannerRst> mBannerData = new ArrayList<>();

    /**
     * Tab titles; each one also becomes the category of its page's fragment.
     */
    private ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Fragments keyed by page position, so getItem hands back the same instance for a position
     * rather than a new one.
     */
    private SparseArray<Fragment> mFragments = new SparseArray<>();

    /**
     * Used as the banner category; the presenter appends "Banner" to it.
     */
    private String mHeaderTitle = "制度和红头文件";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_and_file;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    public static void launch(Activity context){
        Intent intent = new Intent(context, SystemAndFileActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onViewStateChanged() {
        // The banner request and the fragment refresh both start here; this activity's loading and
        // refresh state ends when onBannerLoaded runs.
        showLoading("");
        ((SystemAndFilePresenter) presenter).loadBanner(mHeaderTitle);
        // Only fragments registered at this moment reload; each fragment also loads on its own
        // when its views are set up.
        EventBus.getDefault().post("EVENT_REFRESH_SYSTEM_AND_FILE");
    }

    @Override
    protected void onReady() {
        setToolbarTitle("制度文件");

        // Two entries, so the pager has two pages.
        mTitles.add("制度");
        mTitles.add("红头文件");

        mVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Reuses the cached fragment for this position before creating a new one.
                Fragment fragment = mFragments.get(position);
                if (fragment == null) {
                    fragment = NewsListFragment.newInstance(mTitles.get(position));
                    mFragments.put(position, fragment);
                }
                return fragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        // With only two pages, this limit keeps both fragments alive while the user switches tabs.
        mVp.setOffscreenPageLimit(2);
        mVp.setPageTransformer(true, new ZoomOutPageTransformer());
        // The tabs take their labels from getPageTitle.
        mTab.setupWithViewPager(mVp);

        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView view) {
                ImageLoader2.loadImage(SystemAndFileActivity.this, ((BannerRst) o).getImage(), view, 20,
                        R.drawable.bg_huise);
            }
        });
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(7);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions outside mBannerData are ignored.
                if (mBannerData != null && mBannerData.size() > position) {
                    BannerRst bannerRst = mBannerData.get(position);
                    // Skip type "0" opens the news detail screen, and "1" opens a non-empty URL in
                    // a web page. "2" and any other value do nothing.
                    switch (bannerRst.getSkipType()) {
                        case "0":
                            // Only the id, title, image and type are taken from the banner; the
                            // remaining fields are empty strings.
                            NewsRst newsRst = new NewsRst(bannerRst.getNewsId(),
                                    bannerRst.getNewsTitle(), "", "", "", bannerRst.getImage(),
                                    bannerRst.getNewsType(), "", "", "");
                            AntiCorruptionNewsDetailActivity.startNewsDetail(SystemAndFileActivity.this, newsRst);
                            break;
                        case "1":
                            if (!TextUtils.isEmpty(bannerRst.getUrl())){
                                WebUrlActivity.start(SystemAndFileActivity.this,
                                        bannerRst.getUrl(), bannerRst.getTitle());
                            }
                            break;
                        case "2":
                            break;
                    }
                }
            }
        });
        // Runs the first banner load and fragment refresh once the pager and banner are set up.
        onViewStateChanged();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public SystemAndFileView createView() {
        return this;
    }

    public SystemAndFilePresenter createPresenter() {
        return new SystemAndFilePresenter();
    }

    @Override
    public void onBannerLoaded(boolean success, String message,
                               List<BannerRst> bannerRst) {
        // Runs before any early return, so loading and refresh end on every result, including an
        // empty banner.
        onRefreshFinish();
        detachView();
        if (success){
            // A null or empty success hides the banner; SystemAndFilePresenter forwards such lists
            // rather than dropping them.
            if (bannerRst == null || bannerRst.size() <= 0) {
                mBanner.setVisibility(View.GONE);
                return;
            }
            mBannerData.clear();
            mBannerData = bannerRst;
            // A single item does not auto-play; two or more items cycle.
            if (mBannerData.size() <= 1){
                mBanner.isAutoPlay(false);
            } else {
                mBanner.isAutoPlay(true);
            }
            mBanner.setVisibility(View.VISIBLE);
            mBanner.update(mBannerData);
        } else {
            // The presenter passes an empty message on error.
            showToast(message);
            mBanner.setVisibility(View.GONE);
        }
    }
}
