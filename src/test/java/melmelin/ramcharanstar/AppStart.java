/*
 * Starts the app from a launcher intent under Robolectric against a local content server that
 * serves stubs/content, then reports what came up. It waits until the News list has rows and its
 * header image has a drawable. It prints the row titles and the drawer tile labels, draws the
 * whole window into a bitmap, writes that bitmap as a PNG and stops the server. It has no
 * assertions of its own.
 */
package melmelin.ramcharanstar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ContentServer;

/**
 * Starts the app as the launcher would, against the stand-in content server with the content that
 * stubs/ ships; prints what the News screen shows and draws it to target/start.png.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ContentServer server = Host.serve(new File("stubs/content"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("melmelin.ramcharanstar", NewsActivity.class.getName());
        final NewsActivity news = Robolectric.buildActivity(NewsActivity.class, launcher).setup().get();
        // Waits instead of checking at once, since the rows and the header image appear only after
        // loading finishes.
        Host.waitFor(() -> news.recyclerView != null && news.recyclerView.getChildCount() > 0
                && ((ImageView) news.findViewById(R.id.image)).getDrawable() != null);
        System.out.println("News (" + server.address() + "all/):");
        for (String title : Host.rowTexts(news.recyclerView, R.id.drawer_row_text)) {
            System.out.println("  " + title);
        }
        System.out.println("Drawer tiles:");
        for (HashMap<String, Object> tile : news.items) {
            System.out.println("  " + tile.get("text1"));
        }
        // The pause and the main looper idle let posted work, such as late image updates, run
        // before the window is drawn.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View window = news.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the draw
        // produce real pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        FileOutputStream out = new FileOutputStream("target/start.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Drawn to target/start.png");
        server.stop();
    }
}
