/*
 * Tests offer handling without the UI. It covers DataBaseHelper storing, finding, reading and
 * updating offers by id, and JsonArraySortingClass dropping expired offers. It runs on the
 * Robolectric runner directly and needs no served content.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfferStoreTest {

    @Test
    public void storesFindsReadsAndMarksAnOfferAvailed() {
        // The helper works on the database of the Robolectric application.
        DataBaseHelper store = new DataBaseHelper(RuntimeEnvironment.getApplication());
        RCOffersPojo offer = new RCOffersPojo();
        offer.setOfferid(5);
        offer.setOfferTitle("Ticket discount");
        offer.setImageUrl("http://127.0.0.1/img.png");
        offer.setRedeemcode("CODE5");
        offer.setOffer_expiry_date("2099-12-31T00:00:00Z");
        store.addOfferToDb(offer);
        assertTrue(store.checkOfferExistInDB(5));
        assertFalse(store.checkOfferExistInDB(6));
        // An id that was never stored gives an empty list, not null.
        assertTrue(store.getPromoCodeFromDB(6).isEmpty());
        // An id already stored keeps its first offer.
        store.addOfferToDb(5, "Other", "", "OTHER", "", 0);
        RCOffersPojo stored = store.getPromoCodeFromDB(5).get(0);
        assertEquals("Ticket discount", stored.getOfferTitle());
        assertEquals("CODE5", stored.getRedeemcode());
        assertEquals("2099-12-31T00:00:00Z", stored.getOffer_expiry_date());
        // The availed flag reads back as 0 because it was never set before the offer was stored.
        assertEquals(0, stored.getOffer_isavail());
        offer.setOffer_isavail(1);
        store.updateOfferInDB(offer);
        assertEquals(1, store.getPromoCodeFromDB(5).get(0).getOffer_isavail());
    }

    static JSONObject offer(int id, String expiry) throws Exception {
        // For the expiry filter, an offer needs only an id and an expiry_date string.
        return new JSONObject().put("id", id).put("expiry_date", expiry);
    }

    @Test
    public void expiredAndUndatedOffersAreDropped() throws Exception {
        // Dates are written in the form that the filter is given elsewhere in this test, such as
        // 2099-01-01T00:00:00Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        long now = System.currentTimeMillis();
        JSONArray offers = new JSONArray()
                .put(offer(1, format.format(new Date(now + 60000))))
                .put(offer(2, format.format(new Date(now - 60000))))
                .put(offer(3, "next week"))
                .put(new JSONObject().put("id", 4))
                .put(offer(5, "2099-01-01T00:00:00Z"));
        // Expected results: id 1, a minute ahead, stays and id 2, a minute past, goes. Id 3's text
        // cannot be parsed and id 4 has no expiry, so both go, while id 5 stays.
        JSONArray kept = new JsonArraySortingClass().expiredJsonRemovedByExpiredDate(offers);
        assertEquals(2, kept.length());
        assertEquals(1, kept.getJSONObject(0).getInt("id"));
        // Kept offers stay in their original order.
        assertEquals(5, kept.getJSONObject(1).getInt("id"));
    }
}
