/*
 * Runs the app outside a device. main runs the nested Host test through JUnit so the Robolectric
 * runner builds the Android sandbox. Host starts the API replacement, launches the manifest's
 * launcher activity, renders its window to a PNG and prints the texts of its visible views, then
 * stops the server. The exit code tells whether that run succeeded.
 */
package br.com.jalrerix.lix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubapi.ApiServer;

/**
 * The program's start, doing the host's part only: the API replacement on the port that R.string.host
 * names, then the app through its manifest (Robolectric creates MyApplication, then the launcher
 * LoginActivity). It saves the first screen as target/start/login.png and prints its visible texts.
 */
public class Start {

    public static void main(String[] args) {
        // Going through JUnitCore, instead of calling start directly, is what gives the code the
        // Robolectric runner and its sandbox.
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 1 on any failure or error and with 0 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            ApiServer api = ApiServer.start(Uri.parse(app.getString(R.string.host)).getPort());
            // The intent is resolved from the manifest, so the first screen is whichever activity
            // it marks as launcher.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // setup() runs create, start, resume and visible, so the decor view is laid out with a
            // size before it is drawn.
            Activity login = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            View screen = login.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so this depends on the window having
            // been laid out.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and mkdirs creates target/start when
            // it is absent.
            File png = new File("target/start/login.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + png.getAbsolutePath());
            printTexts(screen);
            api.stop();
        }

        private static void printTexts(View view) {
            // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Empty text prints the hint in brackets instead; a field with neither text nor
                // hint prints "[null]".
                System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
