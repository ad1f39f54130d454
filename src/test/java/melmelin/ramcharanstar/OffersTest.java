/*
 * Tests the offers screen from tile 10. It covers the served offers listed in reverse order, the
 * detail screen for a tapped offer, sharing an offer's image and title, and the dialog shown when
 * there are no offers. openOffers waits until the screen's adapter is set, because the offers are
 * fetched in the background. Tests that change offers.json must do so before calling it.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

public class OffersTest extends AppTest {

    OhSoOffers openOffers() throws Exception {
        final OhSoOffers offers = openTile(10, OhSoOffers.class);
        // adapter stays null until the fetched offers are bound, so once the wait ends the rows
        // exist.
        Host.waitFor(() -> offers.adapter != null);
        return offers;
    }

    @Test
    public void showsTheServedOffersReversedAndOpensTheTappedOne() throws Exception {
        OhSoOffers offers = openOffers();
        // The served order is reversed, so the second offer comes first.
        assertEquals(Arrays.asList("Second offer", "First offer"), Host.rowTexts(list(offers), R.id.drawer_row_text));
        list(offers).getChildAt(0).performClick();
        OfferDetailScrollColor detail = Host.open(offers, OfferDetailScrollColor.class);
        // The detail text joins the offer's title and two further fields, with a blank line
        // between each.
        assertEquals("Second offer\n\nHalf price\n\nTwice", Host.text(detail, R.id.offer_text));
        final ImageView picture = (ImageView) detail.findViewById(R.id.contactPic);
        // The picture loads in the background, and the wait fails after 15 seconds if it never
        // appears.
        Host.waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void shareIconSharesTheRowsImageAndTitle() throws Exception {
        OhSoOffers offers = openOffers();
        final ImageView image = (ImageView) list(offers).getChildAt(1).findViewById(R.id.videoimage);
        // Sharing uses the row's image, so that image must have loaded first.
        Host.waitFor(() -> image.getDrawable() != null);
        // The device's media store takes the shared image.
        Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream storedImage = new ByteArrayOutputStream();
        // Registering an output stream for that URI captures the bytes the app writes, so the test
        // can check that an image was actually written.
        shadowOf(offers.getContentResolver()).registerOutputStream(stored, storedImage);
        list(offers).getChildAt(1).findViewById(R.id.share_layout_icon).performClick();
        // The started activity is a chooser, and the share intent itself is its EXTRA_INTENT.
        Intent share = shadowOf(offers).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // Row 1 is the first offer, so the text starts with its title and a line break.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("First offer\n"));
        assertEquals(stored, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(storedImage.size() > 0);
    }

    @Test
    public void shareSendsTheTitleWhenTheMediaStoreRefusesTheImage() throws Exception {
        OhSoOffers offers = openOffers();
        final ImageView image = (ImageView) list(offers).getChildAt(1).findViewById(R.id.videoimage);
        Host.waitFor(() -> image.getDrawable() != null);
        // Replacing the media store provider with one whose insert returns null makes storing the
        // image fail.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        list(offers).getChildAt(1).findViewById(R.id.share_layout_icon).performClick();
        Intent share = shadowOf(offers).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("First offer\n"));
        // The share then goes out with the text only and no stream.
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noOffersSaysSoAndOkCloses() throws Exception {
        // The served offers become an empty array.
        serveChanged("offers.json", "[]");
        OhSoOffers offers = openOffers();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Currently no offers", shadowOf(dialog).getMessage().toString());
        // OK on the dialog closes the screen, and the idle that follows runs the click's work
        // before the finishing check.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offers.isFinishing());
    }

    @Test
    public void aFailedFetchSaysNoOffers() throws Exception {
        // With null given for offers.json, the screen is expected to show the same message as for
        // an empty list.
        serveChanged("offers.json", null);
        openOffers();
        assertEquals("Currently no offers", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
