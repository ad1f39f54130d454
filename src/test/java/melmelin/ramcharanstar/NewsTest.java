package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;

public class NewsTest extends AppTest {

    @Test
    public void listsNewsNewestFirstAndOpensTheTappedItem() throws Exception {
        NewsActivity news = launcher().setup().get();
        assertEquals(Arrays.asList("Newest", "Middle", "Oldest"), Host.rowTexts(news.recyclerView, R.id.drawer_row_text));
        news.recyclerView.getChildAt(1).performClick();
        NewsWebViewAct page = Host.open(news, NewsWebViewAct.class);
        assertEquals(server.address() + "n2.html", shadowOf((WebView) page.findViewById(R.id.loadnews)).getLastLoadedUrl());
    }
}
