/*
 * Hosts the home screen: it embeds the news list fragment, opens search, and runs a QR scanner
 * whose results lead to code login, an exam scan screen or a web page. HomePresenter does the
 * network work and reports back through the HomeView callbacks, which this fragment implements.
 * The first-round training status is cached with FirstOnlineStatus. It is fetched in initViews
 * when nothing is cached, then read before the scanner opens. The scanner opens only when that
 * status is "1"; otherwise a dialog offers to load the training news, which showNews then opens.
 * The assistance entry icon's visibility starts from a date check in initViews and may be changed
 * by onAssistanceStatus after each resume.
 */
package com.zallato.lotusCloud.module.news;

import android.app.Activity;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.util.ServerTime;
import com.zallato.core.widget.scan.ZxingActivity;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.lotusCloud.module.exam.scan_exam.ScanExamActivity;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.module.news.home.HomeNewsFragment;
import com.zallato.lotusCloud.module.news.search.SearchActivity;
import com.zallato.lotusCloud.module.pub.TSWebUrlActivity;
import com.zallato.lotusCloud.pub.base.BaseFragment;
import com.zallato.lotusCloud.pub.status.FirstOnlineStatus;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeView {

    /**
     * Passed to startActivityForResult when opening ZxingActivity, so onActivityResult can tell
     * the scanner's result from any other result.
     */
    private static final int requestCodeScan = 1;

    TextView searchView;
    ImageView scanExamView;
    ImageView assistanceView;

    @Override
    public BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    public LoadView createViewContract() {
        return getHomeView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_fragment_home;
    }

    @Override
    protected void onInflated(View view) {
        super.onInflated(view);
        // The news list fragment is built through the ARouter route with ShowType 1 rather than by
        // constructor. The result is cast to Fragment, so the route must resolve to a Fragment.
        Fragment homeNewsFragment = (Fragment) ARouter.getInstance().build("/News/HomeNewsFragment")
                .withInt("ShowType", 1)
                .navigation(activity);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace only when the fragment is not already attached, so a second inflation does not
        // add it twice. The HomeNewsFragment canonical name is used as its tag.
        if (!homeNewsFragment.isAdded()) {
            transaction.replace(R.id.layout_content, homeNewsFragment, HomeNewsFragment.class.getCanonicalName());
        }
        transaction.show(homeNewsFragment);
        // commitAllowingStateLoss does not throw when the host state has already been saved;
        // commit() would throw IllegalStateException in that case.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initViews(View view) {
        searchView = view.findViewById(R.id.tv_search);
        scanExamView = view.findViewById(R.id.iv_scan_exam);
        assistanceView = view.findViewById(R.id.iv_717);

        searchView.setOnClickListener(this);
        scanExamView.setOnClickListener(this);

        // The status is fetched only if none has been cached; onFirstOnlineStatus saves the reply,
        // so later launches skip this request.
        if (FirstOnlineStatus.load() == null) {
            showLoading("");
            ((HomePresenter) presenter).fetchFirstOnlineStatus();
        }

        // The entry icon is shown only when the server-time date, formatted as yyyy-MM-dd, equals
        // one fixed date string. onAssistanceStatus can change this after onResume.
        if ("2019-07-17".equalsIgnoreCase(ServerTime.getInstance().formatTime("yyyy-MM-dd"))) {
            assistanceView.setVisibility(View.VISIBLE);
        } else {
            assistanceView.setVisibility(View.GONE);
        }
        assistanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebUrlActivity.start(getActivity(), "https://h5.company.example/partner/assistance/", "千人助力");
            }
        });
    }

    @Override
    public void onResume() {
        // Each resume asks the presenter to re-check the date, which may fetch the assistance flag
        // and change the icon's visibility.
        super.onResume();
        ((HomePresenter) presenter).checkAssistanceDate();
    }

    @Override
    public void onPause() {
        // Clears everything still queued on the presenter's main-thread handler, so no delayed
        // fetch runs while the fragment is paused.
        super.onPause();
        ((HomePresenter) presenter).cancelPendingCallbacks();
    }

    /**
     * 创建HomePresenter
     *
     * @return HomePresenter
     */
    public HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the search and scan views register this listener; the assistance icon has its own
        // anonymous listener.
        if (v.getId() == R.id.tv_search) {
            SearchActivity.start(activity);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (v.getId() == R.id.iv_scan_exam) {
            // The scanner opens only when a cached status is "1". With no cache, the status is
            // loaded first and showFirstOnlineStatus opens the scanner once the reply says "1".
            FirstOnlineStatusRst firstOnlineStatusRst = FirstOnlineStatus.load();
            if (firstOnlineStatusRst == null) {
                showLoading("");
                ((HomePresenter) presenter).loadFirstOnlineStatus();
            } else {
                // "1": first-round training finished
                switch (firstOnlineStatusRst.getStatus()) {
                    case "1":
                        startActivityForResult(new Intent(activity, ZxingActivity.class), requestCodeScan);
                        break;
                    // Any status other than "1", including an unknown value, is handled like "0"
                    // and triggers a fresh load.
                    case "0":
                    default:
                        showLoading("");
                        ((HomePresenter) presenter).loadFirstOnlineStatus();
                        break;
                }
            }
        }
    }

    /**
     * Shows loading and starts the QR code login. The outcome arrives in onLoginResult. The code
     * may be null if the scanned URI has no code parameter.
     */
    private void loginWithCode(String code) {
        showLoading("");
        ((HomePresenter) presenter).login(code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans, other request codes and a missing Intent are all ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeScan && data != null) {
            // A missing result_type extra defaults to 2, which is handled as a decoding failure.
            switch (data.getIntExtra("result_type", 2)) {
                case 1:
                    try {
                        Uri qrCodeUri = Uri.parse(data.getStringExtra("result_string"));
                        if (qrCodeUri.getScheme() != null && "login".equals(qrCodeUri.getHost())) {
                            String qrCode = qrCodeUri.getQueryParameter("code");
                            loginWithCode(qrCode);
                        } else {
                            // UriMatcher compares only the authority and path, not the scheme, so
                            // each match is followed by its own scheme check. Code 1 is the "exam"
                            // authority with no path; code 2 is the second host with a path of
                            // train/ plus one segment.
                            UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
                            matcher.addURI("exam", null, 1);
                            matcher.addURI("ssh5.company.example", "train/*", 2);

                            switch (matcher.match(qrCodeUri)) {
                                case 1:
                                    // Exam URIs are accepted only with a scheme ending in
                                    // lotusIcloud or spcloud. Any other scheme gets the
                                    // parse-error toast.
                                    if (qrCodeUri.getScheme() != null && (qrCodeUri.getScheme().endsWith("lotusIcloud") || qrCodeUri.getScheme().endsWith("spcloud"))) {
                                        String teacherId = qrCodeUri.getQueryParameter("teacherId");
                                        String teacherName = qrCodeUri.getQueryParameter("teacherName");
                                        String teacherGroup = qrCodeUri.getQueryParameter("teacherAddress");
                                        if (!TextUtils.isEmpty(teacherId) && !TextUtils.isEmpty(teacherName) && !TextUtils.isEmpty(teacherGroup)) {
                                            // A teacherId that is not numeric makes parseInt throw
                                            // NumberFormatException. The catch block below turns
                                            // that into the parse-error toast.
                                            int tId = Integer.parseInt(teacherId);
                                            ScanExamActivity.start(activity, tId, teacherName, teacherGroup);
                                        } else {
                                            showToast("讲师信息缺失");
                                        }
                                    } else {
                                        showToast("该二维码数据解析错误");
                                    }
                                    break;
                                case 2:
                                    // The lowercase "contains" test accepts http and https in any
                                    // letter case.
                                    if (qrCodeUri.getScheme() != null && qrCodeUri.getScheme().toLowerCase().contains("http")) {
                                        String teacherId = qrCodeUri.getQueryParameter("teacherId");
                                        String teacherName = qrCodeUri.getQueryParameter("teacherName");
                                        String teacherGroup = qrCodeUri.getQueryParameter("teacherAddress");
                                        if (!TextUtils.isEmpty(teacherId) && !TextUtils.isEmpty(teacherName) && !TextUtils.isEmpty(teacherGroup)) {
                                            int tId = Integer.parseInt(teacherId);
                                            ScanExamActivity.start(activity, tId, teacherName, teacherGroup);
                                        } else {
                                            showToast("讲师信息缺失");
                                        }
                                    } else {
                                        showToast("该二维码数据解析错误");
                                    }
                                    break;
                                default:
                                    // Anything that is neither a login, exam nor train URI is
                                    // opened in TSWebUrlActivity with an empty title.
                                    TSWebUrlActivity.start(activity, qrCodeUri.toString(), "");
                            }

                        }
                    } catch (Exception e) {
                        // Any exception while parsing the scanned text or dispatching on it ends
                        // here, such as a bad teacherId or a failure to parse a missing
                        // result_string.
                        showToast("该二维码数据解析错误");
                    }
                    break;
                // Values other than 1 and 2 fall through the switch and are ignored.
                case 2:
                    showToast("二维码解析失败");
                    break;
            }
        }
    }

    @Override
    public void onLoginResult(boolean result, String message) {
        detachView();
        if (result) {
            showToast("云造授权登陆成功");
        } else {
            showToast(message);
        }
    }

    @Override
    public void onFirstOnlineStatus(boolean result, FirstOnlineStatusRst firstOnlineStatusRst, String message) {
        // A successful, non-null reply is cached before branching, so the scan click can use it
        // without another request. A status of "1" needs no action here. Other values offer the
        // training news; confirming loads it, and showNews opens it.
        detachView();
        if (result) {
            if (firstOnlineStatusRst != null) {
                FirstOnlineStatus.save(firstOnlineStatusRst);
                switch (firstOnlineStatusRst.getStatus()) {
                    case "1":
                        break;
                    case "0":
                    default:
                        showConfirmDialog("提示", "您还未完成首轮廉洁培训,是否前往完成？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading("");
                                ((HomePresenter) presenter).loadNews();
                                dismissDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                            }
                        });
                        break;
                }
            } else {
                // A successful call with no body is reported as a server error, and nothing is
                // cached.
                showToast("服务端异常");
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void onAssistanceStatus(boolean result, String message, boolean data) {
        // On failure the icon keeps its current visibility, such as the one set by the date check
        // in initViews.
        if (result) {
            if (data) {
                assistanceView.setVisibility(View.VISIBLE);
            } else {
                assistanceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors onFirstOnlineStatus, with one difference: a status of "1" opens the scanner
     * directly, so the scan click continues once the status is known.
     */
    @Override
    public void showFirstOnlineStatus(boolean result, FirstOnlineStatusRst firstOnlineStatusRst, String message) {
        detachView();
        if (result) {
            if (firstOnlineStatusRst != null) {
                FirstOnlineStatus.save(firstOnlineStatusRst);
                switch (firstOnlineStatusRst.getStatus()) {
                    case "1":
                        startActivityForResult(new Intent(activity, ZxingActivity.class), requestCodeScan);
                        break;
                    case "0":
                    default:
                        showConfirmDialog("提示", "您还未完成首轮廉洁培训,是否前往完成？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading("");
                                ((HomePresenter) presenter).loadNews();
                                dismissDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                            }
                        });
                        break;
                }
            } else {
                showToast("服务端异常");
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void showNews(boolean result, NewsRst newsRst, String message) {
        detachView();
        if (result) {
            if (newsRst != null) {
                NewsDetailActivity.startFirstTrain(activity, newsRst);
            } else {
                showToast("未获取到首轮培训资讯");
            }
        } else {
            showToast(message);
        }
    }

    /**
     * 返回HomeView
     *
     * @return HomeView
     */
    public HomeView getHomeView() {
        // The fragment itself is the view contract handed to the presenter through
        // createViewContract.
        return this;
    }
}
