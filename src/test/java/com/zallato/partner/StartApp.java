/*
 * Launches the app as the device launcher would and reports the first two screens. The launch
 * intent comes from the package manager. The test then advances the clock until the launched
 * activity starts another, and builds that one too. Each screen's class name and visible texts are
 * printed, and a PNG of its window is saved under target/screens.
 */
package com.zallato.partner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app in its host (README): the backend stand-in up, PartnerApplication created, the
 * manifest's launcher activity launched, run until the next screen shows; prints that screen (its
 * activity and visible texts) and saves a picture of it to target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started and reset here, because this class has no setup methods of its own.
        Backend.start();
        Backend.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume.
        Activity launcher = Robolectric.buildActivity(launcherClass(launch), launch).setup().get();
        print(launcher);

        Intent[] next = new Intent[1];
        // The clock moves 100 ms at a time until Ui.nextStarted returns an intent; that intent
        // names the next screen.
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(100));
            return (next[0] = Ui.nextStarted()) != null;
        });
        Activity shown = Robolectric.buildActivity(launcherClass(next[0]), next[0]).setup().get();
        // Another half second lets the screen load before it is printed.
        Ui.advance(Duration.ofMillis(500));
        print(shown);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded by the name in the intent's component.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void print(Activity activity) throws IOException {
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Texts:  " + Ui.texts(activity));
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window not yet laid out gets a
        // 1 x 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // The window draws real pixels into the bitmap because the class runs with the native
        // graphics mode.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getPath());
    }
}
