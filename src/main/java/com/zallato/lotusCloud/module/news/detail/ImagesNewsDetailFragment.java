/*
 * Shows a news item as a gallery of images you can swipe through, each image with its own
 * description, plus a title, author, page counter and exam button. onAttach reads the item passed
 * to newInstance, initViews asks the presenter for its detail, and onDetailLoaded refills the
 * images list that both the pager adapter and the page listener read. Tapping a page toggles the
 * overlay controls and scrolling the pager shows them. Both go through ControlsTask, which posts
 * messages to the main-thread handler and schedules a hide five seconds later. The exam button
 * appears only on the last image, only for an exam id that sorts after "0", and passes that id to
 * the hosting NewsDetailActivity.
 */
package com.zallato.lotusCloud.module.news.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageLoader2;
import com.zallato.lotusCloud.R;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagesNewsDetailFragment extends BaseFragment implements
        NewsDetailView {
    private NewsRst news;
    private NewsDetailRst newsDetail;
    private PagerAdapter imageAdapter;
    /**
     * The adapter and the page listener share this list. onDetailLoaded refills it in place
     * instead of replacing it, so both keep seeing the same object.
     */
    private List<NewsDetailRst.ImgEntity> images = new ArrayList<>();
    /**
     * Bound to the main looper, so the visibility changes requested by ControlsTask always run on
     * the UI thread. SHOW and HIDE skip the call when the layout is already in the wanted state.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    if (controlsLayout.getVisibility() != View.VISIBLE) {
                        controlsLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_HIDE:
                    if (View.GONE != controlsLayout.getVisibility()) {
                        controlsLayout.setVisibility(View.GONE);
                    }
                    break;
                case MSG_TOGGLE:
                    // Any state other than GONE, including INVISIBLE, counts as shown, so a toggle
                    // hides it.
                    if (View.GONE != controlsLayout.getVisibility()) {
                        controlsLayout.setVisibility(View.GONE);
                    } else {
                        controlsLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Message codes for the handler above. ControlsTask sends them with sendEmptyMessage.
     */
    static final int MSG_SHOW = 1;
    static final int MSG_HIDE = 2;
    static final int MSG_TOGGLE = 3;


    TextView creatorView;
    TextView titleView;
    TextView descView;
    ViewPager viewPager;
    Button examButton;
    TextView positionView;
    View controlsLayout;

    /**
     * Stores the item under the "News" key, which onAttach reads back. Because it travels in the
     * arguments, the fragment framework keeps it across recreation.
     */
    public static ImagesNewsDetailFragment newInstance(NewsRst news) {
        ImagesNewsDetailFragment fragment = new
                ImagesNewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("News", news);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Without arguments news stays null, and initViews then requests no detail.
        if (bundle != null) {
            news = (NewsRst) bundle.getSerializable("News");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_fragment_images_news_detail;
    }

    @Override
    protected void initViews(View rootView) {
        setToolbarTitle("多图片展示");
        creatorView = rootView.findViewById(R.id.tv_creater);
        titleView = rootView.findViewById(R.id.tv_images_news_title);
        descView = rootView.findViewById(R.id.tv_description);
        viewPager = rootView.findViewById(R.id.vp_images);
        examButton = rootView.findViewById(R.id.btn_start_exam);
        positionView = rootView.findViewById(R.id.tv_position);
        controlsLayout = rootView.findViewById(R.id.layout_detail);

        // Builds pages lazily from images. getCount follows the list size, so the pager shows
        // nothing until onDetailLoaded has filled the list.
        imageAdapter = new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return createPage(container, position);
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @NonNull
            public View createPage(@NonNull ViewGroup container, int position) {
                // Each page gets a fresh PhotoView whose click toggles the controls. The -1, -1
                // sizes are MATCH_PARENT, so every image fills its page.
                PhotoView pageView = new PhotoView(container.getContext());
                pageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controlsTask.toggleControls();
                    }
                });
                ImageLoader2.loadImage(container.getContext(), pageView, images.get(position).getImage());
                container.addView(pageView, -1, -1);
                return pageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough here and destroyItem can remove the object directly.
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };

        // The host activity must be a NewsDetailActivity because of the cast. newsDetail is set
        // only after a successful load, and the button is shown only after that.
        examButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ((NewsDetailActivity) getActivity()).startExam(newsDetail.getExaminationId());
                }
            }
        });

        viewPager.setAdapter(imageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based. With 4 images, index 3 shows "4 / 4" and is the only
                // page that can reveal the exam button; moving back to an earlier page hides it
                // again.
                descView.setText(images.get(position).getDesc());
                positionView.setText((position + 1) + " / " + images.size());
                if (position < images.size() - 1) {
                    examButton.setVisibility(View.GONE);
                } else {
                    // compareTo compares strings lexicographically, not numerically. "12" sorts
                    // after "0", so the button shows. "0" compares equal and "-1" sorts before it
                    // ('-' precedes '0'), so both keep the button hidden.
                    if (!TextUtils.isEmpty(newsDetail.getExaminationId())
                            && "0".compareTo(newsDetail.getExaminationId()) < 0) {
                        examButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sends every touch on the pager to the gesture detector. The listener keeps the default
        // false results, so the event is not reported as consumed and the ViewPager still handles
        // the swipe.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        // The detail is fetched only when the arguments carried a news item. The result arrives in
        // onDetailLoaded.
        if (news != null) {
            showLoading("");
            ((NewsDetailPresenter) presenter).loadNewsDetail(news.getId());
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return getNewsDetailView();
    }

    public NewsDetailPresenter newPresenter() {
        return new NewsDetailPresenter();
    }

    public NewsDetailView getNewsDetailView() {
        return this;
    }

    @Override
    public void onDetailLoaded(boolean isSuccess, NewsDetailRst rst, String msg) {
        detachView();

        if (isSuccess) {
            // A successful call without a file list is reported as bad data, and the previously
            // shown content is left untouched.
            if (rst == null || rst.getFileDTOList() == null) {
                showToast("数据异常");
                return;
            }
            newsDetail = rst;
            titleView.setText(rst.getTitle());
            creatorView.setText(rst.getCreator());
            images.clear();
            images.addAll(rst.getFileDTOList());
            if (images.size() > 0) {
                descView.setText(images.get(0).getDesc());
                // ViewPager does not call onPageSelected for the first page it shows. With a
                // single image the first page is also the last, so the exam check is repeated
                // here.
                if (images.size() == 1 && !TextUtils.isEmpty(newsDetail.getExaminationId())
                        && "0".compareTo(newsDetail.getExaminationId()) < 0) {
                    examButton.setVisibility(View.VISIBLE);
                }
            } else {
                examButton.setVisibility(View.GONE);
            }
            // For example, 3 images give "1 / 3" until a swipe updates it.
            positionView.setText("1 / " + images.size());
            // Tells the pager the count has changed so it builds pages for the new list.
            imageAdapter.notifyDataSetChanged();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending five-second hide so it cannot touch the controls after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Only onScroll is overridden, so a drag across the pager shows the controls and restarts the
     * hide timer.
     */
    private GestureDetector gestureDetector = new GestureDetector(context, new GestureListener());
    private ControlsTask controlsTask = new ControlsTask();

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            controlsTask.showControls();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * run is the delayed hide. Each method first removes every pending message and callback on the
     * handler, so only the newest five-second timer survives.
     */
    class ControlsTask implements Runnable {
        /**
         * Flips on every tap. While it is true, scrolling no longer shows the controls, though a
         * tap still toggles them.
         */
        boolean paused = false;

        public void showControls() {
            if (null == handler || paused) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(MSG_SHOW);
            handler.postDelayed(this, 5000);
        }

        public void toggleControls() {
            if (null == handler) {
                return;
            }
            // Example: a first tap hides the visible controls and sets paused, so scrolling cannot
            // bring them back. A second tap shows them, clears paused, and the timer hides them
            // five seconds later.
            paused = !paused;
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(MSG_TOGGLE);
            handler.postDelayed(this, 5000);
        }

        @Override
        public void run() {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(MSG_HIDE);
        }
    }
}
