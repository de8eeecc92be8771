/*
 * Resolves the package's launcher intent, builds and sets up the activity it names, and then reads
 * the window's decor view twice: as text, by a depth-first walk that prints every non-empty
 * TextView, and as pixels, drawn into a bitmap the size of the laid-out view and written as a PNG.
 * Native graphics mode lets the draw call produce real pixels.
 */
package evreren.repertory_ru;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher icon does, with Robolectric as the host: prints the texts that
 * the first screen shows and saves it to target/screenshot.png. Not a test (plain `mvn test`
 * skips it): `mvn -B test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // This is null when the manifest declares no launcher activity, and the run then fails on
        // the next line.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("evreren.repertory_ru");
        // The activity class is read from the intent's component, not named in the test;
        // asSubclass throws if that class is not an Activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(start, launch).setup()) {
            Ui.rows(c.get(), R.id.listMain);
            View screen = c.get().getWindow().getDecorView();
            print(screen);
            // The bitmap takes the decor view's laid-out size; createBitmap throws if either side
            // is 0.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                // PNG is lossless, so the quality of 100 has no effect; the relative path resolves
                // against the working directory, and the target directory must already exist.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screenshot.png");
        }
    }

    /**
     * Visits views depth-first in child order; Buttons are TextViews, so their labels print too.
     */
    static void print(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
