package melmelin.ramcharanstar;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ContentServer;

/**
 * Every test: the stand-in server with src/test/content on a free port, the settings pointed at it
 * and its all/ document cached, as on a start after the first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final File CONTENT = new File("src/test/content");
    ContentServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        Host.setFirstStart(false);
        server = Host.serve(CONTENT);
        Host.cacheLanding(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Serves a copy of the test content in which the file holds the text, or is left out for null. */
    void serveChanged(String file, String text) throws Exception {
        server.stop();
        for (File each : CONTENT.listFiles()) {
            Files.copy(each.toPath(), new File(folder.getRoot(), each.getName()).toPath());
        }
        if (text == null) {
            new File(folder.getRoot(), file).delete();
        } else {
            Files.writeString(new File(folder.getRoot(), file).toPath(), text);
        }
        server = Host.serve(folder.getRoot());
    }

    static ActivityController<NewsActivity> launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("melmelin.ramcharanstar", NewsActivity.class.getName());
        return Robolectric.buildActivity(NewsActivity.class, intent);
    }

    /** The list of a screen that video_activity_layout holds. */
    static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.movies_recyclerview);
    }

    /** The launcher screen, then the drawer tile at that position. */
    static <T extends BaseActivity> T openTile(int tile, Class<T> screen) {
        NewsActivity news = launcher().setup().get();
        news.createMenuIcons(tile);
        return Host.open(news, screen);
    }
}
