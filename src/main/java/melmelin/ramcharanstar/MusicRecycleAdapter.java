/*
 * Shows the music list as one row per element of a JSON array, each row with its video name,
 * release year and image. Tapping a row turns that element back into a string and opens
 * MusicDetailActivity with it as the "musicobj" extra, which that screen parses for its title and
 * track list. All positions use ROW_TYPE, so each holder is inflated from layoutmoviesrow and
 * bound through ButterKnife.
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

public class MusicRecycleAdapter extends RecyclerView.Adapter<MusicRecycleAdapter.ViewHolder> {
    Context context;

    ImageLoader imageLoader;
    JSONArray items;
    /**
     * Holds the current row's "video" object. It is replaced on every bind, so it is valid only
     * during onBindViewHolder.
     */
    JSONObject video;
    public static final int ROW_TYPE=1;

    public MusicRecycleAdapter(BaseActivity baseActivity,JSONArray items) {
        this.items=items;
        context=baseActivity;
        imageLoader = new ImageLoader(baseActivity);
    }

    @Override
    public MusicRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder=null;
        View view;
        if(viewType == ROW_TYPE) {
            // This adapter reuses the movies row layout, which is why the holder binds a
            // releaseyear view.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutmoviesrow, parent,false);
            holder = new MusicRecycleAdapter.ViewHolder(view,viewType,context);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(MusicRecycleAdapter.ViewHolder holder, int position) {
        if (holder.viewType == ROW_TYPE) {
            JSONObject obj = null;
            try {
                obj = items.getJSONObject(position);
                video=obj.getJSONObject("video");
            } catch (JSONException e) {
                e.printStackTrace();
                // A row without a video shows no name, not the previous row's.
                video=new JSONObject();
            }
            String video_name=null;
            String imageurl = null;
            String releaseyear=null;
            // Reads stop at the first missing key, and unread values stay null. A missing
            // "music_image" only leaves the image unset.
            try {
                video_name = video.getString("video_name");
                imageurl=obj.optString("music_image", null);
                // release_year may be any JSON value, and toString turns a number such as 5 into
                // "5".
                releaseyear=obj.get("release_year").toString();


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The text is set even when video_name is null, so a reused holder shows no stale
            // name.
            holder.textv.setText(video_name);
            try {

                // Both calls share one try, so if setting the year throws, the image is not loaded
                // for that row.
                holder.releaseyear.setText(releaseyear);
                imageLoader.DisplayImage(imageurl, holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        // Unlike MusicDetailActivityAdapter, items is read without a null check, so the caller
        // must pass a non-null array.
        return items.length();
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set once in the three-argument constructor. It decides whether onBindViewHolder fills
         * the row at all.
         */
        private int viewType;

        @Bind(R.id.videoimage)
        ImageView imageView;
        @Bind(R.id.drawer_row_text)
        TextView textv;
        @Bind(R.id.releaseyear)
        TextView releaseyear;
        public ViewHolder(View itemView) {
            super(itemView);
        }
        public ViewHolder(View v,int viewType,Context context) {
            super(v);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.viewType = viewType;
            if (viewType == ROW_TYPE) {
                ButterKnife.bind(this, itemView);
            }

        }
        @Override
        public void onClick(View v) {
            JSONObject obj = null;
            try {
                // The element is fetched at tap time using the holder's current position, so it
                // matches the row being shown.
                obj = items.getJSONObject(getPosition());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(context, MusicDetailActivity.class);
            // The whole element is passed as a string because MusicDetailActivity needs both its
            // "video" name and its "music" array.
            intent.putExtra("musicobj",obj.toString());
            context.startActivity(intent);
        }
    }
}
