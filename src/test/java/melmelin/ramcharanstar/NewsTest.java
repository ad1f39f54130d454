/*
 * Tests the news list on the launcher screen. It checks the newest-first order, the page opened
 * for a tapped item, and where items without a usable date are placed in the sorted datesort
 * array.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

import org.junit.Test;

public class NewsTest extends AppTest {

    @Test
    public void listsNewsNewestFirstAndOpensTheTappedItem() throws Exception {
        NewsActivity news = launcher().setup().get();
        assertEquals(Arrays.asList("Newest", "Middle", "Oldest"), Host.rowTexts(news.recyclerView, R.id.drawer_row_text));
        news.recyclerView.getChildAt(1).performClick();
        NewsWebViewAct page = Host.open(news, NewsWebViewAct.class);
        // The tapped row's page URL is built on the server address, here n2.html for the middle
        // item.
        assertEquals(server.address() + "n2.html", shadowOf((WebView) page.findViewById(R.id.loadnews)).getLastLoadedUrl());
    }

    @Test
    public void newsWithoutADateOrWithAnotherFormComesLast() throws Exception {
        JSONObject landing = Host.landing();
        landing.getJSONArray("news").put(new JSONObject().put("title", "Undated"))
                .put(new JSONObject().put("title", "Other form").put("published_date", "2016-03-01"));
        Host.cache(landing);
        NewsActivity news = launcher().setup().get();
        assertEquals(5, news.datesort.length());
        assertEquals("Newest", news.datesort.getJSONObject(0).getString("title"));
        assertEquals("Oldest", news.datesort.getJSONObject(2).getString("title"));
        assertEquals("Undated", news.datesort.getJSONObject(3).getString("title"));
        // The three dated items keep newest-first order at positions 0 to 2, and the two others
        // follow in the order they were appended.
        assertEquals("Other form", news.datesort.getJSONObject(4).getString("title"));
    }
}
