/*
 * Plays a news video, shows its title, author and date, and gates the exam button on the video
 * being played to the end. The detail is fetched through the presenter when the views are built;
 * onDetailLoaded then fills the text, points the player at the video URL and sets the thumbnail.
 * The player is paused, resumed and released with the fragment's lifecycle.
 */
package com.zallato.lotusCloud.module.news.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallato.core.util.DateUtil;
import com.zallato.core.util.ImageLoader2;
import com.zallato.lotusCloud.R;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.base.BaseFragment;
import com.szss.hougong.video.control.StandardVideoController;
import com.szss.hougong.video.listener.OnVideoViewStateChangeListener;
import com.szss.hougong.video.widget.video.VideoView;

public class VideoNewsDetailFragment extends BaseFragment<NewsDetailView, NewsDetailPresenter> implements NewsDetailView {

    /**
     * Read from the arguments in onAttach; when it is null no detail is requested and the screen
     * stays empty.
     */
    private NewsRst news;

    /**
     * Null until a successful load. A click before then does nothing beyond the not-watched
     * message.
     */
    private NewsDetailRst newsDetail;

    VideoView videoView;

    TextView titleView;

    TextView authorView;

    TextView dateView;

    Button examButton;

    /**
     * Created only when an activity is present, yet onDetailLoaded calls it without a check, so it
     * relies on initViews having run with an activity.
     */
    private StandardVideoController videoController;

    private boolean hasWatchedAll = false;//标记是否看完所有视频，用来决定是否开始参与考试

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    public NewsDetailView createViewContract() {
        return this;
    }

    public static VideoNewsDetailFragment newInstance(NewsRst news) {
        VideoNewsDetailFragment fragment = new VideoNewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("News", news);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (null != bundle) {
            news = (NewsRst) bundle.getSerializable("News");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_fragment_video_news_detail;
    }

    @Override
    protected void initViews(View convertView) {
        setToolbarTitle("视频详情");
        showToolbarLeftLayout();
        examButton = convertView.findViewById(R.id.bt_start_exam);
        videoView = convertView.findViewById(R.id.layout_player);
        titleView = convertView.findViewById(R.id.tv_title);
        authorView = convertView.findViewById(R.id.tv_author);
        dateView = convertView.findViewById(R.id.tv_date);
        // The controller supplies the title bar and thumbnail used later in onDetailLoaded.
        if (getActivity() != null) {
            videoController = new StandardVideoController(getActivity());
            videoView.setVideoController(videoController);
        }
        videoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // 5: 播放完成
                if (playState == 5) {
                    // The flag is never reset, so one full playback unlocks the exam for the
                    // fragment's lifetime, even if the user replays or seeks.
                    hasWatchedAll = true;
                }
            }
        });
        examButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exam start needs all three: the video played to the end, a non-empty exam ID and
                // a host activity, which is cast to NewsDetailActivity.
                if(!hasWatchedAll){
                    showToast("你还未看完所有视频，请看完视频后参加考试");
                } else if ((null != newsDetail) && (!TextUtils.isEmpty(newsDetail.getExaminationId())) && (null != getActivity())) {
                    ((NewsDetailActivity) getActivity()).startExam(newsDetail.getExaminationId());
                }
            }
        });
        // Only the news ID is sent; everything shown comes from the loaded detail.
        if (news != null) {
            showLoading("");
            presenter.loadNewsDetail(news.getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release frees the player when the fragment is destroyed; pause and resume above keep
        // playback tied to the fragment's visibility.
        videoView.release();
    }

    /**
     * True whenever the video is not playing, including before a URL is set and after playback
     * ends.
     */
    public boolean isPlayerIdle() {
        return !videoView.isPlaying();
    }

    @Override
    public void onDetailLoaded(final boolean isSuccess, final NewsDetailRst detail, final String msg) {
        detachView();
        if (isSuccess) {
            newsDetail = detail;
            if (null != newsDetail) {
                titleView.setText(newsDetail.getTitle());
                authorView.setText(newsDetail.getCreator());
                dateView.setText(DateUtil.convertDateFormat(newsDetail.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
                // The button is hidden only for an empty exam ID; otherwise it keeps its layout
                // visibility, and clicks are gated by the watched flag.
                if (TextUtils.isEmpty(newsDetail.getExaminationId())){
                    examButton.setVisibility(View.GONE);
                }
                videoView.setUrl(newsDetail.getVideoUrl());
                videoController.setTitle(newsDetail.getTitle());
                if(null != getActivity()){
                    // The cover image is preferred; without one, a frame taken from the video
                    // itself is shown. Both fall back to the same placeholder drawable.
                    if(!TextUtils.isEmpty(newsDetail.getCoverImage())){
                        videoController.getThumb().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader2.loadImage(getActivity(), newsDetail.getCoverImage(), videoController.getThumb(), R.drawable.bg_huise);
                    }else {
                        ImageLoader2.loadVideoFrame(getActivity(), newsDetail.getVideoUrl(), videoController.getThumb(), R.drawable.bg_huise);
                    }
                }
            }
        } else {
            showToast(msg);
        }
    }
}
