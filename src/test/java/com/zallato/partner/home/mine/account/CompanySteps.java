/*
 * Shared login and Mine tab steps: loginToChooser boots the loading screen, follows to login,
 * signs in the seeded account and waits on the company chooser, and loginAndChoose taps a company
 * there and returns the home screen. showMine and badge read the Mine tab's header and unread
 * count. swipeAndTapMenu opens a row's swipe menu by stepping its scroller by hand, since the test
 * host draws no frames, then clicks a menu item.
 */
package com.zallato.partner.home.mine.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.login.LoadingActivity;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/**
 * Steps the home, message, company and push tests share: the seeded user zhangsan (staff of two
 * companies) logs in from the app's start and picks a company; the Mine tab; toasts; a row's
 * swipe menu.
 */
public final class CompanySteps {

    /**
     * Company names exactly as the chooser lists them; tapping one picks it.
     */
    public static final String WEIMEI = "上海味美食品有限公司";
    public static final String TIANXIN = "苏州甜心烘焙有限公司";

    private CompanySteps() {
    }

    /** From the app's start to the company chooser that the login opens for two companies. */
    public static AccountManageActivity loginToChooser() {
        // setup() runs the loading screen through create, start and resume; the login screen it
        // goes on to is picked up by followTo.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        LoginActivity login = Ui.followTo(LoginActivity.class);
        Ui.type(login, "请输入用户名/手机号", "zhangsan");
        Ui.type(login, "请输入密码", "Zs123456");
        Ui.tap(login, "登录");
        AccountManageActivity chooser = Ui.followTo(AccountManageActivity.class);
        // The chooser is returned only once the second company's name is shown, so callers can tap
        // either company.
        Ui.waitFor(() -> Ui.texts(chooser).contains(TIANXIN));
        return chooser;
    }

    /** Logs in, picks the company and waits for the home screen. */
    public static HomeActivity loginAndChoose(String company) {
        AccountManageActivity chooser = loginToChooser();
        Ui.tap(chooser, company);
        return Ui.followTo(HomeActivity.class);
    }

    /** Shows the Mine tab and waits for its header to show the current company. */
    public static void showMine(HomeActivity home) {
        Ui.tap(home, "我的");
        // The expected name is read from preferences before waiting; the wait ends when the header
        // view exists, is shown and reads exactly that name.
        String company = PreferenceUtil.getInstance().getCompanyName();
        Ui.waitFor(() -> {
            TextView name = (TextView) home.findViewById(R.id.mine_partner_name);
            return name != null && name.isShown() && company.contentEquals(name.getText());
        });
    }

    /** The Mine tab's unread badge: its number, or "" when hidden. */
    public static String badge(HomeActivity home) {
        View badge = home.findViewById(R.id.tv_msg_num);
        // isShown is false when the badge or any ancestor is not visible, which gives "".
        return badge.isShown() ? ((TextView) badge).getText().toString() : "";
    }

    /* The two below stay for the deliver and company-info tests, which name them. */

    public static void drainStarted() {
        Steps.drainStarted();
    }

    public static List<String> toasts() {
        return Steps.customToasts();
    }

    /** Swipes the list row showing the text open and taps the first item of its right menu. */
    public static void swipeAndTapMenu(View root, String rowText) {
        swipeAndTapMenu(root, rowText, 0);
    }

    /** Swipes the list row showing the text open and taps the given item of its right menu. */
    public static void swipeAndTapMenu(View root, String rowText, int item) {
        View row = Ui.find(root, rowText);
        // Climbs from the text to the nearest SwipeMenuLayout ancestor, the row that owns the
        // menu.
        while (!(row instanceof SwipeMenuLayout)) {
            row = (View) row.getParent();
        }
        SwipeMenuLayout swipe = (SwipeMenuLayout) row;
        swipe.smoothOpenRightMenu();
        // the host draws no frames: the menu's scroller is stepped as drawing would
        for (int i = 0; i < 40 && !swipe.isRightCompleteOpen(); i++) {
            Ui.advance(Duration.ofMillis(16));
            swipe.computeScroll();
        }
        ((ViewGroup) swipe.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right)).getChildAt(item).performClick();
    }
}
