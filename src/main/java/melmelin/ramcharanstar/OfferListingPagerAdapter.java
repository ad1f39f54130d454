/*
 * Builds ViewPager pages from an offers JSONArray, one page per element. Each page inflates
 * offer_images_layout and loads the element's "image". A close button on the page finishes the
 * hosting activity. Each page's root view is both added to the container and returned as its key,
 * which isViewFromObject compares by identity.
 */
package melmelin.ramcharanstar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;

public class OfferListingPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    JSONArray reversedJSonArray;
    ImageLoader imageLoader;
    /**
     * These fields are overwritten by every instantiateItem call, so they refer to the most
     * recently created page.
     */
    ImageView offerImage,colose_fomeimages;

    public OfferListingPagerAdapter(IntroToOffers introToOffers, JSONArray reversedJsonArray) {
        this.context = introToOffers;
        this.reversedJSonArray = reversedJsonArray;
        imageLoader  = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        // The array must be non-null, or the pager fails when it asks for the count.
        return reversedJSonArray.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = layoutInflater.inflate(R.layout.offer_images_layout, container,false);

       offerImage = (ImageView)viewLayout.findViewById(R.id.offerImage);
       colose_fomeimages = (ImageView) viewLayout.findViewById(R.id.colose_fomeimages);
       colose_fomeimages.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               ((Activity) context).finish();
           }
       });

        String imageurl = null;
        try {
            // A missing "image" key leaves imageurl null, which is still passed to ImageLoader.
            imageurl = reversedJSonArray.getJSONObject(position).getString("image");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        imageLoader.DisplayImage(imageurl, offerImage);


        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, so removing it discards the
        // whole page.
        container.removeView((View) object);

    }


}
