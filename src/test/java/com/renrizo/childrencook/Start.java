/*
 * Renders whatever the app's launcher entry shows on start to PNG files. The activity class is
 * taken from the package manager at run time, not named in code, and the dialog capture runs only
 * if a dialog is still showing after the looper goes idle.
 */
package com.renrizo.childrencook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The host's part of a start: resolves the manifest's launcher intent, starts that activity,
 * idles the main looper and saves what shows as target/start-activity.png (and
 * target/start-dialog.png for a dialog over it). Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity returns null when the manifest has no launcher entry for this package,
        // and the next line then throws a NullPointerException.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // The explicit class name makes the intent the activity receives match the one it was
        // resolved from.
        launcher.setClassName(app, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // Idling runs work posted during start-up, such as a dialog shown later, before anything
        // is captured.
        shadowOf(Looper.getMainLooper()).idle();
        save(activity.getWindow().getDecorView(), "target/start-activity.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is the last dialog created in this run; isShowing skips one already
        // dismissed.
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), "target/start-dialog.png");
        }
    }

    private static void save(View view, String file) throws Exception {
        // The bitmap takes the view's laid-out size; createBitmap throws on a zero width or
        // height, so the view must be laid out first, as setup and idle do here.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws; the quality of 100
        // has no effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start: " + view.getContext().getClass().getSimpleName() + " -> " + file);
    }
}
