/*
 * Lists videos from a list of string maps, one row per map, showing its "title" text and the
 * thumbnail at its "url" through ImageLoader. Tapping a row reads the "videoId" of the map at the
 * holder's current position and starts YouTube playback with an intent from YouTubeIntents. The
 * adapter keeps the caller's list itself, so the row count and content follow that list.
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

import com.google.android.youtube.player.YouTubeIntents;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class YoutubeListAdapter extends RecyclerView.Adapter<YoutubeListAdapter.ViewHolder>
{
    /**
     * The constructor replaces this with the caller's list itself, not a copy; changes to that
     * list only show up after a notify call on the adapter.
     */
    ArrayList<HashMap<String, String>> videos=new ArrayList<>();
    Context context;
    JSONObject video;
    ImageLoader imageLoader;

    public YoutubeListAdapter(BaseActivity baseActivity, ArrayList<HashMap<String, String>> items)
    {
        videos=items;
        context=baseActivity;
        // One loader per adapter, built with the activity as its context.
        imageLoader=new ImageLoader(baseActivity);
    }
    public static final int ROW_TYPE = 1;
    @Override
    public YoutubeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewHolder holder = null;
        if (viewType == ROW_TYPE)
        {
            // Each row uses interviewrow_item, which must contain both views the binder requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interviewrow_item, parent, false); //Inflating the layout
            holder = new ViewHolder(view,viewType,context); //Creating ViewHolder and passing the object of type view
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        if (holder.viewType == ROW_TYPE)
        {
            HashMap<String, String> map=videos.get(position);
            // HashMap.get returns null for a missing key, so title or imageurl can reach the views
            // as null.
            String title=null,publishedAt,imageurl=null,description,videoId;
            try{
                title=map.get("title");
                publishedAt=map.get("publishedAt");
                imageurl=map.get("url");
                description=map.get("description");
                videoId=map.get("videoId");
            }
            catch(Exception e){e.printStackTrace();}
            holder.textv.setText(title);
            // Image loading errors are printed and do not stop the bind.
            try{imageLoader.DisplayImage(imageurl,holder.imageView);}
            catch(Exception e){e.printStackTrace();}
        }
    }

    private void shareIt(HashMap<String, String> map) {
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position)
    {

        return ROW_TYPE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.drawer_row_text)
        TextView textv;
        @Bind(R.id.videoimage)
        ImageView imageView;
        private int viewType;

        /**
         * This constructor leaves viewType at 0 and binds no views, so onBindViewHolder skips any
         * holder built with it.
         */
        public ViewHolder(View itemView)
        {
            super(itemView);
        }
        public ViewHolder(View itemView, int viewType, Context context)
        {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.viewType = viewType;
            if(viewType==ROW_TYPE)
            {
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onClick(View v) {
            // getPosition gives the row's position at tap time, so the id matches the row
            // currently shown.
            String video_id=videos.get(getPosition()).get("videoId");
            // The two flags ask for full-screen playback and keep the player from finishing when
            // the video ends.
            Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(context, video_id, true, false);
            context.startActivity(intent);
        }
    }
}
