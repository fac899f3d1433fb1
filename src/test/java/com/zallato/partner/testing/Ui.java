/*
 * Runs the Robolectric main looper and its clock until the app reaches the state a test expects,
 * then reads and acts on the visible views. waitFor is the loop the rest relies on: it idles the
 * looper, checks a condition and sleeps between tries so background threads can post their
 * results, and it fails after ten seconds. followTo calls advance inside that loop to catch a
 * screen that is started after a delay. texts, find and tap all walk the same visible tree depth
 * first, and each lets a field's hint stand in for its text.
 */
package com.zallato.partner.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way a user would: waits for the backend's answers on the main looper, reads
 * the texts a screen shows, types into fields and taps views by their text.
 */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper until the condition holds (background HTTP answers arrive meanwhile). */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline uses wall-clock time, not looper time, because the answers come from real
        // background threads and advance inside a condition moves only the looper clock.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling before the check runs work that is already posted, so a condition that is
                // true at once returns without sleeping.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Assertion failures pass through unchanged; any other exception from the condition
            // becomes a test failure.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the given time pass on the main looper (delayed navigation, count-downs). */
    public static void advance(Duration duration) {
        // Moves the looper clock forward and runs the tasks due by then, so a post delayed 1500 ms
        // runs after advance(Duration.ofMillis(1500)).
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call consumes the start it returns.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the app to start another screen, letting the clock run meanwhile (delayed
     * navigation), then creates and shows it.
     */
    public static <A extends Activity> A followTo(Class<A> expected) {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each poll moves the clock 100 ms, so a screen started after a 2 s delay shows up on
            // about the twentieth poll.
            advance(Duration.ofMillis(100));
            return (started[0] = nextStarted()) != null;
        });
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but started " + started[0].getComponent());
        }
        // setup takes the activity through create, start, resume and visible, so its views exist
        // for texts, find and tap.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** The texts of the visible TextViews (buttons and fields included: hint when empty). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // An empty field adds its hint instead; a view with neither text nor hint adds
            // nothing.
            if ((text == null || text.length() == 0) && textView.getHint() != null) {
                text = textView.getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible view showing exactly this text (or hint). */
    public static View find(View root, String text) {
        View found = findIn(root, text);
        if (found == null) {
            throw new AssertionError("no visible view shows \"" + text + "\" in " + texts(root));
        }
        return found;
    }

    private static View findIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Unlike texts, a hint matches even when the field holds text, so type still finds a
            // field after text has been typed into it.
            if (text.equals(String.valueOf(textView.getText())) || (textView.getHint() != null && text.equals(textView.getHint().toString()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // When several views show the same text, the first one found depth first wins.
                View found = findIn(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // a tap goes to the nearest clickable view, as a finger's would
        while (!view.isClickable() && view.getParent() instanceof View) {
            // If nothing up to the root is clickable, the click goes to the topmost view reached.
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs whatever the click posted before the test looks at the screen again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the field whose hint is given. */
    public static void type(Activity activity, String hint, String text) {
        EditText field = (EditText) find(activity.getWindow().getDecorView(), hint);
        field.setText(text);
    }
}
