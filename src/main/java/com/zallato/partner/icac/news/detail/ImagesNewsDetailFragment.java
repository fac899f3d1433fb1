/*
 * Shows an image gallery for one news item: onAttach takes the news from the arguments, initViews
 * builds the pager and listeners and asks the presenter to load the detail, and showDetail fills
 * the shared images list and refreshes the pager. Paging updates the caption, the "n / total"
 * counter and, on the last page, the exam button, which hands off to the host activity's
 * startExam. Taps and scrolls on the pictures drive an AutoHideTask that shows or toggles the
 * caption overlay through a main-thread Handler and hides it again after five seconds.
 */
package com.zallato.partner.icac.news.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.github.chrisbanes.photoview.PhotoView;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageLoader2;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.core.base.ui.IBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagesNewsDetailFragment extends IBaseFragment implements NewsDetailView {

    @Bind(R.id.vp_images)
    ViewPager mImagesVp;
    @Bind(R.id.tv_images_news_title)
    TextView mTitleTv;
    @Bind(R.id.tv_creater)
    TextView mCreaterTv;
    @Bind(R.id.tv_description)
    TextView mDescriptionTv;
    @Bind(R.id.tv_position)
    TextView mPositionTv;
    @Bind(R.id.btn_start_exam)
    Button mExamBtn;
    @Bind(R.id.layout_detail)
    View mDetailView;

    private NewsDetailRst newsDetail;
    private PagerAdapter imagePagerAdapter;
    /**
     * Shared by the pager adapter and the page listener; it stays empty until showDetail fills it,
     * so no page exists before newsDetail is set.
     */
    private List<NewsDetailRst.ImgEntity> images = new ArrayList<>();

    private NewsRst news;

    public static ImagesNewsDetailFragment newInstance(NewsRst news) {
        ImagesNewsDetailFragment fragment = new ImagesNewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("News", news);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anti_corruption_images_news_detail;
    }

    /**
     * Without arguments, news stays null and initViews starts no load.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            news = (NewsRst) bundle.getSerializable("News");
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews(View view) {
        setToolbarTitle("多图片展示");
        // Each page is a zoomable PhotoView created on demand and removed in destroyItem; the
        // adapter compares views by identity because instantiateItem returns the view itself.
        imagePagerAdapter = new PagerAdapter() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public Object instantiateItem(ViewGroup container, int position) {
                return createPageView(container, position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @SuppressLint("ClickableViewAccessibility")
            public View createPageView(ViewGroup container, int position) {
                PhotoView imageView = new PhotoView(container.getContext());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideTask.toggleDetail();
                    }
                });
                ImageLoader2.loadImage(container.getContext(), imageView, images.get(position).getImage());
                container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };

        mExamBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts an exam only when the detail has loaded with an exam id and the fragment
                // is still attached to its activity.
                if (null != newsDetail && !TextUtils.isEmpty(newsDetail.getExaminationId())
                        && getActivity() != null)
                    ((AntiCorruptionNewsDetailActivity) getActivity())
                            .startExam(newsDetail.getExaminationId());
            }
        });

        mImagesVp.setAdapter(imagePagerAdapter);
        mImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Position is zero-based, so with 3 images page 2 shows "3 / 3". The exam button is
            // hidden on every page before the last and is shown on the last page only for an exam
            // id that sorts after "0" as a string: "12" shows it, while "0" or an empty id does
            // not.
            @Override
            public void onPageSelected(int position) {
                mDescriptionTv.setText(images.get(position).getDesc());
                mPositionTv.setText((position + 1) + " / " + images.size());
                if (position < images.size() - 1) mExamBtn.setVisibility(View.GONE);
                else {
                    // 如果有考试，显示出来
                    if (!TextUtils.isEmpty(newsDetail.getExaminationId())
                            && "0".compareTo(newsDetail.getExaminationId()) < 0) {
                        mExamBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Every touch on the pager is fed to gestureDetector, so scrolling re-shows the overlay.
        mImagesVp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        // Loading starts only when there is a news item; the result arrives in showDetail.
        if (news != null) {
            showLoading("");
            ((NewsDetailPresenter) presenter).loadDetail(news.getId());
        }
    }

    public NewsDetailPresenter createDetailPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public void showDetail(boolean success, NewsDetailRst detail, String msg) {
        detachView();
        if (success) {
            // A null detail or image list counts as bad data and leaves the previous content
            // untouched.
            if (detail == null || detail.getFileDTOList() == null) {
                showToast("数据异常");
                return;
            }
            newsDetail = detail;
            mTitleTv.setText(detail.getTitle());
            mCreaterTv.setText(detail.getCreator());
            images.clear();
            images.addAll(detail.getFileDTOList());
            // With exactly one image there is no other page to select, so the exam button is
            // decided here with the same id test.
            if (images.size() > 0) {
                mDescriptionTv.setText(images.get(0).getDesc());
                if (images.size() == 1 && !TextUtils.isEmpty(newsDetail.getExaminationId())
                        && "0".compareTo(newsDetail.getExaminationId()) < 0) {
                    mExamBtn.setVisibility(View.VISIBLE);
                }
            } else {
                mExamBtn.setVisibility(View.GONE);
            }
            // The counter is set for the first page, and notifyDataSetChanged makes the pager
            // rebuild from the new list.
            mPositionTv.setText("1 / " + images.size());
            imagePagerAdapter.notifyDataSetChanged();
        } else {
            showToast(msg);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return getDetailView();
    }

    public NewsDetailView getDetailView() {
        return this;
    }

    private GestureDetector gestureDetector = new GestureDetector(context, new ScrollListener());

    /**
     * Any scroll gesture re-shows the overlay and restarts its five-second hide timer, unless a
     * tap has locked it.
     */
    class ScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            hideTask.showDetail();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    static final int MSG_SHOW = 1;
    static final int MSG_HIDE = 2;
    static final int MSG_TOGGLE = 3;

    /**
     * Runs on the main looper so that overlay visibility changes happen on the UI thread; SHOW and
     * HIDE change visibility only when it differs, and TOGGLE flips between GONE and VISIBLE.
     */
    private Handler detailHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    if (mDetailView.getVisibility() != View.VISIBLE) {
                        mDetailView.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_HIDE:
                    if (View.GONE != mDetailView.getVisibility())
                        mDetailView.setVisibility(View.GONE);
                    break;
                case MSG_TOGGLE:
                    if (View.GONE != mDetailView.getVisibility()) {
                        mDetailView.setVisibility(View.GONE);
                    } else {
                        mDetailView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    private AutoHideTask hideTask = new AutoHideTask();

    /**
     * Shows, hides or toggles the overlay, and is itself the delayed runnable that hides it. Each
     * call first clears pending messages and runnables, so only the latest request and one timer
     * remain.
     */
    class AutoHideTask implements Runnable {
        /**
         * Set by taps; while it is true, scrolls no longer re-show the overlay. Example: a tap on
         * a visible overlay sets it true and hides the overlay, and scrolls then do nothing until
         * a second tap clears it and shows the overlay again.
         */
        boolean locked = false;

        public void showDetail() {
            if (detailHandler != null && !locked) {
                detailHandler.removeCallbacksAndMessages(null);
                detailHandler.sendEmptyMessage(MSG_SHOW);
                detailHandler.postDelayed(this, 5000);
            }
        }

        public void toggleDetail() {
            if (detailHandler != null) {
                locked = !locked;
                detailHandler.removeCallbacksAndMessages(null);
                detailHandler.sendEmptyMessage(MSG_TOGGLE);
                // The hide timer is posted even after a toggle that showed the overlay, so the
                // overlay disappears again after 5000 ms.
                detailHandler.postDelayed(this, 5000);
            }
        }

        @Override
        public void run() {
            detailHandler.removeCallbacksAndMessages(null);
            detailHandler.sendEmptyMessage(MSG_HIDE);
        }
    }


    /**
     * Drops pending show, hide and timer messages so that none of them touch mDetailView after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (detailHandler != null)
            detailHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
