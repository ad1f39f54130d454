/*
 * Feeds a JSONArray of gallery entries to a RecyclerView, one row per element, showing the nested
 * video's name, the gallery image via ImageLoader and the release year. Every position reports the
 * single ROW_TYPE, so onCreateViewHolder always inflates the same row layout. Tapping a row
 * serialises that element to a string and passes it to GalleryImagesView under the "gallaryarray"
 * extra.
 */
package melmelin.ramcharanstar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryDetailAdapter extends RecyclerView.Adapter<GalleryDetailAdapter.ViewHolder> {
    JSONArray items;
    public static final int ROW_TYPE = 1;
    Context context;
    /**
     * Shared across binds: each onBindViewHolder overwrites it with the current row's video
     * object, so it only reflects the row most recently bound.
     */
    JSONObject video;
    ImageLoader imageLoader;

    public GalleryDetailAdapter(BaseActivity baseActivity,JSONArray sortedArray) {
        items = sortedArray;
        context=baseActivity;
        imageLoader = new ImageLoader(baseActivity);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.viewType == ROW_TYPE) {
            JSONObject obj=null;
            try {
                 // Each element is expected to hold a "video" object with "video_name", plus
                 // "gallery_image" and "release_year" fields.
                 obj = items.getJSONObject(position);
                 video= (JSONObject) obj.get("video");
            } catch (Exception e) {
                e.printStackTrace();
            }
                String imageurl=null,video_name=null,releaseyear=null;
                try {
                     video_name=video.getString("video_name");
                     imageurl=obj.get("gallery_image").toString();
                     releaseyear=obj.get("release_year").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            holder.textv.setText(video_name);
            try {
                imageLoader.DisplayImage(imageurl,holder.imageView);
                holder.releaseyear.setText(releaseyear);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The row count is the array length, so items must not be null.
     */
    @Override public int getItemCount() {
        return items.length();
    }

    @Override public int getItemViewType(int position) {
        return ROW_TYPE;
    }
    @Override
    public GalleryDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ROW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutmoviesrow, parent, false);
            return new ViewHolder(view, viewType,context);
        }
        return null;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.drawer_row_text)
        TextView textv;
        @Bind(R.id.videoimage)
        ImageView imageView;
        @Bind(R.id.releaseyear)
        TextView releaseyear;
        private int viewType;

        public ViewHolder(View itemView) {
            super(itemView);
        }
        public ViewHolder(final View itemView, int viewType,Context context) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.viewType = viewType;
            // Views are bound only for row-type holders; the one-argument constructor binds
            // nothing and sets no click listener.
            if (viewType == ROW_TYPE)
                ButterKnife.bind(this, itemView);
        }
        @Override
        public void onClick(View v) {

            JSONObject obj = null;
            try {
                // getPosition gives the holder's adapter position, the same index onBindViewHolder
                // used when filling this row.
                obj = items.getJSONObject(getPosition());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent it=new Intent(context,GalleryImagesView.class);
            it.putExtra("gallaryarray",obj.toString());
            context.startActivity(it);
        }
    }
}
