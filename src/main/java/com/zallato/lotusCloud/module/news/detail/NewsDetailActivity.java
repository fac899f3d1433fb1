/*
 * Opens a news detail screen and hosts the fragment that matches the item's type, or a PDF
 * fragment when it was started with only a URL. The static start methods put the item, the
 * first-training flag and the URL into intent extras. initData reads them and chooses the fragment
 * and its tag, and onReady then adds and shows that fragment. Type "0" gets the text page, "1"
 * video, "2" the image gallery and "3" PDF. Fragments call startExam back on this activity, and
 * back presses are ignored for video news while the player is not idle.
 */
package com.zallato.lotusCloud.module.news.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.exam.ExamActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.base.BaseActivity;

@Route(name = "新闻详情", path = "/News/NewsDetailActivity")
public class NewsDetailActivity extends BaseActivity {
    private NewsRst news;
    private String fragmentTag;
    private Fragment currentFragment;
    /**
     * Comes from the FirstTrain extra and decides how startExam behaves.
     */
    private boolean firstTrain;
    private String pdfUrl;

    public static void startNewsDetail(Activity activity, NewsRst news) {
        // Items without a type are dropped here, because initData chooses the fragment from the
        // type.
        if (TextUtils.isEmpty(news.getType())) {
            return;
        }
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("News", news);
        intent.putExtra("FirstTrain", false);
        activity.startActivity(intent);
    }

    /**
     * No News extra is sent, so initData falls through to the URL branch.
     */
    public static void startPdfDetail(Activity activity, String pdfUrl){
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("PDFUrl",pdfUrl);
        activity.startActivity(intent);
    }

    /**
     * Sets the flag that makes startExam open the exam without an id and close this screen. Unlike
     * startNewsDetail, this method does not check the type.
     */
    public static void startFirstTrain(Activity activity, NewsRst news) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("News", news);
        intent.putExtra("FirstTrain", true);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_news_detail;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        // If initData chose no fragment, the container simply stays empty.
        if (currentFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // After recreation the fragment manager has already restored and re-added the
            // fragment, and adding it twice throws. So only a freshly created instance is added
            // here.
            if (!currentFragment.isAdded()) {
                transaction.add(R.id.fragment_container, currentFragment, fragmentTag);
            }
            transaction.show(currentFragment);
            // Does not throw if the activity state was already saved, at the cost of possibly
            // losing this change.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            news = (NewsRst) getIntent().getSerializableExtra("News");
            firstTrain = getIntent().getBooleanExtra("FirstTrain", false);
            pdfUrl = getIntent().getStringExtra("PDFUrl");
        }
        // A news item takes priority over pdfUrl when both extras are present.
        if(news != null) {
            switch (news.getType()) {
                case "1":
                    fragmentTag = "FRAGMENT_VIDEO_NEWS_DETAIL_TAG";
                    // On restore, the fragment is looked up by its tag instead of building a
                    // second copy. The tag is set in both branches because onReady uses it.
                    if (savedInstanceState == null) {
                        currentFragment = VideoNewsDetailFragment.newInstance(news);
                    } else {
                        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                    }
                    break;
                case "2":
                    fragmentTag = "FRAGMENT_IMAGES_NEWS_DETAIL_TAG";
                    if (savedInstanceState == null) {
                        currentFragment = ImagesNewsDetailFragment.newInstance(news);
                    } else {
                        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                    }
                    break;
                case "3":
                    fragmentTag = "FRAGMENT_PDF_NEWS_DETAIL_TAG";
                    if(savedInstanceState == null){
                        currentFragment = PDFNewsDetailFragment.newInstance(news);
                    }else{
                        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                    }
                    break;
                case "0":
                    fragmentTag = "FRAGMENT_NEWS_DETAIL_TAG";
                    if (savedInstanceState == null) {
                        currentFragment = NewsDetailFragment.newInstance(news);
                    } else {
                        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                    }
                    break;
                // An unknown type closes the screen. currentFragment stays null, so onReady adds
                // nothing.
                default:
                    onBackPressed();
                    break;

            }
        }else if(!TextUtils.isEmpty(pdfUrl)){
            fragmentTag = "FRAGMENT_PDF_NEWS_DETAIL_TAG";
            if(savedInstanceState == null){
                currentFragment = PDFNewsDetailFragment.newInstanceFromUrl(pdfUrl);
            }else{
                currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            }
        }
    }

    public void startExam(String examId) {
        // For first training, the exam opens without an id and this screen closes with a slide
        // transition. Otherwise the exam opens for the given id and this screen stays open
        // underneath.
        if (firstTrain) {
            ExamActivity.start(this);
            onBackPressed();
            overridePendingTransition(com.zallato.core.R.anim.common_right_in,
                    com.zallato.core.R.anim.common_left_out);
        } else {
            ExamActivity.start(this, examId);
        }
    }

    @Override
    public void onBackPressed() {
        // The cast relies on type "1" always producing a VideoNewsDetailFragment in initData.
        if(news != null && news.getType().equals("1")) {
            if (!((VideoNewsDetailFragment) currentFragment).isPlayerIdle()) {
                return;
            }
            super.onBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * This activity uses no presenter or view contract of its own; its fragments create their own.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }
}
