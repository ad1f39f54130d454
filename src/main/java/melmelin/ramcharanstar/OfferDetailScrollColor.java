/*
 * Shows a single offer passed as JSON text under "offerdetail". The header loads the offer's
 * "image", and one text view shows its title, description and terms_of_use separated by blank
 * lines. A scroll listener moves the image down by half the scroll distance, capped at the image
 * height, to create the parallax effect.
 */
package melmelin.ramcharanstar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/*
Offer detail screen whose header image moves with a parallax effect while scrolling
 */
public class OfferDetailScrollColor extends AppCompatActivity {

    ScrollView mScrollView;
    ImageView mPhotoIV;
    FrameLayout mWrapperFL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_detail_layout_scoll);

        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mPhotoIV = (ImageView) findViewById(R.id.contactPic);
        mWrapperFL = (FrameLayout) findViewById(R.id.flWrapper);
        // The listener is registered before the offer is read, so it is attached even when parsing
        // fails.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollPositionObserver());
        // The offer that OffersAdapter hands on, as JSON text.
        try {
            JSONObject offer = new JSONObject(getIntent().getStringExtra("offerdetail"));
            new ImageLoader(this).DisplayImage(offer.getString("image"), mPhotoIV);
            ((TextView) findViewById(R.id.offer_text)).setText(offer.getString("title") + "\n\n"
                    + offer.getString("description") + "\n\n" + offer.getString("terms_of_use"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    private class ScrollPositionObserver implements ViewTreeObserver.OnScrollChangedListener {
        /**
         * Read once, when the listener is created in onCreate, and used as the upper bound for the
         * scroll offset.
         */
        int mImageViewHeight = getResources().getDimensionPixelSize(R.dimen.image_view_height);

        @Override
        public void onScrollChanged() {
            // Clamps the scroll offset to the range from 0 to the image height. For example, with
            // a height of 300 px and a scroll of 500, scrollY becomes 300.
            int scrollY = Math.min(
                    Math.max(mScrollView.getScrollY(), 0), mImageViewHeight);

            // Integer division halves the offset, so a scroll of 151 shifts the image by 75 px,
            // which makes it move at half the scroll speed.
            mPhotoIV.setTranslationY(scrollY / 2);

            int rgb = 0xff << 24 | scrollY / 2 << 16 | scrollY / 2 << 8 | scrollY / 2;
            // Fraction of the image height scrolled so far. For example, 150 of 300 px gives 0.5.
            // It is only logged.
            float alpha = ((float) scrollY) / mImageViewHeight;

            Log.d("alpha", alpha+"");
        }
    }
}
