/*
 * A runnable entry point rather than a check: it launches the app, follows each activity started
 * until one starts nothing for three seconds, prints that screen's class and visible texts, and
 * saves it as target/screen.png. Native graphics and a fixed 360x640 dp hdpi screen give real
 * pixels at a known size.
 */
package vn.evnoro.admin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command: runs the app's launcher activity, follows it to the first screen that waits. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class Launcher extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        // The inner loop polls every 100 ms for up to 3 s; a screen that starts nothing in that
        // time ends the outer loop.
        for (Activity next = screen; next != null; ) {
            screen = next;
            long end = System.currentTimeMillis() + 3000;
            do {
                idle(100);
                next = nextStartedActivity(screen);
            } while (next == null && System.currentTimeMillis() < end);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size, so drawing into it captures the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
