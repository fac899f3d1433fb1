/*
 * Hosts one detail screen chosen from intent extras: the static start methods write the extras,
 * initData reads them and picks or recovers a fragment by news type or PDF URL, and onReady
 * attaches and shows it. A news item takes priority over a PDF URL; with neither, or with an
 * unknown type, no fragment is shown. Fragments call startExam to open the exam screen through
 * ARouter, and back presses on video news wait until the fragment reports that the video stopped.
 */
package com.zallato.partner.icac.news.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.core.base.ui.IBaseActivity;

public class AntiCorruptionNewsDetailActivity extends IBaseActivity {

    @Bind(R.id.common_view_status_bar)
    View mStatusBar;

    private NewsRst news;
    private boolean firstTrain;
    private String pdfUrl;
    private String pdfTitle;

    private Fragment currentFragment;
    private String currentFragmentTag;

    /**
     * Does nothing when the news has no type, because initData switches on that type to choose the
     * fragment.
     */
    public static void startNewsDetail(Activity context, NewsRst news) {
        if (TextUtils.isEmpty(news.getType())) return;
        Intent intent = new Intent(context, AntiCorruptionNewsDetailActivity.class);
        intent.putExtra("News", news);
        intent.putExtra("FirstTrain", false);
        context.startActivity(intent);
    }

    /**
     * Opens a PDF without a news item; initData reaches the PDF URL branch only because no News
     * extra is set.
     */
    public static void startPdfDetail(Activity context, String pdfUrl) {
        Intent intent = new Intent(context, AntiCorruptionNewsDetailActivity.class);
        intent.putExtra("PDFUrl", pdfUrl);
        context.startActivity(intent);
    }

    public static void startPdfDetailWithTitle(Activity context, String pdfUrl, String title) {
        Intent intent = new Intent(context, AntiCorruptionNewsDetailActivity.class);
        intent.putExtra("PDFUrl", pdfUrl);
        intent.putExtra("PDFTitle", title);
        context.startActivity(intent);
    }

    /**
     * Marks the news as a first training, which later makes startExam open exam type 2 instead of
     * the item's own exam.
     */
    public static void startFirstTrainDetail(Activity context, NewsRst news) {
        Intent intent = new Intent(context, AntiCorruptionNewsDetailActivity.class);
        intent.putExtra("News", news);
        intent.putExtra("FirstTrain", true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anti_corruption_news_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            news = (NewsRst) getIntent().getSerializableExtra("News");
            firstTrain = getIntent().getBooleanExtra("FirstTrain", false);
            pdfUrl = getIntent().getStringExtra("PDFUrl");
            pdfTitle = getIntent().getStringExtra("PDFTitle");
        }
        // After a restore the fragment manager already holds the fragment, so each branch creates
        // one only on a fresh start and otherwise looks it up by the same tag it was added under;
        // a new instance would be added as a second copy in onReady.
        if (news != null) {
            // Types other than "0" to "3" match no case and leave currentFragment null.
            switch (news.getType()) {
                case "0": // 普通文章
                    currentFragmentTag = "FRAGMENT_NEWS_DETAIL_TAG";
                    if (savedInstanceState == null) {
                        currentFragment = NewsDetailFragment.newInstance(news);
                    } else {
                        currentFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                    }
                    break;
                case "1": // 视频
                    currentFragmentTag = "FRAGMENT_VIDEO_NEWS_DETAIL_TAG";
                    if (savedInstanceState == null) {
                        currentFragment = VideoNewsDetailFragment.newInstance(news);
                    } else {
                        currentFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                    }
                    break;
                case "2": // 图片
                    currentFragmentTag = "FRAGMENT_IMAGES_NEWS_DETAIL_TAG";
                    if (savedInstanceState == null) {
                        currentFragment = ImagesNewsDetailFragment.newInstance(news);
                    } else {
                        currentFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                    }
                    break;
                case "3": // pdf
                    currentFragmentTag = "FRAGMENT_PDF_NEWS_DETAIL_TAG";
                    if (savedInstanceState == null) {
                        currentFragment = PDFNewsDetailFragment.newInstance(news);
                    } else {
                        currentFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                    }
                    break;
            }
        } else if (!TextUtils.isEmpty(pdfUrl)) {
            currentFragmentTag = "FRAGMENT_PDF_NEWS_DETAIL_TAG";
            if (savedInstanceState == null) {
                if (TextUtils.isEmpty(pdfTitle))
                    currentFragment = PDFNewsDetailFragment.newInstanceByUrl(pdfUrl);
                else currentFragment = PDFNewsDetailFragment.newInstanceWithTitle(pdfUrl, pdfTitle);
            } else {
                currentFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
            }
        }
    }

    @Override
    protected void onReady() {
        // For image news (type "2") the status bar view is hidden.
        if (news != null && "2".equals(news.getType())) {
            mStatusBar.setVisibility(View.GONE);
        }

        if (currentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A recovered fragment is already added, so only a new one is added, under the tag
            // that initData looks up after a restore; show runs in both cases.
            if (!currentFragment.isAdded()) {
                transaction.add(R.id.fragment_container, currentFragment, currentFragmentTag);
            }
            transaction.show(currentFragment);
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // was saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Called by a detail fragment when its exam button is pressed. A first training opens exam
     * type 2 with no exam id and then closes this screen with a slide animation; otherwise exam
     * type 0 opens for the given id and this screen stays open.
     */
    public void startExam(String examId) {
        if (firstTrain) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/Exam/ExamActivity")
                    .withInt("examType", 2)
                    .navigation(this);
            onBackPressed();
            overridePendingTransition(R.anim.common_right_in, R.anim.common_left_out);
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/Exam/ExamActivity")
                    .withInt("examType", 0)
                    .withString("examId", examId)
                    .navigation(this);
        }
    }

    /**
     * No presenter or load view; the detail work is done by the hosted fragments.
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

    @Override
    public void onBackPressed() {
        // For video news the back press is swallowed while the video fragment reports that it has
        // not stopped.
        if (news != null && news.getType().equals("1")) {
            VideoNewsDetailFragment fragment = (VideoNewsDetailFragment) currentFragment;
            if (!fragment.isVideoStopped()) return;
            super.onBackPressed();
        }
        super.onBackPressed();
    }
}
