/*
 * Starts the launcher activity through StartTest.launch under Robolectric with native graphics, so
 * real drawing is used. It then draws the window's decor view into a bitmap of its laid-out size
 * and writes it as a PNG in the target folder under the working directory.
 */
package com.kp.epaperpdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: plays the launcher's part, starting the manifest's MAIN/LAUNCHER
 * activity under Robolectric, and saves the first screen as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = StartTest.launch();
        View root = activity.getWindow().getDecorView();
        // The decor view has to be laid out already, as setup in launch makes it; a zero width or
        // height would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File(System.getProperty("user.dir"), "target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen saved to " + png);
    }
}
