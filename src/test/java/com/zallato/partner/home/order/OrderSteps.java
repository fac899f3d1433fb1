/*
 * Helpers the order tests share. back replays a finished child screen's result into its host. text
 * and shown find the visible view with an id by a depth-first walk. tapInDialog waits for a
 * showing dialog with a given text and clicks the last visible view carrying another text.
 * Visibility is checked because list rows keep hidden views of other row types under the same ids.
 * Both back and tapInDialog end with a wait whose condition is always true, giving the UI a turn
 * before the caller goes on.
 */
package com.zallato.partner.home.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the order and credit tests do over and over (beside testing.Steps): hand the results of
 * the screens back, tap in dialogs, read the texts of a list's rows.
 */
public final class OrderSteps {

    /**
     * No instances: every member is static.
     */
    private OrderSteps() {
    }

    /** Once the screen the host started has finished, hands its result back to the host. */
    public static void back(Activity host, Activity screen) {
        // The result is read only once the screen is finishing, after it has set its result code
        // and data.
        Ui.waitFor(screen::isFinishing);
        // Robolectric does not pass results between activities by itself. receiveResult delivers
        // the result code and intent to the host's onActivityResult, matched by the intent the
        // host started the screen with.
        shadowOf(host).receiveResult(Steps.startedWith(screen), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Ui.waitFor(() -> true);
    }

    /** The text of the shown view with the id ("" while none shows), once lists have moved their rows. */
    public static String text(View root, int id) {
        // Half a second of UI time lets lists lay out or move their rows before the tree is read.
        Ui.advance(Duration.ofMillis(500));
        View view = shown(root, id);
        // A view found under this id is cast to TextView, so the id must belong to a text view.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The first view with the id under the root that is shown (list rows hide the parts of other types). */
    public static View shown(View root, int id) {
        // A node matches only when its id is equal and it is shown, that is, it and all its
        // ancestors are visible and attached.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first with children in order, so the first visible match in layout order
                // wins.
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last shown view under the root showing the text. */
    private static View last(View root, String text) {
        View found = null;
        // The whole text must be equal, not just contain the wanted text.
        if (root.isShown() && root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            found = root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = last(group.getChildAt(i), text);
                // A later match, including one deep in a later child, replaces an earlier one, so
                // the walk returns the last match in layout order.
                found = inner == null ? found : inner;
            }
        }
        return found;
    }

    /** Waits for a dialog showing the text, then taps the (last) view showing the tap text in it. */
    public static void tapInDialog(String shows, String tap) {
        // A one-slot array lets the lambda hand the dialog out, since locals captured by a lambda
        // must be effectively final.
        final Dialog[] found = new Dialog[1];
        try {
            Ui.waitFor(() -> {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    // Dismissed dialogs stay in Robolectric's shown list, so isShowing filters
                    // them out.
                    if (dialog.isShowing() && Ui.texts(dialog.getWindow().getDecorView()).contains(shows)) {
                        found[0] = dialog;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            // The failure lists the texts of the dialogs present, which tells what showed instead.
            throw new AssertionError("no dialog shows \"" + shows + "\" in " + Steps.dialogTexts(), e);
        }
        View view = last(found[0].getWindow().getDecorView(), tap);
        if (view == null) {
            throw new AssertionError("no \"" + tap + "\" in " + Steps.dialogTexts());
        }
        // The matching text is often a label inside a clickable layout, so the walk climbs to the
        // first clickable ancestor. If none is clickable, the topmost view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Ui.waitFor(() -> true);
    }
}
