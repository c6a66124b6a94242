package com.dorrefen.investment.recording.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrefen.investment.recording.model.RecordResult;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.EventBusUtils;

import java.io.File;

/**
 * 双录时录制客户画面：在页面右上角悬浮一个小预览窗口，用所选摄像头和 MediaRecorder 录成 mp4。
 * 开始录制的结果以 RecordResult 事件发出（成功后页面才开始播放话术视频）。
 */
public class VideoRecorder implements SurfaceHolder.Callback {
    private static final String TAG = "VideoRecorder";

    private final Activity activity;
    private int cameraIndex;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private SurfaceView previewView;
    private boolean surfaceReady;
    private boolean startPending;
    private boolean recording;
    private String videoPath;

    public VideoRecorder(Activity activity) {
        this.activity = activity;
    }

    // 0 后置，1 前置；没有这个摄像头时用第一个
    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    /**
     * 显示悬浮预览窗口，预览就绪后开始录像；已在录像时不做任何事。
     */
    public void onResume() {
        if (recording) {
            return;
        }
        startPending = true;
        if (previewView == null) {
            int width = (int) DensityUtils.dpToPx(90, activity);
            int height = (int) DensityUtils.dpToPx(120, activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.END);
            params.topMargin = (int) DensityUtils.dpToPx(60, activity);
            params.rightMargin = (int) DensityUtils.dpToPx(10, activity);
            previewView = new SurfaceView(activity);
            previewView.setZOrderMediaOverlay(true);
            previewView.getHolder().addCallback(this);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(previewView, params);
        } else if (surfaceReady) {
            startRecordingVideo();
        }
    }

    /**
     * 页面暂停或关闭时停止录像并释放摄像头。
     */
    public void onPause() {
        startPending = false;
        stopRecordingVideo();
    }

    public boolean isRecordingVideo() {
        return recording;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void hideFloatingWindow() {
        if (previewView != null) {
            previewView.getHolder().removeCallback(this);
            ViewGroup parent = (ViewGroup) previewView.getParent();
            if (parent != null) {
                parent.removeView(previewView);
            }
            previewView = null;
            surfaceReady = false;
        }
    }

    private void startRecordingVideo() {
        startPending = false;
        RecordResult result = new RecordResult();
        try {
            int index = cameraIndex < Camera.getNumberOfCameras() ? cameraIndex : 0;
            camera = Camera.open(index);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(previewView.getHolder());
            camera.startPreview();
            camera.unlock();

            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (dir == null) {
                dir = activity.getCacheDir();
            }
            videoPath = new File(dir, "doubleRecord_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();

            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOrientationHint(index == 1 ? 270 : 90);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setPreviewDisplay(previewView.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
            result.setSuccess(true);
        } catch (Exception e) {
            Log.e(TAG, "start recording failed", e);
            releaseRecorder();
            result.setSuccess(false);
            result.setMessage("摄像头启动失败，请检查相机和录音权限后重试");
        }
        EventBusUtils.post(result);
    }

    public void stopRecordingVideo() {
        if (mediaRecorder != null && recording) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // 录制时间过短时 stop 会抛出异常，文件不可用
                Log.e(TAG, "stop recording failed", e);
            }
        }
        recording = false;
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (startPending) {
            startRecordingVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopRecordingVideo();
    }
}
