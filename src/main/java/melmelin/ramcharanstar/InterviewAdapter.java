/*
 * Adapts a JSON array of interview entries to RecyclerView rows, each showing a video name and an
 * image. Rows are inflated from interviewrow_item, and ButterKnife binds their views.
 * onBindViewHolder takes the entry at the position, reads "video_name" from its "video" object and
 * the entry's "image" URL, and passes the URL to ImageLoader. Tapping a row reads that entry's
 * "video" then "video_id" and starts a YouTube play intent.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewAdapter extends RecyclerView.Adapter<InterviewAdapter.ViewHolder>{
    JSONArray interviews;
    Context context;
    ImageLoader imageLoader;
    public static final int ROW_TYPE = 1;
    /**
     * Holds the "video" object of the most recently bound row; onBindViewHolder writes it on each
     * bind.
     */
    JSONObject video;
    public InterviewAdapter(BaseActivity baseActivity, JSONArray items) {
        interviews=items;
        context = baseActivity;
        imageLoader=new ImageLoader(baseActivity);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh=null;
        // getItemViewType always returns ROW_TYPE, so this branch runs for every row; any other
        // type would produce a null holder.
        if (viewType==ROW_TYPE) {

            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.interviewrow_item, parent, false);
            vh = new ViewHolder(layoutView,ROW_TYPE, context);
        }

            return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imageurl=null;
        JSONObject obj=null;
        if (holder.viewType == ROW_TYPE) {

        try {
            obj = interviews.getJSONObject(position);
             video = obj.getJSONObject("video");
            // Reading "video_id" only checks that the key exists; a missing key throws here and is
            // logged.
            video.getString("video_id");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

            String video_name = null;
            try {
                video_name = video.getString("video_name");
                // The URL is read from the outer entry, not from its "video" object.
                imageurl=obj.get("image").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            holder.textv.setText(video_name);
            try {
                imageLoader.DisplayImage(imageurl,holder.imageView);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public  int getItemCount() {
        // A null array, as passed when parsing failed upstream, gives an empty list.
        return interviews == null ? 0 : interviews.length();
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.drawer_row_text)
        TextView textv;
        @Bind(R.id.videoimage)
        ImageView imageView;
        private int viewType;

        /**
         * This constructor neither binds views nor registers the click listener, so rows are built
         * with the three-argument constructor.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
        public ViewHolder(View view, int viewType, Context context) {
            super(view);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.viewType=viewType;
            if (viewType == ROW_TYPE) {

                ButterKnife.bind(this, itemView);
            }

        }

        @Override
        public void onClick(View v) {
            String videoId = null;
            try {
                // getPosition gives the row's position when it is tapped, which indexes the same
                // array used for binding; a missing key leaves videoId null.
                videoId = interviews.getJSONObject(getPosition()).getJSONObject("video").getString("video_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent =
                    YouTubeIntents.createPlayVideoIntentWithOptions(context, videoId, true, false);
            context.startActivity(intent);

        }
    }
}
