/*
 * Shows a JSONArray of offers as a RecyclerView list, each row with a title, an image loaded
 * through ImageLoader and a share icon. onCreateViewHolder inflates either a row layout or an
 * empty-data layout by view type, and the ViewHolder binds its views with ButterKnife only for
 * rows. onBindViewHolder reads "title" and "image" from the object at the row's position, and the
 * share icon sends the displayed image and the title through a chooser. A click on a row passes
 * that object, as JSON text, to OfferDetailScrollColor. The array is kept as given and read again
 * at bind and click time, so both follow the same items.
 */
package melmelin.ramcharanstar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ViewHolder> {
    /**
     * Row data as passed in by the activity; a null array gives zero rows.
     */
    JSONArray items;
    Activity context;
    public static final int ROW_TYPE = 1;
    public static final int EMPTY_DATA_SET = 2;
    JSONObject offersobject;
    private int lastPosition = -1;
    ImageLoader imageLoader;

    /**
     * Takes an OhSoOffers so that one activity is the launch context for both the share chooser
     * and the detail screen.
     */
    public OffersAdapter(OhSoOffers baseActivity , JSONArray items) {
        this.items = items;
        context = baseActivity;
        imageLoader = new ImageLoader(baseActivity);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
// Both layouts use the same ViewHolder class; the view type decides whether its fields get bound.
if(viewType == EMPTY_DATA_SET){
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.empty_data_onrecycler_view  , parent, false);
    holder = new ViewHolder(view, viewType, context);
}else {
    if (viewType == ROW_TYPE) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_detail_row_item, parent, false);
        holder = new ViewHolder(view, viewType, context);
    }
}
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders for the empty layout have no bound views, so only ROW_TYPE holders are filled.
        if (holder.viewType == ROW_TYPE) {
            JSONObject obj = null;
            {
                try {
                    // A failing lookup is logged and leaves obj null.
                    obj = items.getJSONObject(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String imageurl = null;
            String title = null;
            try {
                title = obj.getString("title");
                // image is read with get().toString(), so a non-string value is taken as its text;
                // if "title" is missing, getString throws first and neither value is read, leaving
                // both null.
                imageurl = obj.get("image").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.textv.setText(title);
            try{
            // An ImageLoader error is logged and the row still shows its title.
            imageLoader.DisplayImage(imageurl , holder.imageView);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The share listener is replaced on every bind, so a recycled holder shares the title
            // of the row it currently shows.
            final String finalTitle = title;
            holder.share_layout_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image is taken from the view at click time, not from imageurl.
                    shareIt(holder.imageView , finalTitle);
                }
            });

        }

    }

    private void shareIt(ImageView imageView , String title) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        Drawable mDrawable = imageView.getDrawable();
        // Requires the row's image view to hold a BitmapDrawable; its bitmap is what gets shared.
        Bitmap mBitmap = ((BitmapDrawable)mDrawable).getBitmap();

        // The bitmap is written into the shared MediaStore images collection to get a URI other
        // apps can read. Every share adds a new image entry. If the store refuses it, the title and
        // link are shared without the image.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), mBitmap, "Image Description", null);
        Uri uri = path == null ? null : Uri.parse(path);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, title+"\nshared from Ram charan Official App\nhttps://play.google.com/store/apps/details?id=melmelin.ramcharanstar");
        context.startActivity(Intent.createChooser(shareIntent, "Share RC offer using"));

    }

    private void setAnimation(View frameContainer, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            frameContainer.startAnimation(animation);
            lastPosition = position;}
    }

    @Override
    public int getItemCount() {
        Log.d("itemsLen" , ""+((items == null) ? 0 : items.length()));
        // A null array counts as zero rows, so the list stays blank.
        return (items == null) ? 0 : items.length();
    }

    @Override
    public int getItemViewType(int position) {

        // Any row of a non-empty array is ROW_TYPE.
        if (items.length()==0) {
            return EMPTY_DATA_SET;
        } else{
            return ROW_TYPE;
        }
    }

    /**
     * Holds one row's views; the whole row is also the click target that opens the offer.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int viewType;
        @Bind(R.id.drawer_row_text)
        TextView textv;
        @Bind(R.id.videoimage)
        ImageView imageView;
        @Bind(R.id.share_layout_icon)
        ImageView share_layout_icon;
        public ViewHolder(View v, int viewType, Context context) {
            super(v);
            // Making itemView clickable with this holder as listener lets a tap anywhere on the
            // row reach onClick.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.viewType = viewType;
            // The empty layout is not bound, so its three view fields stay null.
            if (viewType == ROW_TYPE) {
                ButterKnife.bind(this, itemView);
            }
        }
        /**
         * This constructor leaves viewType at 0, which is neither ROW_TYPE nor EMPTY_DATA_SET, so
         * no views are bound and onBindViewHolder fills nothing.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void onClick(View v) {
            JSONObject obj = null;
            try {
                // getPosition gives the holder's current position, and the offer at that index is
                // read from items at click time.
                obj = items.getJSONObject(getPosition());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A holder that has no row at this moment opens nothing.
            if (obj == null) return;
            Intent it = new Intent(context , OfferDetailScrollColor.class);
            // The whole offer travels to the detail screen as JSON text under "offerdetail".
            it.putExtra("offerdetail" ,obj.toString());
            context.startActivity(it);
            // view_in_offer animates the detail screen's entry; 0 gives this screen no exit
            // animation.
            context.overridePendingTransition(R.anim.view_in_offer, 0);
        }
    }
    private void setFadeoutAnimation(View v) {
        Animation animation1 = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        v.startAnimation(animation1);
    }
}
