package com.elvazo.captionstranslate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command: the host's part under Robolectric. Starts the stand-in servers, launches
 * WelcomeActivity, follows the app to MainActivity, prints what the main screen shows and writes a
 * screenshot to target/app-start.png. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServers();
        MainActivity main = AppTestSupport.launch(MainActivity.class).get();
        View root = main.getWindow().getDecorView();
        RecyclerView homeList = main.findViewById(R.id.list);
        AppTestSupport.idleUntil(() -> homeList.getChildCount() > 0, 10000);
        System.out.println("== main screen ==");
        AppTestSupport.texts(root).forEach(System.out::println);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
