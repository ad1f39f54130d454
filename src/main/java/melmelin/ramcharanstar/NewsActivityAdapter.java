/*
 * Supplies the sorted news array to a RecyclerView. Each row shows an item's title and its image
 * loaded through ImageLoader. Every position has view type ROW_TYPE, so onCreateViewHolder
 * inflates interviewrow_item and the holder binds its views through ButterKnife. The adapter reads
 * the array it was given on every bind and every click. Tapping a row starts NewsWebViewAct with
 * the whole item passed as JSON text under "jsonobj".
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivityAdapter extends RecyclerView.Adapter<NewsActivityAdapter.ViewHolder> {

    public static final int ROW_TYPE = 1;
    ArrayList<HashMap<String, Object>> listmenu = new ArrayList<>();
    ImageLoader imageLoader;
    Context context;
    JSONObject video;
    JSONArray newsArray;

    public NewsActivityAdapter(BaseActivity baseActivity, JSONArray newsArray) {
        this.newsArray = newsArray;
        this.context = baseActivity;
        imageLoader = new ImageLoader(baseActivity);
    }

    @Override
    public NewsActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = null ;

        // A holder is created only for ROW_TYPE. Since getItemViewType returns ROW_TYPE for every
        // position, this branch is always taken.
        if (viewType == ROW_TYPE) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.interviewrow_item, parent, false);
            vh = new ViewHolder(v, viewType,context);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(NewsActivityAdapter.ViewHolder holder, int position) {

        if (holder.viewType == ROW_TYPE) {
            JSONObject newsobject = null;
            try {
                newsobject = newsArray.getJSONObject(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
             String title = null, imgurl = null, urlpath = null;
            // The fields are read in the order image, title, url. A missing key throws, and the
            // values after it stay null, so an item without "image" also shows no title.
            try {
                imgurl = newsobject.get("image").toString();
                title = newsobject.get("title").toString();
                urlpath = newsobject.get("url").toString();
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.textv.setText(title);
            try {
                imageLoader.DisplayImage(imgurl, holder.imageView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {

        // A null array, as given when parsing failed, gives an empty list instead of an exception.
        return newsArray == null ? 0 : newsArray.length();
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private int viewType;

        @Bind(R.id.drawer_row_text)
        TextView textv;

        @Bind(R.id.videoimage)
        ImageView imageView;

        /**
         * This constructor sets no click listener, binds no views and leaves viewType at 0, so
         * onBindViewHolder skips holders built with it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Rows are made clickable with the holder as their listener, and views are bound only for
         * ROW_TYPE, matching the check in onBindViewHolder.
         */
        public ViewHolder(View v, int viewType, Context context) {
            super(v);
            this.itemView.setClickable(true);
            this.itemView.setOnClickListener(this);
            this.viewType = viewType;

            if(viewType == ROW_TYPE) {
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onClick(View v) {
            JSONObject newsobject = null;
            try {
                // The position is read at click time, so the row opens the item it currently
                // shows.
                newsobject = newsArray.getJSONObject(getPosition());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A holder that has no row at this moment opens nothing.
            if (newsobject == null) return;

            Intent intent = new Intent(context, NewsWebViewAct.class);

            intent.putExtra("jsonobj",newsobject.toString());
            context.startActivity(intent);

        }
    }
}
