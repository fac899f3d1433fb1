/*
 * Shows one video news item. The fragment is created with a NewsRst argument and reads it back in
 * onAttach. In initViews it wires the player and exam button, then asks NewsDetailPresenter for
 * the detail by the item's id. The reply arrives in showDetail, which fills the title, author,
 * date, video URL and thumbnail, and stores the detail for the exam button. The exam button only
 * proceeds once the player has reported play state 5 and the detail carries an examination id. The
 * player is paused, resumed and released along with the fragment's lifecycle.
 */
package com.zallato.partner.icac.news.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.util.ImageLoader2;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.core.base.ui.IBaseFragment;
import com.zallato.partner.pub.util.DateUtil;
import com.szss.hougong.video.control.StandardVideoController;
import com.szss.hougong.video.listener.OnVideoViewStateChangeListener;
import com.szss.hougong.video.widget.video.VideoView;

public class VideoNewsDetailFragment extends IBaseFragment<NewsDetailView, NewsDetailPresenter> implements NewsDetailView {
    @Bind(R.id.bt_start_exam)
    Button mExamBtn;
    @Bind(R.id.layout_player)
    VideoView mPlayer;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_author)
    TextView mAuthor;
    @Bind(R.id.tv_date)
    TextView mDate;
    /**
     * Created in initViews only when an activity is present; showDetail later uses it for the
     * title and thumbnail.
     */
    private StandardVideoController videoController;

    private NewsRst news;
    private NewsDetailRst detail;
    /**
     * Starts false and is never reset here; it becomes true the first time the player reports play
     * state 5.
     */
    private boolean videoWatched = false;

    public static VideoNewsDetailFragment newInstance(NewsRst news) {
        VideoNewsDetailFragment fragment = new VideoNewsDetailFragment();
        Bundle arguments = new Bundle();
        // This key must match the one onAttach reads back.
        arguments.putSerializable("News", news);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Without arguments, news stays null and initViews sends no detail request.
        if (bundle != null) {
            news = (NewsRst) bundle.getSerializable("News");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anti_corruption_video_news_detail;
    }

    @Override
    protected void initViews(View view) {
        setToolbarTitle("视频详情");
        showToolbarLeftLayout();
        if (getActivity() != null) {
            videoController = new StandardVideoController(getActivity());
            mPlayer.setVideoController(videoController);
        }
        mPlayer.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == 5) {
                    videoWatched = true;
                }
            }
        });
        mExamBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watched check runs first, so the toast appears even before the detail has
                // loaded; once watched, a missing detail or examination id makes the tap do
                // nothing.
                if (!videoWatched) {
                    showToast("你还未看完所有视频，请看完视频后参加考试");
                    return;
                }
                if (detail != null && !TextUtils.isEmpty(detail.getExaminationId())) {
                    // The host activity must be AntiCorruptionNewsDetailActivity, otherwise the
                    // cast below throws ClassCastException.
                    if (getActivity() != null) {
                        ((AntiCorruptionNewsDetailActivity) getActivity()).startExam(detail.getExaminationId());
                    }
                }
            }
        });

        // Loading is shown only when a request is actually sent.
        if (news != null) {
            showLoading("");
            presenter.loadDetail(news.getId());
        }
    }

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public NewsDetailView createViewContract() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlayer.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayer.release();
    }

    /**
     * True whenever isPlaying reports false, not only after an explicit stop.
     */
    public boolean isVideoStopped() {
        return !mPlayer.isPlaying();
    }

    @Override
    public void showDetail(boolean isSuccess, NewsDetailRst detail, String message) {
        this.detachView();
        if (isSuccess) {
            // Stored so the exam button can read the examination id; a successful reply with a
            // null detail clears it and leaves the views unchanged.
            this.detail = detail;
            if (this.detail != null) {
                mTitle.setText(this.detail.getTitle());
                mAuthor.setText(this.detail.getCreator());
                mDate.setText(DateUtil.formatDate(this.detail.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
                // The button is only ever hidden here, never shown again, so its visible state
                // comes from the layout.
                if (TextUtils.isEmpty(this.detail.getExaminationId())) {
                    mExamBtn.setVisibility(View.GONE);
                }
                mPlayer.setUrl(this.detail.getVideoUrl());
                videoController.setTitle(this.detail.getTitle());

                if (getActivity() != null) {
                    // A cover image is center-cropped into the controller's thumbnail; without
                    // one, a frame is loaded from the video URL instead, with the same placeholder
                    // either way.
                    if (!TextUtils.isEmpty(this.detail.getCoverImage())) {
                        videoController.getThumb().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader2.loadWithPlaceholder(getActivity(), this.detail.getCoverImage(), videoController.getThumb(), R.drawable.bg_huise);
                    } else {
                        ImageLoader2.loadVideoFrame(getActivity(), this.detail.getVideoUrl(), videoController.getThumb(), R.drawable.bg_huise);
                    }
                }
            }
        } else {
            showToast(message);
        }
    }
}
