/*
 * Adapts a JSONArray of movie objects to RecyclerView rows that show the video name, release year
 * and poster. Every position reports ROW_TYPE, so onCreateViewHolder always inflates
 * layoutmoviesrow and binds the holder through ButterKnife. A tap on a row looks up the same array
 * position and starts MovieDetailView with that whole movie object as the "videodetail" string
 * extra. The video field is shared by all binds and is overwritten on each one.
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

public class MoviesRecycleAdapter extends RecyclerView.Adapter<MoviesRecycleAdapter.ViewHolder>{
    public static final int ROW_TYPE=1;
    JSONArray items;
    Context context;
    ImageLoader imageLoader;
    /**
     * Holds the nested "video" object of the row being bound; each bind reassigns it, so it only
     * means something within one onBindViewHolder call.
     */
    JSONObject video;
    public MoviesRecycleAdapter(BaseActivity baseActivity, JSONArray array) {
        this.items=array;
        context=baseActivity;
        imageLoader=new ImageLoader(baseActivity);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int viewType;
        @Bind(R.id.videoimage)ImageView imageView;
        @Bind(R.id.releaseyear)TextView releaseyear;
        @Bind(R.id.drawer_row_text)TextView textv;



        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Rows are clickable with the holder as their listener; views are bound only for ROW_TYPE,
         * and the single-argument constructor binds none.
         */
        public ViewHolder(View v, int viewType, Context context) {

            super(v);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.viewType=viewType;
            if(viewType==ROW_TYPE) {
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onClick(View v) {
            JSONObject obj=null;
            try {
                // The whole movie object is passed, because MovieDetailView reads both its "video"
                // object and top-level fields such as duration and cast.
                obj=items.getJSONObject(getPosition());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent it=new Intent(context, MovieDetailView.class);
            it.putExtra("videodetail", obj.toString());
            context.startActivity(it);
        }
    }





    @Override
    public MoviesRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder=null;
        // Any other view type returns null; getItemViewType only yields ROW_TYPE.
        if(viewType==ROW_TYPE){
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutmoviesrow,parent,false);
            holder=new ViewHolder(v,viewType,context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        JSONObject obj = null;
        if(holder.viewType== ROW_TYPE) {
            try {
                obj = items.getJSONObject(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                video=(JSONObject)obj.get("video");
            } catch (JSONException e) {
                e.printStackTrace();
                // A row without a video shows no name, not the previous row's.
                video=new JSONObject();
            }
            String imageurl=null,video_name = null,release_year = null;
            // One try covers all three reads: if video_name is missing, release_year and imageurl
            // stay null as well and the row shows empty texts.
            try {
                video_name = video.getString("video_name");
                release_year = obj.getString("release_year");
                // get(...).toString() turns a non-string value into text instead of failing.
                imageurl=obj.get("movie_image").toString();


            } catch (JSONException e) {
                e.printStackTrace();
            }

            holder.releaseyear.setText(release_year);
            holder.textv.setText(video_name);

            // Any exception from the image load is logged, so the row keeps its texts.
            try {
                imageLoader.DisplayImage(imageurl, holder.imageView);
            }catch (Exception e){
                e.printStackTrace();
            }

        }


    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE;
    }
}
