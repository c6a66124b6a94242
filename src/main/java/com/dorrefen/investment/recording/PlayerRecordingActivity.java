/*
 * Plays a video fetched from a server while the device camera records the viewer, then uploads
 * that recording. When the display surface is first created, the video is downloaded to a local
 * file and prepared asynchronously. Preparing leads to a camera choice and a recorder resume, and
 * a successful RecordResult event starts playback along with a background thread that feeds
 * positions to the handler. When playback completes, the upload menu and amount/risk info appear,
 * and uploading stops the recorder, optionally checks the order, and sends the file. Afterwards it
 * posts a RecordInfo event and closes the page. The flags isPlaying, isPausedBySystem,
 * isPreviewing and isDestroyed are shared by lifecycle callbacks, surface callbacks, click
 * handlers and the updater thread.
 */
package com.dorrefen.investment.recording;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import rx.Observable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.ProgressListener;
import com.dorrefen.investment.net.ProgressRequestBody;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.api.install.DownloadHelper;
import com.dorrefen.investment.recording.camera.VideoRecorder;
import com.dorrefen.investment.recording.model.RecordInfo;
import com.dorrefen.investment.recording.model.RecordResponse;
import com.dorrefen.investment.recording.model.RecordResult;
import com.dorrefen.investment.recording.model.RecordSettings;
import com.dorrefen.investment.recording.view.ChoiceDialog;
import com.dorrefen.investment.recording.view.LoadingProgressDialog;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.EventBusUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the player, surface, click and seek bar listener interfaces itself, so this one
 * instance receives all of those callbacks once initSurfaceCallback and bindPlayerListeners have
 * registered it.
 */
