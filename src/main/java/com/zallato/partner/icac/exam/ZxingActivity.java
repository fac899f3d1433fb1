package com.zallato.partner.icac.exam;

import android.Manifest;
import android.content.Intent;
import android.content.UriMatcher;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.FileUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ZxingActivity extends IBaseActivity implements ZxingView {
    @Bind(R.id.iv_back)
    ImageView mBackIv;
    @Bind(R.id.iv_light)
    TextView mLightIv;
    @Bind(R.id.tv_album)
    TextView mAlbumTv;

    /**
     * Request code checked in onActivityResult to recognise the gallery pick; it differs from the
     * permission request code 1.
     */
    private static final int requestPickImage = 2;
    private CaptureFragment captureFragment;
    /**
     * Read from the IsPassFirstTrain extra in initView; when false, every non-login code is
     * refused with a toast.
     */
    private boolean passedFirstTrain = true;

    /**
     * Static, so the torch state is shared by all instances and kept after this screen closes.
     */
    public static boolean flashOn = false;

    /**
     * Registered on the CaptureFragment in onReady; both branches show loading and then hand off
     * to showResult.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            showLoading("处理中。。。");
            showResult(true, result);

        }

        @Override
        public void onAnalyzeFailed() {
            showLoading("处理中。。。");
            showResult(false, "解析二维码失败");
        }
    };

    /**
     * Each call builds a new ScanLoginPresenter; loginWithScanCode later casts the presenter field
     * to that type.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    @Override
    protected void onReady() {
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_camera);
        // The callback is set before the fragment is committed into fl_my_container, so the first
        // decoded frame already has a receiver.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        initView();
    }

    public ScanLoginPresenter createPresenter() {
        return new ScanLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 1;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    protected void onPermissionDenied(String[] permissions) {
        super.onPermissionDenied(permissions);
        // Any denial of the camera or storage permissions closes the screen.
        onBackPressed();
    }

    private void initView() {
        // Defaults to true, so a launch without the extra lets exam and training codes through.
        passedFirstTrain = getIntent().getBooleanExtra("IsPassFirstTrain", true);

        mLightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flashOn) {
                    CodeUtils.isLightEnable(true);
                    flashOn = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    flashOn = false;
                }
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns RESULT_OK with result_type -1, so callers tell it apart from a scan
                // by the extra, not by the result code.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result_type", -1);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        mAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, requestPickImage);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data is ignored, and the screen stays open for scanning.
        if (resultCode == RESULT_OK && requestCode == requestPickImage && null != data) {
            Uri uri = data.getData();
            String filePath = null;
            try {
                // An exception from resolving the path or analysing the file is reported like a
                // decode failure and still closes the screen through showResult.
                filePath = FileUtils.getPathFromUri(this, uri);
                CodeUtils.analyzeBitmap(filePath, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                        showLoading("处理中。。。");
                        showResult(true, result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        showLoading("处理中。。。");
                        showResult(false, "解析二维码失败");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showLoading("处理中。。。");
                showResult(false, "解析二维码失败");
            }
        }
    }

    private void showResult(boolean success, String result) {
        // An exception while dispatching becomes a generic parse-error toast. The finally block
        // calls onBackPressed for every result, even after a login request or navigation has just
        // started.
        try {
            detachView();
            if (success) {
                dispatchScanResult(result);
            } else {
                showToast(result);
            }
        } catch (Exception e) {
            showToast("该二维码数据解析错误");
        } finally {
            onBackPressed();
        }
    }

    private void routeScanUri(String result) {
        Uri uri = Uri.parse(result);
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("exam", null, 1);
        uriMatcher.addURI("scan.example", "train/*", 2);
        // Exam and training codes carry the teacher's details; any other http(s) code opens as a web page
        switch (uriMatcher.match(uri)) {
            case 1:
                if (uri.getScheme() == null || !(uri.getScheme().endsWith("lotusIcloud") || uri.getScheme().endsWith("spcloud"))) {
                    showToast("该二维码数据解析错误");
                    return;
                }
                break;
            case 2:
                // For training links, any scheme containing http in any case is accepted.
                if (uri.getScheme() == null || !uri.getScheme().toLowerCase().contains("http")) {
                    showToast("该二维码数据解析错误");
                    return;
                }
                break;
            default:
                if (!isWebScheme(uri.getScheme())) {
                    showToast("该二维码数据解析错误");
                    return;
                }
                ARouter.getInstance()
                        .build("/Web/WebUrlActivity")
                        .withString("WebUrl", uri.toString())
                        .navigation(this);
                return;
        }
        String id = uri.getQueryParameter("teacherId");
        String name = uri.getQueryParameter("teacherName");
        String address = uri.getQueryParameter("teacherAddress");
        // All three teacher parameters must be non-empty, or only a toast is shown.
        if (!TextUtils.isEmpty(id)
                && !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(address)) {
            // A non-numeric teacherId makes Integer.parseInt throw; dispatchScanResult catches it
            // and shows its parse-error toast.
            ARouter.getInstance()
                    .build("/Exam/ScanExamActivity")
                    .withInt("teacherId",Integer.parseInt(id))
                    .withString("teacherName", name)
                    .withString("teacherAddress", address)
                    .navigation(this);
        } else {
            showToast("讲师信息缺失");
        }
    }

    private static boolean isWebScheme(String scheme) {
        // equalsIgnoreCase returns false for a null scheme, so scheme-less text is rejected.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void dispatchScanResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                Uri uri = Uri.parse(result);
                if (uri.getScheme() != null && "spcloud".equals(uri.getScheme().toLowerCase()) && "login".equals(uri.getHost())) {
                    String code = uri.getQueryParameter("code");
                    loginWithScanCode(code);
                } else {
                    if (passedFirstTrain) {
                        routeScanUri(result);
                    } else {
                        showToast("您还未通过首轮廉政培训，不可以参加考试");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("二维码数据解析错误");
            }

        } else showToast("无效的二维码");
    }

    /**
     * The loading shown here stays up until the presenter calls onLoginResult.
     */
    private void loginWithScanCode(String result) {
        showLoading("");
        ((ScanLoginPresenter) presenter).scanLogin(result);
    }


    @Override
    public void onLoginResult(boolean success, String msg) {
        // Called from the presenter callback, which skips the call when the view is already null.
        detachView();
        if (success) {
            showToast("云造授权登陆成功");
        } else {
            showToast(msg);
        }
    }

    /**
     * Also returned by getPresenterView, so the presenter's view is this activity.
     */
    public ZxingView getView() {
        return this;
    }


}
