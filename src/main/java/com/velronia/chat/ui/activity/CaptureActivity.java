/*
 * Scans QR codes from the camera preview or from an album image and acts on the decoded text.
 * onResume opens the camera at once when a surface already exists, or later through
 * surfaceCreated. initCamera then starts a CaptureActivityHandler, which calls back into
 * handleDecode with each result. onPause quits that handler and closes the camera driver, so every
 * resume needs a fresh initCamera. handleDecode always returns the text as the "result" extra with
 * RESULT_OK. Depending on the isNoCute extra, it then either just finishes or opens a friend page,
 * a web link or a tip.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import unnamed.CameraManager;
import unnamed.CaptureActivityHandler;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import unnamed.ImageUtils;
import unnamed.InactivityTimer;
import unnamed.QrImageDecoder;
import unnamed.SnackbarHelper;

/**
 * 扫描二维码类
 */
public class CaptureActivity extends BaseSwipeBackActivity implements SurfaceHolder.Callback {

    /**
     * 从相册中选择二维码选中码
     */
    public static final int REQUEST_IMAGE = 100;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.tv_photo_album)
    TextView mTvPhotoAlbum;

    /**
     * Created by initCamera only when null and dropped in onPause. getHandler returns it, so it is
     * null whenever the camera is closed or failed to open.
     */
    private CaptureActivityHandler captureHandler;
    @BindView(R.id.viewfinder_view)
    ViewfinderView mViewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Never assigned a non-null value in this class, so the decode handler always receives null
     * for this and for characterSet.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Told of activity on each decode and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    /* 保证二维码页面面正常播放提示音 */
    private MediaPlayer mediaPlayer;
    /**
     * Set afresh on each resume and true only when the ringer mode is normal, so silent or vibrate
     * mode suppresses the beep.
     */
    private boolean playBeepEnabled;
    /**
     * Passed as both the left and right volume of the beep player, a tenth of full scale.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrateEnabled;
    /**
     * Vibration length in milliseconds for each successful scan.
     */
    private static final long VIBRATE_DURATION = 200L;
    /* 是否直接关闭扫描页面 */
    private boolean isNoCute = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Fills the @BindView fields; mToolbarTitle below would be null without it.
        ButterKnife.bind(this);
        // 初始化camera图层
        CameraManager.init(getApplication());
        mToolbarTitle.setText(getResources().getString(R.string.scan_qr_title));
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        Bundle bundle = getIntent().getExtras();
        // The field starts true but is always overwritten here. Only an extras bundle holding
        // isNoCute true keeps it; a missing bundle or key gives false, which makes handleDecode
        // act on the result itself.
        if (bundle != null && bundle.getBoolean("isNoCute")) {
            isNoCute = true;
        } else {
            isNoCute = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface survived the pause, surfaceCreated will not fire again, so the camera
        // is opened directly. Otherwise this activity registers as the surface callback and
        // opening waits for surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeepEnabled = true;
        // The ringer mode is read on every resume, so a change made while paused takes effect when
        // the page returns.
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeepEnabled = false;
        }
        // Builds the player only on the first resume that allows a beep; later resumes reuse it.
        initBeepSound();
        vibrateEnabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quitting the handler and nulling it lets the next initCamera build a new one after the
        // driver is reopened.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        // Releases the beep player built by initBeepSound; nothing recreates it after this.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Any IOException or RuntimeException from openDriver ends the method before a handler exists,
     * so no decoding runs until the next successful open.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard stops a repeated callback from opening the camera twice while the surface is
        // still marked present.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a destroyed surface.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    /**
     * Returns null while paused or when the camera failed to open, so callers have to allow for a
     * missing handler.
     */
    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        mViewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // Only one player is built. If preparing the raw beep resource throws IOException,
        // mediaPlayer is left null; scans then stay silent while vibration still runs.
        if (playBeepEnabled && mediaPlayer == null) {
            // Lets the hardware volume keys adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.qrcode_beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * 扫描成功后的处理方法
     */
    private void playBeepSoundAndVibrate() {
        // Plays only when a prepared player exists and the ringer mode allowed it at the last
        // resume; vibration does not depend on the beep.
        if (playBeepEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Rewinds the beep after each playback so the next start plays it from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = CaptureActivity::rewindBeep;

    public static void rewindBeep(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }

    /**
     * Called with each decoded result from the camera path; the bitmap is not used.
     */
    public void handleDecode(Result result, Bitmap bitmap) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = result.getText();
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", resultString);
        resultIntent.putExtras(bundle);
        // The result is set before any branch, so a caller that started this page for a result
        // gets the text even when a friend page or browser is opened instead.
        this.setResult(RESULT_OK, resultIntent);
        // With isNoCute set, nothing else happens and the page finishes carrying the result.
        if (isNoCute) {
        } else {
            // An empty result shows the invalid-code tip and returns before finish, so the page
            // stays open.
            if (TextUtils.isEmpty(resultString)) {
                SnackbarHelper.show(findViewById(R.id.rl_capture_layout), getResources().getText(R.string.scan_qr_invalid_url_tip), getResources().getColor(R.color.scan_qr_snack_bar_text_color), getResources().getColor(R.color.scan_qr_snack_bar_bg_color));
                return;
            } else {
                // 应用放自定义的二维码
                if(resultString.contains("friendcode") && resultString.contains("+")){
                    // The id is the text before the last "+". For example, "abc+friendcode" gives
                    // "abc". A text without a "+" names no id and falls through to the other branches.
                    String tagetId = resultString.substring(0, resultString.lastIndexOf("+"));
                    // For example, "x+y+friendcode" launches the friend page with tagetId "x+y",
                    // because the cut is made at the last plus.
                    Intent intent = new Intent(this, FriendActivity.class);
                    intent.putExtra("tagetId", tagetId);
                    BaseActivity.launch(this, intent);
                } else if (resultString.startsWith("http://") || resultString.startsWith("https://")) {
                    Uri uri = Uri.parse(resultString);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // Any other non-empty text shows the unrecognised-content tip, and the page
                    // then reaches finish like the other non-empty branches.
                    SnackbarHelper.show(findViewById(R.id.rl_capture_layout), getResources().getText(R.string.scan_qr_result_tip), getResources().getColor(R.color.scan_qr_snack_bar_text_color), getResources().getColor(R.color.scan_qr_snack_bar_bg_color));
                }
            }
        }
        finish();
    }

    /**
     * Wired by the ViewBinding class for the back button and the album entry.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_photo_album})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_photo_album:
                // Asks for any openable image; the pick comes back to onActivityResult under
                // REQUEST_IMAGE.
                Intent intentAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                intentAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                intentAlbum.setType("image/*");
                startActivityForResult(intentAlbum, REQUEST_IMAGE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_IMAGE with non-null data is handled, whatever the result code.
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (data != null) {
                    Uri uri = data.getData();
                    try {
                        // Images picked from the album are treated as friend codes; there is no
                        // link branch here. A text without a "+" names no id and shows the
                        // unrecognised-content tip. Any exception is printed and the page stays
                        // open.
                        QrImageDecoder.decode(ImageUtils.resolvePath(this, uri), new QrImageDecoder.DecodeCallback() {
                            @Override
                            public void onDecodeSuccess(Bitmap bitmap, String result) {
                                // 跳转至friend页面
                                if (!result.contains("+")) {
                                    SnackbarHelper.show(findViewById(R.id.rl_capture_layout), getResources().getText(R.string.scan_qr_result_tip), getResources().getColor(R.color.scan_qr_snack_bar_text_color), getResources().getColor(R.color.scan_qr_snack_bar_bg_color));
                                    return;
                                }
                                // For "u1+u2+tail", lastIndexOf finds the last plus, so the id is
                                // "u1+u2".
                                String tagetId = result.substring(0, result.lastIndexOf("+"));
                                Intent intent = new Intent(CaptureActivity.this, FriendActivity.class);
                                intent.putExtra("tagetId", tagetId);
                                // The scan page finishes before the friend page is launched from
                                // it.
                                finish();
                                BaseActivity.launch(CaptureActivity.this, intent);
                            }

                            @Override
                            public void onDecodeFailed() {
                                // A failed decode leaves the page open and only shows a toast.
                                Toast.makeText(CaptureActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
