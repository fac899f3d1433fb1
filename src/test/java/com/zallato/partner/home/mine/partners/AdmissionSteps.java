/*
 * Shared steps for the admission tests: reaching a company's Mine tab, answering a screen's
 * permission request as granted under Robolectric, and reading a view's text only when it is
 * shown.
 */
package com.zallato.partner.home.mine.partners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;

import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the admission tests do over and over (beside testing.Steps): log in to a company's Mine
 * tab, allow what a screen asks for, read a view's text.
 */
final class AdmissionSteps {

    /**
     * Holds only static steps, so it is never instantiated.
     */
    private AdmissionSteps() {
    }

    /** From the app's start, logged in as zhangsan, the company chosen, its Mine tab shown. */
    static HomeActivity mineOf(String company) {
        HomeActivity home = CompanySteps.loginAndChoose(company);
        CompanySteps.showMine(home);
        return home;
    }

    /** The user allows what the screen asks for (camera, storage), when it asks. */
    static void allow(Activity screen) {
        // Robolectric records the screen's last permission request; null means it asked for
        // nothing and there is nothing to answer.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        // The application is granted the permissions as well, so later permission checks pass and
        // not just this callback.
        shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** The text of the TextView with the id, "" when it isn't shown. */
    static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        // isShown() is false when the view or any ancestor is hidden, so such text reads as "".
        return view.isShown() ? ((TextView) view).getText().toString() : "";
    }
}
