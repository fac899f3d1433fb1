/*
 * Shows the admission training videos, plays the selected one and keeps the exam chooser closed
 * until every video has been watched. onReady wires the player, the exam button and a horizontal
 * video list, then asks the presenter for videos. showVideos requests the RZ status and fills the
 * list, starting on the first video; showRZStatus then shows or hides the exam button. Watched
 * state lives in learnedFlags, indexed by currentIndex, and a per-company preference records that
 * the check was passed so later visits skip it. A refresh event reloads the RZ status.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.util.ImageLoader2;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.MineFragment;
import com.zallato.partner.home.mine.partners.entity.RZStatusEntity;
import com.zallato.partner.home.mine.partners.entity.VideoRst;
import com.zallato.core.base.ui.IBaseActivity;
import com.szss.hougong.video.control.StandardVideoController;
import com.szss.hougong.video.listener.OnVideoViewStateChangeListener;
import com.szss.hougong.video.widget.video.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdmissionTrainActivity extends IBaseActivity<AdmissionTrainView, AdmissionTrainPresenter> implements AdmissionTrainView {
    @Bind(R.id.btn_exam)
    Button mExamBtn;

    @Bind(R.id.tv_video_name)
    TextView mVideoNameTv;

    @Bind(R.id.player)
    VideoView mPlayer;
    /**
     * Replaced by a new controller each time a video is loaded, so it always belongs to the video
     * set on mPlayer.
     */
    private StandardVideoController videoController;

    private BaseAdapter<VideoRst> videoAdapter;

    /**
     * Text received with the intent and forwarded unchanged to AdmissionTrainChooseActivity.
     */
    private String tipMsg;

    private List<VideoRst> videos=new ArrayList<>();

    /**
     * Index into videos and learnedFlags of the video currently in the player; set to 0 when a
     * list loads and to the tapped position on a list click.
     */
    private int currentIndex;

    /**
     * One flag per video, created only when a non-empty list arrives, so it stays null if loading
     * fails or returns nothing; each new list resets all flags to false.
     */
    private boolean[] learnedFlags;

    @Override
    public AdmissionTrainPresenter createPresenter() {
        return new AdmissionTrainPresenter();
    }

    @Override
    public AdmissionTrainView getPresenterView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admission_train;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onReady() {
        setToolbarTitle("入场培训");
        tipMsg=getIntent().getStringExtra("tipMsg");
        mPlayer.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // mark the current video as watched once it reaches state 5,
                // unless this company has already passed the watch check
                if(playState== 5){
                    // The preference key is the status prefix plus the company id, and the check
                    // counts as passed only when the stored value equals the company id.
                    if(!PreferenceUtil.getInstance().getString("pk_admission_train_status"+PreferenceUtil.getInstance().getCompanyId(),"").equals(PreferenceUtil.getInstance().getCompanyId())){
                        if(!learnedFlags[currentIndex]){
                            learnedFlags[currentIndex]=true;
                        }
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });

        mExamBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same per-company check as the play listener: once it is passed, the button goes
                // straight to the chooser without looking at learnedFlags.
                if(!PreferenceUtil.getInstance().getString("pk_admission_train_status"+PreferenceUtil.getInstance().getCompanyId(),"").equals(PreferenceUtil.getInstance().getCompanyId())) {
                    // Null means no video list was loaded, which is treated as nothing learned.
                    if(learnedFlags==null){
                        showToast("你还未学习完所有视频，不能参加考试");
                        return;
                    }
                    for(boolean learned:learnedFlags){
                        if(!learned){
                            showToast("你还未学习完所有视频，不能参加考试");
                            return;
                        }
                    }
                    // Every flag is true at this point, so the company is marked as passed; from
                    // then on neither this button nor the play listener consults learnedFlags for
                    // it.
                    PreferenceUtil.getInstance().putString("pk_admission_train_status"+PreferenceUtil.getInstance().getCompanyId(),PreferenceUtil.getInstance().getCompanyId());
                }
                AdmissionTrainChooseActivity.start(AdmissionTrainActivity.this,tipMsg);
            }
        });

        // The list scrolls horizontally, and its items only show the video name.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoAdapter =new BaseAdapter<VideoRst>(this,R.layout.item_admission_train,videos) {
            @Override
            public void convert(ViewHolder holder, VideoRst videoRst, int position) {
                holder.setText(R.id.tv_video_name,videos.get(position).getName());
            }
        };
        videoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object t, int position) {

                mVideoNameTv.setText(videos.get(position).getName());
                // currentIndex must change before playback so that reaching state 5 marks the
                // tapped video, not the previous one.
                currentIndex=position;

                // The old stream is released before a fresh controller and URL are set; the
                // video's frame is loaded as the controller thumbnail, with bg_huise as the
                // placeholder.
                videoController = new StandardVideoController(AdmissionTrainActivity.this);
                mPlayer.release();
                mPlayer.setVideoController(videoController);
                mPlayer.setUrl(videos.get(position).getVideoUrl());
                videoController.setTitle(videos.get(position).getName());
                ImageLoader2.loadVideoFrame(AdmissionTrainActivity.this,videos.get(position).getVideoUrl(),videoController.getThumb(),R.drawable.bg_huise);
            }
        });
        recyclerView.setAdapter(videoAdapter);
        // Loading stays shown through the chained calls: fetchVideos leads to showVideos, which in
        // turn calls fetchRZStatus.
        showLoading("");
        presenter.fetchVideos();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the activity leaves the foreground, and onResume resumes it when
        // the activity returns.
        mPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before the base class tears down the activity.
        if (mPlayer != null) {
            mPlayer.stopPlayback();
            mPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back; the activity only closes when the
        // player returns false.
        if (!mPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showVideos(boolean isSuccess, List<VideoRst> data, String msg) {
        // Requested before the result is checked, so the exam button's visibility is refreshed
        // whether or not the video list loaded.
        presenter.fetchRZStatus();
        if(isSuccess){
            // The same list instance is cleared and refilled because the adapter was built around
            // it.
            videos.clear();
            videos.addAll(data);
            videoAdapter.notifyDataSetChanged();
           if(videos.size()>0){
               currentIndex=0;
               // For example, three videos give learnedFlags of length 3, all false, with the
               // first video loaded and currentIndex 0; an empty list leaves the old flags and the
               // player untouched.
               learnedFlags=new boolean[videos.size()];
               mVideoNameTv.setText(videos.get(0).getName());
               videoController = new StandardVideoController(AdmissionTrainActivity.this);
               mPlayer.setVideoController(videoController);
               mPlayer.setUrl(videos.get(0).getVideoUrl());
               videoController.setTitle(videos.get(0).getName());
               ImageLoader2.loadVideoFrame(this,videos.get(0).getVideoUrl(),videoController.getThumb(),R.drawable.bg_huise);

           }
        }else{
            showToast(msg);
        }

    }

    @Override
    public void showRZStatus(boolean isSuccess, RZStatusEntity entity, String msg) {
        detachView();
        if(isSuccess){
            // A non-null, non-zero trainStatus hides the exam button, while null or 0 shows it.
            if(entity.getTrainStatus()!=null&&entity.getTrainStatus()!=0){
                mExamBtn.setVisibility(View.GONE);
            }else{
                mExamBtn.setVisibility(View.VISIBLE);
            }
        }else{
            showToast(msg);
        }
    }

    /**
     * Runs on the main thread when a MineFragment.RefreshEvent is posted, showing loading and
     * re-requesting only the RZ status; the video list is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MineFragment.RefreshEvent event){
        showLoading("");
        presenter.fetchRZStatus();
    }
}
