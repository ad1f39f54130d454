package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartFetchesCachesAndShowsTheNews() throws Exception {
        String served = settings().getString("responseresult", "");
        settings().edit().remove("responseresult").commit();
        Host.setFirstStart(true);
        final NewsActivity news = launcher().setup().get();
        Host.waitFor(() -> news.recyclerView != null && news.recyclerView.getChildCount() == 3);
        assertEquals(served, settings().getString("responseresult", ""));
        assertEquals(Arrays.asList("Newest", "Middle", "Oldest"), Host.rowTexts(news.recyclerView, R.id.drawer_row_text));
        final ImageView header = (ImageView) news.findViewById(R.id.image);
        Host.waitFor(() -> header.getDrawable() != null);
    }

    @Test
    public void laterStartRefreshesTheCacheAndOpensTheIntro() throws Exception {
        String served = settings().getString("responseresult", "");
        settings().edit().putString("responseresult", "{\"user\":[{\"id\":1,\"header_image\":\"\",\"biography\":\"\"}],\"news\":[]}").commit();
        Host.setFirstStart(true);
        final NewsActivity news = launcher().setup().get();
        Host.waitFor(() -> served.equals(settings().getString("responseresult", "")));
        Host.waitFor(() -> shadowOf(news).peekNextStartedActivity() != null);
        Intent intro = Host.started(news, AppIntroClass.class);
        assertEquals(served, intro.getStringExtra("compData"));
    }
}
