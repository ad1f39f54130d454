/*
 * Feeds a pager one full screen ImageView per element of a JSON array, loading each element's
 * "image" url through an ImageLoader created for the gallery screen. Pages are built in
 * instantiateItem and removed in destroyItem. The view itself is the page key that
 * isViewFromObject compares.
 */
package melmelin.ramcharanstar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pages through a gallery entry's images, one full screen page per entry's "image".
 */
public class FullScreenImageAdapter extends PagerAdapter {
    public JSONArray galleryArray;
    Context context;
    ImageLoader imageLoader;

    public FullScreenImageAdapter(GalleryImagesView galleryImagesView, JSONArray galleryArray) {
        this.context = galleryImagesView;
        this.galleryArray = galleryArray;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        // A null array gives no pages instead of failing.
        return galleryArray == null ? 0 : galleryArray.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            // An element without a string "image" only logs, leaving a blank page.
            imageLoader.DisplayImage(galleryArray.getJSONObject(position).getString("image"), imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
