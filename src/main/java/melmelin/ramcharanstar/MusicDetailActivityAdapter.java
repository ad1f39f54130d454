/*
 * Lists the tracks of one entry, turning each element of the JSON array into a row with its video
 * name and an image loaded through ImageLoader. Tapping a row builds a YouTube play intent from
 * the element's "video" -> "video_id". The row's share button opens a chooser with a promotional
 * message. Every position uses ROW_TYPE, so onCreateViewHolder always inflates
 * layoutmusicdetailrow and ButterKnife binds the row's views before onBindViewHolder reads them. A
 * null array gives zero rows.
 */
package melmelin.ramcharanstar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeIntents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicDetailActivityAdapter extends RecyclerView.Adapter<MusicDetailActivityAdapter.ViewHolder>  {
    Context context;
    JSONArray musicArray;
    ImageLoader imageLoader;
    JSONObject videoobj,video;
    /**
     * This is the only view type. getItemViewType returns it for every position, and both
     * onCreateViewHolder and onBindViewHolder act only when the type matches it.
     */
    public static final int ROW_TYPE=1;
    ArrayList<HashMap<String, Object>> listmenu = new ArrayList<HashMap<String, Object>>();
    public MusicDetailActivityAdapter(MusicDetailActivity baseActivity,JSONArray musicArray) {
        this.musicArray=musicArray;
        context=baseActivity;
        imageLoader = new ImageLoader(baseActivity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any other view type, but because getItemViewType is fixed at
        // ROW_TYPE, that branch is not reached.
        ViewHolder holder=null;
        View view;
        if(viewType == ROW_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutmusicdetailrow, parent,false);
            holder = new ViewHolder(view,viewType,context);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.viewType == ROW_TYPE) {
            JSONObject obj= null;
            try {
                obj = musicArray.getJSONObject(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String title=null;
            String imageurl=null;
            try {
                // Reads stop at the first failure. A missing "image" leaves both imageurl and
                // title null, while a missing "video" or "video_name" keeps the image but not the
                // title.
                imageurl = obj.get("image").toString();
                videoobj = obj.getJSONObject("video");
                title = videoobj.get("video_name").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The text is set on every bind, even when title is null, so a recycled holder shows
            // an empty name rather than the previous row's.
            holder.textv.setText(title);
            try {
                imageLoader.DisplayImage(imageurl, holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each bind sets a new listener that replaces the one left from the holder's earlier
            // position. The share action is the same for every row.
            holder.shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareIt();
                }
            });
        }
    }

    /**
     * Builds a chooser whose main target is an email-typed intent with a subject and a long body.
     * It then adds one labeled plain-text intent for each other app that handles ACTION_SEND
     * text/plain, so each app gets text suited to it.
     */
    private void shareIt() {
        android.content.res.Resources resources = context.getResources();
        String Body =  "Hi,\n\nDownload Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\nhttps://play.google.com/store/apps/details?id=melmelin.ramcharanstar\n";

        String shareBody = "Hi, Download Ram Charan's Official App to enjoy FREE and LEGAL full length movies, latest news and video updates, Interviews, music videos, exclusive image gallery, contests and avail the privilege to take a selfie with Ram Charan himself.\nhttps://play.google.com/store/apps/details?id=melmelin.ramcharanstar";
        String SubjectText = "Ram Charan's Official App";



        Intent emailIntent = new Intent();
        emailIntent.setAction(android.content.Intent.ACTION_SEND);

        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Body);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, SubjectText);
        emailIntent.setType("message/rfc822");


        // gets the list of intents that can be loaded.
        PackageManager pm = context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");


        // The chooser's own target stays the message/rfc822 email intent. The text apps are added
        // afterwards as initial intents.
        Intent openInChooser = Intent.createChooser(emailIntent, "Share Via");

        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent,0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Extract the label, append it, and repackage it in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName= ri.activityInfo.packageName;
            // Packages whose name contains "android.gm" are not listed separately. Instead the
            // email intent is pinned to that package. If several packages match, the last one in
            // the query results wins.
            if(packageName.contains("android.gm")) {
                emailIntent.setPackage(packageName);

            }
            else {
                // Apps whose package name contains "twitter" get only the store link, and every
                // other app gets the single-paragraph shareBody. Each intent names an exact
                // component, so choosing it opens that activity directly.
                String tweettext = "https://play.google.com/store/apps/details?id=melmelin.ramcharanstar";
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if(packageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, tweettext);

                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                }

                // The LabeledIntent shows the app's own label in the chooser, and the app's icon
                // is loaded from packageName.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }
        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);

        // These initial intents appear in the chooser alongside the apps that match the email
        // intent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        context.startActivity(openInChooser);
    }

    @Override
    public int getItemCount() {
        // A null array, which MusicDetailActivity passes when its JSON parse fails, yields an
        // empty list instead of a crash.
        return musicArray == null ? 0 : musicArray.length();
    }
    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE;
    }


    /**
     * Holds one row's views and handles taps on the whole row. The share button has its own
     * listener, set in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int viewType;
        @Bind(R.id.drawer_row_text)
        TextView textv;
        @Bind(R.id.videoimage)
        ImageView imageView;
        @Bind(R.id.sharebtn)
        RelativeLayout shareBtn;
        /**
         * This constructor leaves viewType at 0 and binds no views, so onBindViewHolder would skip
         * such a holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
        public ViewHolder(View v,int viewType,Context context) {
            super(v);
            // The row itself is the click target, with the holder as its listener, so a tap
            // anywhere outside the share button reaches onClick.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.viewType=viewType;
            if (viewType == ROW_TYPE) {
                ButterKnife.bind(this, itemView);
            }


        }

        @Override
        public void onClick(View v) {
            String videoId=null;
            try {
                // The element is looked up at tap time using the holder's current position, so the
                // id matches what the row shows now rather than what was bound earlier.
                videoId=musicArray.getJSONObject(getPosition()).getJSONObject("video").getString("video_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The two flags ask the YouTube app to play in fullscreen and not to finish when the
            // video ends.
            Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(context, videoId, true, false);
            context.startActivity(intent);

        }

    }
}
