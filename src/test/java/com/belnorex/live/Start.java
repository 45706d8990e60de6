package com.belnorex.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belnorex.live.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in and opens the app at its launcher in Robolectric,
 * goes the way a first start goes (intro pages, then the login screen) and, given -Dphone and -Dpassword, logs in
 * to the main screen. It prints each screen's texts and writes the last one's screenshot to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends JobTest {

    @Test
    public void start() throws Exception {
        Activity screen = open(SplashActivity.class, new Intent());
        show(screen);
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        ((SplashActivity.Adapter) ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager))
                .getAdapter()).getItem(3).getView().findViewById(R.id.btn_start).performClick();
        screen = next(screen);
        if (System.getProperty("phone") != null) {
            show(screen);
            screen = login(System.getProperty("phone"), System.getProperty("password"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            final Activity main = screen;
            waitFor("the lists", () -> texts(main.getWindow().getDecorView()).split("\n").length > 8);
        }
        show(screen);
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + texts(screen.getWindow().getDecorView()));
    }
}
