/*
 * A full-screen offers screen that shows an intro layout for three seconds and then replaces it
 * with a ViewPager of offer pages. onCreate wires the views, starts GetOffersToView and posts the
 * swap on the intro view. The task produces the offers JSON text off the main thread. Back on the
 * main thread, it parses that text, reverses it with JsonArrayReverser and sets an
 * OfferListingPagerAdapter on the pager. Back finishes the activity.
 */
package melmelin.ramcharanstar;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONArray;

public class IntroToOffers extends Activity implements View.OnClickListener {

    ImageView closeImage;
    RelativeLayout introlayout;
    ViewPager viewPager;
    RelativeLayout mainlayout_not_clickable;
    OfferListingPagerAdapter mOfferListingPagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.introduction_to_offers);
        // initialize hides the pager, so only the intro layout is visible until the delayed swap
        // below.
        initialize();
        new GetOffersToView().execute();
        final View viewIntro = introlayout;
        // The runnable runs on the main thread after 3000 ms. It is independent of the task, so
        // the pager may become visible before or after its adapter is set.
        viewIntro.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewIntro.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);


            }
        }, 3000);


    }

    private void initialize() {
        introlayout = (RelativeLayout) findViewById(R.id.introlayout);
        closeImage = (ImageView) findViewById(R.id.closeImage);
        closeImage.setOnClickListener(this);
        mainlayout_not_clickable = (RelativeLayout) findViewById(R.id.mainlayout_not_clickable);
        mainlayout_not_clickable.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpagerOfOffers);
        viewPager.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void happenWhenClose() {
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Supplies the offers JSON in doInBackground and builds the pager adapter in onPostExecute,
     * which runs on the main thread where views may be changed.
     */
    private class GetOffersToView extends AsyncTask<Void,Void,Void>{

        String responseOffers;
        @Override
        protected Void doInBackground(Void... params) {
            // A fixed JSON array of offer objects, each with a nested merchant object; it is kept
            // as text and parsed in onPostExecute.
            String offersJSon= "[ { \"id\": 5, \"title\": \"Exclusive Oh So Stone 01\", \"expiry_date\": \"2015-11-30T00:00:00Z\", \"image\": \"http://www.cluburb.com/images/articles/oh_so_stoned_kbr_road_banjara_hills.jpg\", \"description\": \"Exclusive offer for App users, Buy a Stoned sundae and get a Cherry Cherry ice cream free. Avail at any \\\"Oh So Stoned!\\\" store.\", \"terms_of_use\": \"- Offer valid till 30th November\\r\\n- Valid only on showing the app along with the redeem code.\\r\\n- Offer redeem code valid only for one time use.\", \"usage_type\": 0, \"is_active\": true, \"merchant\": { \"name\": \"Oh So Stoned\", \"email\": \"merchant@offers.example\", \"image\": \"\", \"address\": \"\", \"post_code\": \"\" } }, { \"id\": 6, \"title\": \"Exclusive Oh So Stone Offer 02\", \"expiry_date\": \"2015-12-02T00:00:00Z\", \"image\": \"https://pbs.twimg.com/profile_images/378800000048377257/b57ac06a4ba94701a3e10af0a38ce5d2_400x400.jpeg\", \"description\": \"Exclusive offer for App users, Buy a Stoned sundae and get a Cherry Cherry ice cream free. Avail at any \\\"Oh So Stoned!\\\" store.\", \"terms_of_use\": \"- Offer valid till 30th November\\r\\n- Valid only on showing the app along with the redeem code.\\r\\n- Offer redeem code valid only for one time use.\", \"usage_type\": 0, \"is_active\": true, \"merchant\": { \"name\": \"Oh So Stoned\", \"email\": \"merchant@offers.example\", \"image\": \"\", \"address\": \"\", \"post_code\": \"\" } }, { \"id\": 7, \"title\": \"Exclusive Oh So Stone 03\", \"expiry_date\": \"2015-12-01T00:00:00Z\", \"image\": \"https://static.groupon.co.in/69/03/1383817370369.jpg\", \"description\": \"Exclusive offer for App users, Buy a Stoned sundae and get a Cherry Cherry ice cream free. Avail at any \\\"Oh So Stoned!\\\" store.\", \"terms_of_use\": \"- Offer valid till 30th November\\r\\n- Valid only on showing the app along with the redeem code.\\r\\n- Offer redeem code valid only for one time use.\", \"usage_type\": 0, \"is_active\": true, \"merchant\": { \"name\": \"Oh So Stoned\", \"email\": \"merchant@offers.example\", \"image\": \"\", \"address\": \"\", \"post_code\": \"\" } } ]";
            responseOffers=offersJSon;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A new reverser per run is needed because the reverser collects its output in an
            // instance field.
            JsonArrayReverser cJsonArrayReverser = new JsonArrayReverser();
            super.onPostExecute(aVoid);
            JSONArray offersJSonArray = null;
            try {
                // If parsing fails, the array stays null and is passed on to the reverser as is.
                offersJSonArray = new JSONArray(responseOffers);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reversing makes the last offer in the JSON the first page; with three offers, the
            // offer with id 7 comes first.
            JSONArray reversedJsonArray = cJsonArrayReverser.mReverseWholeJsonArray(offersJSonArray);
            mOfferListingPagerAdapter = new OfferListingPagerAdapter(IntroToOffers.this, reversedJsonArray);
            viewPager.setAdapter(mOfferListingPagerAdapter);
        }
    }
}
