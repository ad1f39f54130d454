/*
 * Tests the gallery flow. openGalleryOf walks from tile 5 through the GalleryDetail list into
 * GalleryImagesView for one entry, and each test then drives that screen's image pager and
 * download button. Results are checked through the latest toast text and the "ramcharan" folder
 * under external storage.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GalleryTest extends AppTest {

    GalleryImagesView openGalleryOf(int row) {
        GalleryDetail gallery = openTile(5, GalleryDetail.class);
        // The three rows must be laid out in this order, because the row index passed in picks an
        // entry by position.
        assertEquals(Arrays.asList("Film 2015", "Film 2010", "Film 2012"), Host.rowTexts(gallery.recyclerView, R.id.drawer_row_text));
        gallery.recyclerView.getChildAt(row).performClick();
        // Host.open builds the screen from the intent that the click queued, so the click must
        // come first.
        return Host.open(gallery, GalleryImagesView.class);
    }

    @Test
    public void pagesTheEntrysImagesAndSavesTheShownOneAsPng() throws Exception {
        GalleryImagesView images = openGalleryOf(1);
        assertEquals("Film 2010", Host.text(images, R.id.gallerytitle));
        ViewPager pager = (ViewPager) images.findViewById(R.id.spipegallerypager);
        assertEquals(2, pager.getAdapter().getCount());
        images.findViewById(R.id.downloadbutton).performClick();
        // The save runs off the main thread, so waitFor keeps idling the main looper until a toast
        // appears and fails after 15 seconds.
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "ramcharan").listFiles();
        assertEquals(1, saved.length);
        // Exactly one file, named ramcharan, then digits, then .png, such as ramcharan123.png.
        assertTrue(saved[0].getName().matches("ramcharan\\d+\\.png"));
    }

    @Test
    public void missingImageSaysSoAndSavesNothing() throws Exception {
        GalleryImagesView images = openGalleryOf(1);
        ((ViewPager) images.findViewById(R.id.spipegallerypager)).setCurrentItem(1);
        // With the pager moved to its second page, the download targets that page's image, and
        // this test expects that fetch to fail.
        images.findViewById(R.id.downloadbutton).performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image Does Not exist or Network Error", ShadowToast.getTextOfLatestToast());
        // Nothing is written, not even the folder itself.
        assertEquals(false, new File(Environment.getExternalStorageDirectory(), "ramcharan").exists());
    }
}
