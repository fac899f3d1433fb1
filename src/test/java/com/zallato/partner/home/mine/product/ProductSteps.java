/*
 * Helpers for finding the fragment shown now in an activity whose pages sit in view pagers,
 * possibly nested. A depth-first search over the fragment managers keeps only fragments whose user
 * visible hint is set and whose view exists. That skips the neighbouring pages a pager keeps
 * alive. The strict lookup throws when nothing matches; the page reader returns an empty list
 * instead, so a wait can keep polling until the page appears. Taps find the view with the text
 * inside that fragment and climb to the nearest clickable ancestor before clicking.
 */
package com.zallato.partner.home.mine.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallato.partner.testing.Ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the product and contract tests share (beside testing.Steps and ManageSteps.open): the
 * shown pages of a screen, their texts and taps.
 */
public final class ProductSteps {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ProductSteps() {
    }

    /**
     * The fragment of the class that shows now: the pagers' current pages, nested ones included
     * (a pager keeps its neighbours too).
     */
    public static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        // Searches from the activity's own fragments down; a missing fragment is an assertion
        // failure naming the class.
        F found = shownIn(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    /**
     * A fragment counts only with its visible hint set and a view; only such fragments are
     * searched further, so a hidden page's children are never returned.
     */
    private static <F extends Fragment> F shownIn(List<Fragment> fragments, Class<F> type) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getUserVisibleHint() && fragment.getView() != null) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
                // The first match wins, depth first, so a matching parent is chosen before any
                // matching child.
                F child = shownIn(fragment.getChildFragmentManager().getFragments(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text within the shown fragment of the class, as a finger would. */
    public static void tapIn(FragmentActivity activity, Class<? extends Fragment> type, String text) {
        View view = Ui.find(shown(activity, type).getView(), text);
        // The text is often on a label inside a clickable row; climbing stops at the first
        // clickable view or when the parent is no longer a view.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The texts of the shown fragment of the class; none while it isn't there yet. */
    public static List<String> page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Uses the search that returns null rather than throwing, so the waits below can poll
        // while the page is still loading.
        Fragment fragment = shownIn(activity.getSupportFragmentManager().getFragments(), type);
        return fragment == null ? new ArrayList<String>() : Ui.texts(fragment.getView());
    }

    /** Waits until the shown fragment of the class shows the text. */
    public static void waitForText(FragmentActivity activity, Class<? extends Fragment> type, String text) {
        try {
            Ui.waitFor(() -> page(activity, type).contains(text));
        } catch (AssertionError e) {
            // The failure message holds the page's texts at the time, showing what was there
            // instead.
            throw new AssertionError("\"" + text + "\" never showed in " + page(activity, type), e);
        }
    }
}
