/*
 * Shows contests from a JSON array as a list of rows, each with a status line and an image, and
 * reacts to a tap on a row. onBindViewHolder and the row's onClick both read the contest at their
 * position. Each passes its start_time and end_time strings to checkForTime, which parses them in
 * the 'IST' zone and compares them with the current time. The start result picks the row text, or
 * picks between a wait dialog and the detail screen. The end result, left in a shared field, marks
 * the contest as completed.
 */
package melmelin.ramcharanstar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestAdapter extends RecyclerView.Adapter<ContestAdapter.ViewHolder> {

    /**
     * This is the only type getItemViewType returns, so every row gets a holder;
     * onCreateViewHolder returns null for any other type.
     */
    public final static int ROW_TYPE = 1;
    Context context;
    JSONArray contests;
    /**
     * comparison and comparisonendtimeNew are shared across rows and written by checkForTime.
     * Read comparisonendtimeNew right after the checkForTime call for the same contest.
     */
    int comparison;
    int comparisonendtimeNew;
    String contestBeginDate;
    /**
     * The quoted Z is literal text, so the parsed instant depends on the zone set by setTimeZone
     * in checkForTime and onClick, not on the string.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    JSONObject video;
    /**
     * Formats a parsed Date as abbreviated month, day, year and 24-hour time for the row dialog
     * and the detail screen's date extras.
     */
    DateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
    ImageLoader imageLoader;

    /**
     * The activity serves as the context for dialogs and for starting the detail screen, and one
     * image loader is shared by all rows.
     */
    public ContestAdapter(BaseActivity activity, JSONArray contests) {
        this.contests = contests;
        this.context = activity;
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public ContestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View rowView;

        if (viewType == ROW_TYPE) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.interviewrow_item, parent, false);
            viewHolder = new ViewHolder(rowView, viewType,context);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContestAdapter.ViewHolder holder, int position) {
        if (holder.viewType == ROW_TYPE) {
            String imageurl = null;
            String contTitle = null;
            String contestStartTime = null;
            String contestEndTime = null;
            // A missing key throws at that read, and the strings not yet read stay null;
            // checkForTime then treats null times as started and not ended.
            try {
                 JSONObject obj = contests.getJSONObject(position);
                 imageurl = obj.getString("image");
                 contTitle = obj.getString("title");
                 // The value is unused; a missing "Active" key does not stop the times being read.
                 obj.optString("Active");
                 contestStartTime = obj.getString("start_time");
                 contestEndTime = obj.getString("end_time");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example: at position 2, a start an hour ago and an end tomorrow give comparison -1
            // and comparisonendtimeNew 1, so the row reads 'Contest - 3 ' followed by the title.
            comparison = checkForTime(contestStartTime, contestEndTime);
            if (comparison<0) {
                holder.textv.setText("Contest - " + (position+1) + " " + contTitle);
            }
            else if(comparison>0){
                holder.textv.setText("Contest will start soon!");
            }
            // This test runs after the start test, so a finished contest's text replaces the
            // numbered title set just above.
            if(comparisonendtimeNew<0){
                holder.textv.setText("Contest has been completed!");
            }
            // DisplayImage gets null when the image key was missing, and any exception it throws
            // is caught so the row still binds.
            try {
                imageLoader.DisplayImage(imageurl,holder.imageView);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        // One row per element of the contests array.
        return contests.length();
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE;
    }


    /**
     * An inner class, so its click handler can read contests, context, the shared parser and the
     * comparison fields of the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int viewType;

        @Bind(R.id.drawer_row_text)
        TextView textv;

        @Bind(R.id.videoimage)
        ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The whole row is clickable with this holder as its listener, and ButterKnife fills textv
         * and imageView only for ROW_TYPE.
         */
        public ViewHolder(View v, int viewType, Context context) {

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
            String showdate = null;
            String endDate = null;
            int pos = 0;
            int comp = 0;
            String startTime = null;
            String endTime = null;
            try {
                // getPosition gives the tapped row's position, which is used to fetch that
                // contest's JSON.
                obj = contests.getJSONObject(getPosition());
                String contBegin  = obj.getString("start_time");
                String contEnd = obj.getString("end_time");
                startTime = contBegin;
                endTime = contEnd;

                // Sets the shared parser's zone before parsing, as checkForTime does, so both read
                // the same string as the same instant.
                TimeZone tz = TimeZone.getTimeZone("IST");
                format.setTimeZone(tz);
                Date contestdate = null, contestEnd = null;
                Calendar cal1 = Calendar.getInstance();
                Date curdate = cal1.getTime();
                try {
                    contestdate = format.parse(contBegin);
                    Log.d("datelog", "date" + contestdate);
                    contestEnd = format.parse(contEnd);
                    Log.d("date end", "date end" + contestEnd);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // A missing or unparsable time counts as started and not ended, as in checkForTime.
                comp = contestdate == null ? -1 : contestdate.compareTo(curdate);


                // A time that failed to parse leaves its display string null, and null is then
                // shown in the dialog or sent as the extra.
                showdate = contestdate == null ? null : displayFormat.format(contestdate);
                endDate = contestEnd == null ? null : displayFormat.format(contestEnd);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // pos is sent to the detail screen, which hides its share button when pos is above 2,
            // so only the first three rows can share.
            pos = getAdapterPosition();

            // A positive comp means the start is still ahead, so a dialog with only an OK button
            // shows the start time, and no screen opens.
            if (comp > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Contest Yet to Start");
                builder.setMessage("Please wait. Contest will begin at " + showdate);
                builder.setCancelable(false);
                builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }

            else{
                // The contest is sent as its JSON string, and the detail screen rebuilds it with
                // new JSONObject.
                Intent intent = new Intent(context.getApplicationContext(), ContestDetailActivity.class);
                intent.putExtra("contestItem", obj.toString());
                intent.putExtra("startDate",showdate);
                intent.putExtra("endDate",endDate);
                intent.putExtra("pos",pos);
                // This call only refreshes comparisonendtimeNew for this contest, and its return
                // value overwrites the adapter's comparison field; isActive becomes 'false' only
                // when the end time has passed.
                comparison = checkForTime(startTime,endTime);
                intent.putExtra("isActive","true");
                if (comparisonendtimeNew<0) {
                    intent.putExtra("isActive","false");
                }
                context.startActivity(intent);
            }

        }
    }

    /**
     * Returns the start time compared with now: negative, zero or positive. It also stores the end
     * time compared with now in comparisonendtimeNew and the formatted start in contestBeginDate.
     * A missing or unparsable start counts as passed, and such an end as still to come.
     */
    public int checkForTime(String contestStartTime, String contestEndTime){


        // The zone is set on every call because onClick also changes the shared parser's zone.
        TimeZone tz = TimeZone.getTimeZone("IST");
        format.setTimeZone(tz);
        Date contestdate = null,contestEnd = null;
        Calendar cal = Calendar.getInstance();
        Date curdate = cal.getTime();
        Log.d("current date", "date 1" + curdate);

        // If the start parses but the end fails, contestdate stays set and contestEnd stays null;
        // if the start fails, neither is parsed and contestBeginDate keeps its earlier value.
        try {
            contestdate = format.parse(contestStartTime);
            Log.d("datelog", "date" + contestdate);
            contestEnd = format.parse(contestEndTime);
            Log.d("date end","date end" + contestEnd);
            contestBeginDate = displayFormat.format(contestdate);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Example: a start one hour ago gives -1 and a start tomorrow gives 1, while an end one
        // day ago gives comparisonendtime -1.
        int comparison = contestdate == null ? -1 : contestdate.compareTo(curdate);
        int comparisonendtime = contestEnd == null ? 1 : contestEnd.compareTo(curdate);
        Log.d("date boolean","date bool" + comparison);

        comparisonendtimeNew = comparisonendtime;

        return comparison;

    }

}
