package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ContentHandler;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

/**
 * The host's part for the start and the tests: the stand-in content server on this machine, the
 * settings that point the app at it, and the waits for the app's background work.
 */
final class Host {
    private Host() {
    }

    static {
        // Android's URLConnection.getContent gives the body's stream, which GalleryImagesView
        // reads; the JVM's would decode an image with AWT instead.
        try {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by another sandbox of this JVM
        }
    }

    /** Starts the stand-in on a free port and writes its address into the app's settings. */
    static ContentServer serve(File content) throws Exception {
        ContentServer server = ContentServer.start(content, 0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server", server.address())
                .putString("youtube", server.address() + "youtube/v3/search")
                .putString("youtube_channel", "test-channel")
                .putString("youtube_key", "test-key")
                .commit();
        return server;
    }

    /** What the app caches after a fetch of all/, as on a later start. */
    static void cacheLanding(ContentServer server) throws Exception {
        InputStream in = new URL(server.address() + "all/").openStream();
        String json = new String(in.readAllBytes(), "UTF-8");
        in.close();
        cache(json);
    }

    /** The all/ document that the app has cached. */
    static JSONObject landing() throws JSONException {
        return new JSONObject(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("responseresult", ""));
    }

    static void cache(Object landing) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("responseresult", landing.toString()).commit();
    }

    /** BaseActivity refreshes the cache once a process; tests choose whether that start is due. */
    static void setFirstStart(boolean firstStart) throws Exception {
        Field isLaunch = BaseActivity.class.getDeclaredField("isLaunch");
        isLaunch.setAccessible(true);
        isLaunch.set(null, firstStart);
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** The intent that the screen started last, checked to be for the given screen. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that the other one asked for, with the intent it built. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, started(from, screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
