/*
 * Tests the launcher screen's drawer and its settings submenu. One test taps the menu icon and
 * steps the drawer's slide frame by frame until the drawer is open. It checks that the grid has 13
 * tiles, then taps the fourth and expects InterViewsActivity to start. The other test opens the
 * settings submenu and, for each of its four buttons, checks the opened SettingsLoadAct's pos
 * extra, its title, its loaded asset page and that the bundled page file holds an html tag.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;

public class DrawerTest extends AppTest {

    /**
     * Sends a down event and an up event 50 ms apart at the child's centre in the list's
     * coordinates, so the list's own touch handling sees a tap rather than a direct click call.
     */
    static void tap(View list, View child) {
        long now = SystemClock.uptimeMillis();
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void menuIconOpensTheGridAndATappedTileOpensItsScreen() {
        NewsActivity news = launcher().setup().get();
        news.findViewById(R.id.menu_icon).performClick();
        // The drawer slides in on animation frames, which a window draw would run.
        for (int frame = 0; frame < 60; frame++) {
            // Sixty steps of 16 ms move the clock on about 960 ms, long enough for the slide to
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            news.drawerLayout.computeScroll();
        }
        assertTrue(news.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals(13, news.mdrecyclerView.getAdapter().getItemCount());
        tap(news.mdrecyclerView, news.mdrecyclerView.getChildAt(3));
        Host.started(news, InterViewsActivity.class);
    }

    @Test
    public void settingsSubmenuOpensEachBundledPage() throws Exception {
        int[] buttons = {R.id.aboutus, R.id.privacy_open, R.id.terms_open, R.id.contact_open};
        String[] titles = {"About Us", "Privacy", "Terms and Conditions", "Contact Us"};
        String[] pages = {"aboutus.html", "privacyandpolicy.html", "termsandconditions.html", "contactus.html"};
        NewsActivity news = launcher().setup().get();
        news.findViewById(R.id.settind_click).performClick();
        assertEquals(View.VISIBLE, news.findViewById(R.id.submenu_la).getVisibility());
        for (int i = 0; i < buttons.length; i++) {
            news.findViewById(buttons[i]).performClick();
            SettingsLoadAct settings = Host.open(news, SettingsLoadAct.class);
            // The pos extra runs from 1 to 4 in button order, so button i expects i + 1.
            assertEquals(i + 1, settings.getIntent().getIntExtra("pos", 0));
            assertEquals(titles[i], ((TextView) settings.findViewById(R.id.settingstitle)).getText().toString());
            assertEquals("file:///android_asset/" + pages[i],
                    shadowOf((WebView) settings.findViewById(R.id.about_ustext)).getLastLoadedUrl());
            InputStream page = settings.getAssets().open(pages[i]);
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<html"));
            page.close();
        }
    }
}
