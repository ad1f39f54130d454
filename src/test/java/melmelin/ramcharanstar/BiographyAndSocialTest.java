/*
 * Opens the biography and social media screens through drawer tiles 6 and 7 and checks their
 * titles and content. The biography list holds the cached first user's text with its share row
 * hidden, and the social screen's row web view has loaded the expected page.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;

public class BiographyAndSocialTest extends AppTest {

    @Test
    public void biographyShowsTheFirstUsersText() {
        BiographyActivity biography = openTile(6, BiographyActivity.class);
        assertEquals("Biography", biography.collapsingToolbarLayout.getTitle().toString());
        assertEquals(Arrays.asList("Born to act."), Host.rowTexts(list(biography), R.id.biblographytext));
        assertEquals(View.GONE, biography.findViewById(R.id.share_layout).getVisibility());
    }

    @Test
    public void socialMediaLoadsThePageInItsRow() {
        WebActivity social = openTile(7, WebActivity.class);
        assertEquals("Social Media", social.collapsingToolbarLayout.getTitle().toString());
        // The web view lives in the list's first row, not in the activity's own layout.
        WebView page = (WebView) social.recyclerView.getChildAt(0).findViewById(R.id.webviewFace);
        assertEquals("https://www.facebook.com/AlwaysArunVarma", shadowOf(page).getLastLoadedUrl());
    }
}