public class PlayerRecordingActivity extends AppCompatActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        SurfaceHolder.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private final String TAG = getClass().getSimpleName();// 调试TAG
    private final int stateIdle = 0, statePlaying = 1, statePaused = 2, stateCompleted = 3;// 播放器状态
    private String fullVideoUrl;// 播放录像完整的url
    private String localVideoPath;// 本地视频保存路径
    /**
     * Local path of the downloaded copy of the video, set when the download succeeds; it is
     * deleted after an upload result and again in onDestroy.
     */
    private String cachedVideoPath;// 可删除的缓存视频
    private String videoUrl;// 传递播放录像的url
    private String beginTime;//视频开始录制的日期
    private String recordingType;// 录像类型
    private String subscriptionAmount;//申购金额
    private String riskLevel;//风险等级
    private SurfaceView videoView;// 显示视频的控件
    private ImageButton playButton, screenButton;// 播放、暂停；全屏、小屏
    private TextView currentTimeText, totalTimeText;
    private SeekBar seekBar;
    private SurfaceHolder surfaceHolder;// 控制视频显示
    private MediaPlayer mediaPlayer;// 播放器
    private ProgressBar loadingBar;
    private LinearLayout controlLayout, repeatMenu, uploadMenu;// 隐藏的控制菜单
    private RelativeLayout videoLayout, amountRiskContainer;// 视频显示的布局
    private boolean isFullScreen = false;// 判断是否是全屏状态
    /**
     * isPlaying records whether playback should be running, and the updater thread and
     * onSeekComplete read it to choose between start and pause; controlsVisible is only flipped
     * through scheduleHideControls.
     */
    private boolean isPlaying = false, controlsVisible = false, isSeeking = false, isCompleted = false;// 播放状态、插件是否可见标志位、是否在调整SeekBar状态、是否结束状态
    /**
     * Stays true until the first successful RecordResult, and while it is true the play and screen
     * buttons and seek bar releases do not drive the player.
     */
    private boolean isPreviewing = true;// 预览
    private boolean isDestroyed = false;//是否执行过onDestroy()
    /**
     * Set in onPause and cleared either in onResume (when the surface is still valid) or in
     * surfaceCreated; while it is set, the updater thread posts no positions and surfaceCreated
     * reattaches instead of downloading again.
     */
    private boolean isPausedBySystem = false;//是否被系统中断播放
    private boolean isResumed = false;//是否执行过onResume()
    private AudioManager audioManager;// 音频管理器，用于调节音频硬件
    private TextView subscriptionAmountText, riskLevelText;
    private LinearLayout riskLevelContainer;
    private Resources resources;
    private ChoiceDialog repeatDialog, uploadDialog, cameraDialog, errorDialog;
    private LoadingProgressDialog uploadProgressDialog;
    private VideoRecorder recordingController;
    private float startX = 0, startY = 0, lastX = 0, lastY = 0, touchOffset = 0;

    // 接收消息处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                // When the pending tick fires while controlsVisible is true, this call just turns
                // the flag off and queues nothing more.
                scheduleHideControls();
            } else {
                // The position is shown as minutes and seconds, for example 83000 ms displays as
                // "01:23", and the same value moves the seek bar, whose max is the duration.
                currentTimeText.setText(formatTime(msg.what));
                seekBar.setProgress(msg.what);
            }
        }
    };

    // 请求绑定的生命周期
    public final rx.subjects.BehaviorSubject<ActivityState> subscriptionLifecycle = rx.subjects.BehaviorSubject.create();

    /**
     * Both ids default to 0 when the page was opened through launch, and in that case
     * submitRecordingInfo skips the order check.
     */
    private long orderId;// 订单号
    private long contractId;// 合同号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_recording);
        // Registration comes before anything can post RecordSettings or RecordResult to this page;
        // the matching unregister happens in onDestroy.
        EventBusUtils.register(this);

        // 获取意图传递的数据
        recordingType = getIntent().getStringExtra("THE_TYPE_OF_RECORDING");
        videoUrl = getIntent().getStringExtra("VIDEO_URL");
        subscriptionAmount = getIntent().getStringExtra("subscriptionAmount");
        riskLevel = getIntent().getStringExtra("riskLevel");
        orderId = getIntent().getLongExtra("orderId", 0);
        contractId = getIntent().getLongExtra("contractId", 0);
        // The playable address is a base taken from a system property (with a fallback) followed
        // by "api/video/" and the passed video id, and surfaceCreated downloads from it.
        fullVideoUrl = System.getProperty("media.base.url", "https://media.host.example/") + "api/video/" + videoUrl;

        // 初始化录像控制
        recordingController = new VideoRecorder(this);
        Log.e(TAG, "-------------VIDEO_URL_FULL=" + fullVideoUrl);

        // Application resources supply the dialog strings, and clearDialogs sets this field back
        // to null.
        resources = getApplicationContext().getResources();
        // initView must run first, because it assigns the videoView, surfaceHolder and mediaPlayer
        // that the next three calls use.
        initView();// 初始化控件
        adjustVideoHeight();// 初始化播放器高度
        initSurfaceCallback();// 初始化回调函数
        bindPlayerListeners();// 绑定监听事件
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // surfaceDestroyed nulls the holder and removes the callback, so it is fetched and
        // registered again here, which lets surfaceCreated fire when the surface comes back.
        if (surfaceHolder == null) {
            surfaceHolder = videoView.getHolder();
            surfaceHolder.addCallback(this);
        }
        // Playback resumes at once only if the surface is still valid; otherwise surfaceCreated
        // does the resume and clears the flag.
        if (isPausedBySystem && surfaceHolder != null && surfaceHolder.getSurface().isValid()) {
            isPausedBySystem = false;
            if (isPlaying) {
                mediaPlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        isResumed = false;
        // The flag is set before pausing so the updater thread stops posting positions, and so a
        // later surfaceCreated takes the reattach path instead of downloading again.
        isPausedBySystem = true;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Setting this first ends the while loop in the updater thread.
        isDestroyed = true;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                isPlaying = false;
            }
            // Releasing frees the native player, and nulling the field makes the null check skip
            // this block if it runs again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Performs the same recorder shutdown as releaseAndFinish, and the null check skips it
        // when that method has already run.
        if (recordingController != null) {
            recordingController.onPause();
            recordingController.hideFloatingWindow();
            recordingController = null;
        }
        clearDialogs();
        EventBusUtils.unregister(this);
        // Removes the downloaded video copy, whose path is null if the download never finished.
        DownloadHelper.deleteFile(cachedVideoPath);
        super.onDestroy();
    }

    // 初始化界面
    private void initView() {
        videoView = (SurfaceView) findViewById(R.id.surface_view);
        playButton = (ImageButton) findViewById(R.id.playBtn);
        currentTimeText = (TextView) findViewById(R.id.curr_time);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        totalTimeText = (TextView) findViewById(R.id.count_time);
        screenButton = (ImageButton) findViewById(R.id.screenBtn);
        controlLayout = (LinearLayout) findViewById(R.id.control_layout);
        loadingBar = (ProgressBar) findViewById(R.id.load_bar);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        repeatMenu = (LinearLayout) findViewById(R.id.ll_menu_to_repeat);
        uploadMenu = (LinearLayout) findViewById(R.id.ll_menu_to_upload);
        amountRiskContainer = (RelativeLayout) findViewById(R.id.rl_amount_risk_container);
        subscriptionAmountText = (TextView) findViewById(R.id.tv_subscription_amount);
        riskLevelContainer = (LinearLayout) findViewById(R.id.ll_risk_level_container);
        riskLevelText = (TextView) findViewById(R.id.tv_risk_level);
        repeatMenu.setOnClickListener(this);
        uploadMenu.setOnClickListener(this);
        // The holder is captured here for initSurfaceCallback, and the single MediaPlayer made
        // here is reused because prepareVideo resets it.
        surfaceHolder = videoView.getHolder();
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // 设置屏幕长亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The control bar, upload menu and amount/risk rows start hidden; onCompletion reveals the
        // upload menu and, depending on the extras, the amount and risk rows.
        controlLayout.setVisibility(View.GONE);
        uploadMenu.setVisibility(View.GONE);
        amountRiskContainer.setVisibility(View.GONE);
        riskLevelContainer.setVisibility(View.GONE);

        // The first call finds controlsVisible false, so it sets it true and queues the
        // five-second tick.
        scheduleHideControls();
    }

    // 切换控制栏可见标志，显示时5秒后再次切换
    private void scheduleHideControls() {
        // Toggles the flag. When turning it on, any pending -1 message is removed before a new one
        // is queued, so only one tick is waiting and the 5000 ms restarts. Callers set
        // controlsVisible to false first to force this show-and-restart branch.
        if (controlsVisible) {
            controlsVisible = false;
        } else {
            controlsVisible = true;
            handler.removeMessages(-1);
            handler.sendEmptyMessageDelayed(-1, 5000);
        }
    }

    // 绑定监听事件
    private void bindPlayerListeners() {
        playButton.setOnClickListener(this);
        screenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    // 初始化回调函数
    private void initSurfaceCallback() {
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    // 异步准备视频
    private void prepareVideo(String videoPath) {
        try {
            // Reset puts the player back in the idle state so setDataSource is allowed even if the
            // player was used before; prepareAsync finishes in onPrepared, or in onError on
            // failure.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The display has to be attached before preparing, and surfaceCreated, which leads
            // here, guarantees the holder exists.
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            loadingBar.setVisibility(View.INVISIBLE);
            showErrorDialog("视频加载失败，请稍后重试");
        }
    }

    // 改写视频高度
    private void adjustVideoHeight() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is 6/10 of the screen width, using integer division first: a width of 1080
        // gives 108 * 6 = 648, and 1085 also gives 648.
        params.height = getWidth() / 10 * 6;
        videoView.setLayoutParams(params);
    }

    // 播放时间的转化
    private String formatTime(long length) {
        // The UTC zone makes a millisecond offset format as elapsed time without a local zone
        // shift; since only mm:ss is shown, an offset of one hour, two minutes and three seconds
        // displays as "02:03".
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(length);
    }

    // 进入全屏
    private void enterFullScreen() {
        // Hides the status bar, requests landscape and stretches the surface to fill its parent;
        // onConfigurationChanged also calls this when the orientation turns landscape.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreenVideoLayout();
    }

    // 退出全屏
    private void exitFullScreen() {
        // The mask limits the change to the fullscreen bit, which ends up cleared because the
        // first argument does not contain that bit.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setPortraitVideoLayout();
    }

    // 全屏-调整视屏层高宽
    private void setFullScreenVideoLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(params);
    }

    // 小屏-调整视屏层高宽
    private void setPortraitVideoLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores the same 6/10 width ratio used by adjustVideoHeight.
        params.height = getWidth() / 10 * 6;
        videoView.setLayoutParams(params);
    }

    // 每隔1秒发送消息更新SeekBar
    private void startProgressUpdater() {
        // Runs until isDestroyed is set. While isPlaying is true and the page is not paused by the
        // system, it reads the player position about once a second and posts it to the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isDestroyed) {
                    if (isPlaying && !isPausedBySystem) {
                        try {
                            Message message = new Message();
                            // The position in milliseconds travels in the message's what field;
                            // any exception, such as from a released player, is printed and the
                            // loop continues.
                            message.what = mediaPlayer.getCurrentPosition();
                            handler.sendMessage(message);
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    // 释放录像并关闭页面
    private void releaseAndFinish() {
        // Stops the recorder and hides its floating window before finishing, and nulling the field
        // makes onDestroy skip the same steps.
        if (recordingController != null) {
            recordingController.onPause();
            recordingController.hideFloatingWindow();
            recordingController = null;
        }
        finish();
    }

    // 上传前停止录像，记录本地录像路径
    private void prepareUpload() {
        if (recordingController != null) {
            // The recording is stopped first so its file is complete before its path is read and
            // uploaded.
            if (recordingController.isRecordingVideo()) {
                recordingController.stopRecordingVideo();
            }
            // If getVideoPath yields null or an empty string, uploadVideo shows a toast and
            // uploads nothing.
            localVideoPath = "";
            localVideoPath = recordingController.getVideoPath();
            submitRecordingInfo();
        }
    }

    // 校验订单与合同后上传
    private void submitRecordingInfo() {
        // The order check runs only when both ids are non-zero. If the server answers with a false
        // result, its message is shown and nothing is uploaded; a network failure shows a toast
        // and also skips the upload.
        if (orderId != 0 && contractId != 0) {
            Observable<HttpResult<RecordResponse>> apiCall =
                    ApiClient.getApiService().checkOrderUpdated(orderId, contractId);
            RequestManager.getInstance().execute(apiCall, new ApiSubscriber<RecordResponse>(this) {
                @Override
                protected void onSuccess(RecordResponse data) {
                    if (!data.isResult()) {
                        Toast toast = Toast.makeText(PlayerRecordingActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }
                    uploadVideo();
                }

                @Override
                protected void onFailure(ErrorType errorType, String httpCode, String message) {
                    Toast toast =
                            Toast.makeText(PlayerRecordingActivity.this, "网络发生错误，请重试", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }, false, ProductListType.DEFAULT, ActivityState.DESTROY, subscriptionLifecycle, false, false, TransactionMode.TRANDITIONAL);
        } else {
            uploadVideo();
        }
    }

    // 清空Dialog，做内存处理
    private void clearDialogs() {
        // Only drops the references and does not dismiss dialogs that are showing.
        if (repeatDialog != null) {
            repeatDialog = null;
        }
        if (uploadDialog != null) {
            uploadDialog = null;
        }
        if (errorDialog != null) {
            errorDialog = null;
        }
        if (uploadProgressDialog != null) {
            uploadProgressDialog = null;
        }
        if (resources != null) {
            resources = null;
        }
    }

    // 显示两个按钮的Dialog
    // 重新录像
    private void showRepeatDialog() {
        // Each choice dialog is built once on first use and shown again on later calls; here the
        // left button's handler does nothing.
        if (repeatDialog == null) {
            repeatDialog = new ChoiceDialog(PlayerRecordingActivity.this,
                    resources.getString(R.string.dialog_common_left),
                    resources.getString(R.string.dialog_common_right),
                    resources.getString(R.string.dialog_common_content_repeat),
                    new ChoiceDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onLeftButtonClick() {
                        }

                        @Override
                        public void onRightButtonClick() {
                            // Confirming a new recording stops the recorder and closes the page.
                            releaseAndFinish();
                        }
                    });
        }
        repeatDialog.show();
        VdsAgent.showDialog(repeatDialog);
    }

    // 确认上传
    private void showUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new ChoiceDialog(PlayerRecordingActivity.this,
                    resources.getString(R.string.dialog_common_left),
                    resources.getString(R.string.dialog_common_right),
                    resources.getString(R.string.dialog_common_content_upload),
                    new ChoiceDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onLeftButtonClick() {

                        }

                        @Override
                        public void onRightButtonClick() {
                            // Confirming starts the upload chain: stop recording, optional order
                            // check, then upload.
                            prepareUpload();
                        }
                    });
        }
        uploadDialog.show();
        VdsAgent.showDialog(uploadDialog);
    }

    // 提示选择摄像头
    private void showCameraDialog() {
        if (cameraDialog == null) {
            cameraDialog = new ChoiceDialog(PlayerRecordingActivity.this,
                    resources.getString(R.string.dialog_choose_camera_left),
                    resources.getString(R.string.dialog_choose_camera_right),
                    resources.getString(R.string.dialog_choose_camera_title),
                    new ChoiceDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onLeftButtonClick() {
                            // The left button passes index 0 and the right passes 1 to the
                            // recorder before resuming it; playback itself waits for a
                            // RecordResult event.
                            recordingController.setCameraIndex(0);
                            // 直接调用onResume()准备开始录像
                            recordingController.onResume();
                        }

                        @Override
                        public void onRightButtonClick() {
                            recordingController.setCameraIndex(1);
                            // 直接调用onResume()准备开始录像
                            recordingController.onResume();
                        }
                    });
            // Cancel by back key and by touching outside are turned off, so the user has to pick a
            // camera.
            cameraDialog.setButtonTextColors(PlayerRecordingActivity.this);
        }
        // 设置为返回键不能取消
        cameraDialog.setCancelable(false);
        // 点击屏幕不消失
        cameraDialog.setCanceledOnTouchOutside(false);
        cameraDialog.show();
        VdsAgent.showDialog(cameraDialog);
    }

    // 录像出错提示
    private void showErrorDialog(String message) {
        if (errorDialog == null) {
            // The left button text is empty, and the right button closes the page.
            errorDialog = new ChoiceDialog(PlayerRecordingActivity.this,
                    "",
                    resources.getString(R.string.dialog_common_right),
                    message,
                    new ChoiceDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onLeftButtonClick() {

                        }

                        @Override
                        public void onRightButtonClick() {
                            releaseAndFinish();
                        }
                    });
        }
        errorDialog.show();
        VdsAgent.showDialog(errorDialog);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        int id = v.getId();
        // Play and screen clicks restart the five-second control timer; while still previewing
        // they stop there, so the player cannot be started before recording has begun.
        if (id == R.id.playBtn || id == R.id.screenBtn) {
            controlsVisible = false;
            scheduleHideControls();
            if (isPreviewing) {
                return;
            }
        }
        switch (v.getId()) {
            // 重新录像
            case R.id.ll_menu_to_repeat:
                showRepeatDialog();
                break;
            // 确认上传
            case R.id.ll_menu_to_upload:
                showUploadDialog();
                break;
            // 播放暂停
            case R.id.playBtn:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isPlaying = false;
                    playButton.setBackgroundResource(R.mipmap.play);
                } else {
                    if (isCompleted) {
                        // After completion, playback restarts by seeking to 0 instead of calling
                        // start; onSeekComplete then calls start because isPlaying was just set
                        // true.
                        mediaPlayer.seekTo(0);
                        isPlaying = true;
                        isCompleted = false;
                        playButton.setBackgroundResource(R.mipmap.pause);
                    } else {
                        // Continues from the paused position.
                        mediaPlayer.start();
                        isPlaying = true;
                        playButton.setBackgroundResource(R.mipmap.pause);
                    }
                }
                break;
            // 全屏/小屏
            case R.id.screenBtn:
                // isFullScreen is not changed here; only onConfigurationChanged sets it.
                if (isFullScreen) {
                    exitFullScreen();
                    screenButton.setBackgroundResource(R.mipmap.large_screen);
                } else {
                    enterFullScreen();
                    screenButton.setBackgroundResource(R.mipmap.small_screen);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecordSettings mRecordSettings) {
        releaseAndFinish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // On a return after onPause, the display is reattached and playback resumes if it was
        // running. Otherwise this is the first creation, so the video is downloaded to a local
        // file and then prepared.
        if (isPausedBySystem) {
            isPausedBySystem = false;
            mediaPlayer.setDisplay(holder);
            if (isPlaying) {
                mediaPlayer.start();
            }
        } else {
            // 下载视频到本地后播放
            DownloadHelper.downloadApk(PlayerRecordingActivity.this, fullVideoUrl, new com.dorrefen.investment.api.install.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(String path) {
                    cachedVideoPath = path;
                    prepareVideo(cachedVideoPath);
                }

                @Override
                public void onError(String message) {
                    Toast toast = Toast.makeText(PlayerRecordingActivity.this, "网络发生错误，请稍后重试", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            });
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e(TAG, "-------------surfaceDestroyed");
        // The holder is nulled and the callback removed here; onResume restores both.
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
            surfaceHolder = null;
            Log.e(TAG, "-------------mHolder=null");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape means fullscreen: the flag, the window flags, the layout and the button icon
        // are all set to match the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            enterFullScreen();
            screenButton.setBackgroundResource(R.mipmap.small_screen);
        } else {
            isFullScreen = false;
            exitFullScreen();
            screenButton.setBackgroundResource(R.mipmap.large_screen);

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both user drags and the handler's setProgress calls. isSeeking is true only
        // during a drag, so the one-second position updates do not keep restarting the hide timer.
        currentTimeText.setText(formatTime(seekBar.getProgress()));
        if (isSeeking) {
            controlsVisible = false;
            scheduleHideControls();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        currentTimeText.setText(formatTime(seekBar.getProgress()));
        isSeeking = true;
        controlsVisible = false;
        scheduleHideControls();
    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        VdsAgent.onStopTrackingTouch(this,seekBar);
        isSeeking = false;
        controlsVisible = false;
        scheduleHideControls();
        // The seek is applied only after preview has ended; onSeekComplete then restores play or
        // pause according to isPlaying.
        if (!isPreviewing) {
            mediaPlayer.seekTo(seekBar.getProgress());
            currentTimeText.setText(formatTime(seekBar.getProgress()));
        }
    }

    // 以像素为单位获取界面宽度
    public int getWidth() {
        // Returns the current display width in pixels, which changes with orientation and is used
        // for the 6/10 video height.
        WindowManager manager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setBackgroundResource(R.mipmap.play);
        isPlaying = false;
        isCompleted = true;
        controlsVisible = false;

        // Posting the duration moves the seek bar and time text to the end, for example 95000 ms
        // shows "01:35".
        Message message = new Message();
        message.what = mediaPlayer.getDuration();
        handler.sendMessage(message);

        scheduleHideControls();
        uploadMenu.setVisibility(View.VISIBLE);
        // The amount row is shown only when an amount was passed, and the risk row additionally
        // needs a non-empty risk level.
        if (TextUtils.isEmpty(subscriptionAmount)) {
            amountRiskContainer.setVisibility(View.GONE);
        } else {
            amountRiskContainer.setVisibility(View.VISIBLE);
            subscriptionAmountText.setText(subscriptionAmount);
            if (TextUtils.isEmpty(riskLevel)) {
                riskLevelContainer.setVisibility(View.GONE);
            } else {
                riskLevelContainer.setVisibility(View.VISIBLE);
                riskLevelText.setText(riskLevel);
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so onCompletion is called
        // next, which shows the upload menu.
        isPlaying = false;
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The seek bar max is the duration in milliseconds, so every progress value is a position
        // in milliseconds.
        seekBar.setMax(mediaPlayer.getDuration());
        playButton.setBackgroundResource(R.mipmap.pause);
        totalTimeText.setText(formatTime(mediaPlayer.getDuration()));
        loadingBar.setVisibility(View.INVISIBLE);
        // The recorder is null after releaseAndFinish or onDestroy, and then nothing further
        // happens here.
        if (recordingController != null) {
            // 首次准备完成时选择摄像头
            if (isFirstPrepared) {
                showCameraDialog();
            } else {
                recordingController.onResume();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecordResult mRecordResult) {
        if (mRecordResult != null) {
            if (mRecordResult.isSuccess()) {
                beginTime = DateUtils.getCurrentTimestamp();
                mediaPlayer.start();
                isPlaying = true;
                if (isPreviewing) {
                    isPreviewing = false;
                }
                startProgressUpdater();
            } else {
                showErrorDialog(mRecordResult.getMessage());
            }
        }
    }

    private boolean isFirstPrepared = true;

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Seeks are used both for user drags and for replay from 0, so this restores whichever
        // state isPlaying says should hold.
        if (!isPlaying) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of calling super, so the page closes only through
        // releaseAndFinish.
        showRepeatDialog();
    }

    /**
     * Opens the page without order or contract ids, so both read as 0 and the upload skips the
     * order check.
     */
    public static void launch(Context context, String theTypeOfRecording, String videoUrl, String subscriptionAmount, String riskLevel) {
        Intent intent = new Intent(context, PlayerRecordingActivity.class);
        intent.putExtra("THE_TYPE_OF_RECORDING", theTypeOfRecording);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("subscriptionAmount", subscriptionAmount);
        intent.putExtra("riskLevel", riskLevel);

        context.startActivity(intent);
    }

    /**
     * Passes the order and contract ids, so when both are non-zero the server check runs before
     * uploading.
     */
    public static void launchWithIds(Context context, String theTypeOfRecording, String videoUrl, String subscriptionAmount, String riskLevel, long orderId, long contractId) {
        Intent intent = new Intent(context, PlayerRecordingActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("contractId", contractId);
        intent.putExtra("THE_TYPE_OF_RECORDING", theTypeOfRecording);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("subscriptionAmount", subscriptionAmount);
        intent.putExtra("riskLevel", riskLevel);

        context.startActivity(intent);
    }

    // 上传录像
    private void uploadVideo() {
        // Guards against a recorder that returned no path, and shows a toast instead of sending an
        // empty file.
        if (TextUtils.isEmpty(localVideoPath)) {
            Toast toast = Toast.makeText(PlayerRecordingActivity.this, "视频保存地址不能为空，请重新点击上传", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        // The progress dialog is built once and reused, and state 0 sets its waiting title before
        // the request starts.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new LoadingProgressDialog(this, "上传中，请耐心等待。");
        }
        uploadProgressDialog.show();
        VdsAgent.showDialog(uploadProgressDialog);
        updateUploadState(0);
        final File file = new File(localVideoPath);
        ProgressRequestBody fileRequestBody = new ProgressRequestBody(file, "video/*", new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                uploadProgressDialog.setProgress(progress);
            }
        });
        Observable<HttpResult<UploadEntity>> apiCall = ApiClient.getApiService().uploadVideo(fileRequestBody);
        Log.e(TAG, "------------requestUploadVideo start");
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<UploadEntity>(PlayerRecordingActivity.this) {
            @Override
            protected void onSuccess(UploadEntity data) {
                Log.e(PlayerRecordingActivity.this.TAG, "-----------UploadEntity Successful!");
                // Success counts only when the response carries an uploaded file. In that case
                // both menus are made unclickable, a RecordInfo with the type, source video, start
                // time and server path is posted, state 1 is shown, and the page closes.
                if (data != null && data.getUploadFile() != null) {
                    repeatMenu.setClickable(false);
                    uploadMenu.setClickable(false);
                    // 发送录像信息
                    RecordInfo recordInfo = new RecordInfo();
                    recordInfo.setActivityType(recordingType);
                    recordInfo.setDoubleRecord(videoUrl);
                    recordInfo.setBeginTime(beginTime);
                    recordInfo.setCustomerRecord(data.getUploadFile().getPath());
                    EventBusUtils.post(recordInfo);
                    updateUploadState(1);
                    releaseAndFinish();
                } else {
                    updateUploadState(2);
                }
                //删除临时视频
                DownloadHelper.deleteFile(cachedVideoPath);
            }

            @Override
            protected void onFailure(ErrorType errorType, String httpCode, String message) {
                //提示上传失败
                Log.e(PlayerRecordingActivity.this.TAG, "------------UploadEntity Failed: " + message);
                // A failed request shows state 2 and the server's message, and leaves the page
                // open so the user can upload again.
                updateUploadState(2);
                //删除临时视频
                DownloadHelper.deleteFile(cachedVideoPath);
                Toast toast = Toast.makeText(PlayerRecordingActivity.this, message, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, subscriptionLifecycle, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * 更新上传状态
     *
     * @param state 0 - 上传中
     *              1 - 上传成功
     *              2 - 上传失败
     *              3 - 视频不存在
     */
    private void updateUploadState(int state) {
        // States 0 and 1 leave the dialog open, with state 1 also setting progress to 100. States
        // 2 and 3 set a message and then call dismissDelayed(3).
        switch (state) {
            case 0:
                uploadProgressDialog.setTitle("上传中，请耐心等待");
                break;
            case 1:
                uploadProgressDialog.setProgress(100);
                uploadProgressDialog.setTitle("上传成功");
                break;
            case 2:
                uploadProgressDialog.setTitle("上传失败请重试");
                uploadProgressDialog.dismissDelayed(3);
                break;
            case 3:
                uploadProgressDialog.setTitle("视频不存在");
                uploadProgressDialog.dismissDelayed(3);
                break;
            default:
                break;
        }
    }
}
