package com.ixnolia;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the host's part only. It starts the server replacement, launches the
 * app's launcher screen (or, with -Dside=kurye|yonetici, a courier or owner made through the app's
 * own registration and signed in), prints the screen's texts and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {
    @Test
    public void start() throws Exception {
        AppRun.server();
        String side = System.getProperty("side", "");
        Activity screen;
        if (side.equals("kurye")) {
            screen = AppRun.courierHome("Deniz Kurye", "05321234567", "kurye@example.com", "gizli123");
        } else if (side.equals("yonetici")) {
            screen = AppRun.managerHome("Selin Patron", "05331234567", "patron@example.com", "gizli123", "Deniz Lokantası");
        } else {
            screen = Robolectric.buildActivity(com.ixnolia.kurye.GirisActivity.class).setup().get();
        }
        AppRun.waitFor("the screen to settle", () -> true);
        System.out.println("== " + screen.getClass().getName() + "\n" + AppRun.texts(screen.getWindow().getDecorView()));
        File png = new File("target/start.png");
        AppRun.png(screen, png);
        System.out.println("== saved " + png.getAbsolutePath());
    }
}
