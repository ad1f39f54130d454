/*
 * Binds a JSON array of clips to list rows, each with a poster, a transcript, a play button, a
 * seek bar and a share control. A tap on play or share starts an AudioSave task. The task
 * downloads the clip's mp3 into myDir unless a file of that name already exists, then either plays
 * it with a MediaPlayer or offers it in a share chooser. currentSelectedItem marks the row that
 * owns the player, so onBindViewHolder can redraw that row with a pause icon and a live seek bar.
 * The single Handler runnable in run moves the seek bar, and stop, completion or the next updater
 * cancels it.
 */
package melmelin.ramcharanstar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;

public class SamosaNonStopAdapter extends RecyclerView.Adapter<SamosaNonStopAdapter.ViewHolder>{

    /**
     * Each entry is read by index with the keys poster_url, transcript and mp3_url, and
     * getItemCount returns its length.
     */
    JSONArray voiceArray;
    Context context;
    /**
     * onPostExecute replaces this with the player from SubControlerClass.getMediaPlayer, so the
     * instance made in the constructor is used only until the first clip plays.
     */
    MediaPlayer myPlayer;
    Handler handler;
    /**
     * Holds the latest seek bar updater posted on handler, so that removeCallbacks(run) can cancel
     * it.
     */
    Runnable run;
    Boolean playerIsPlaying =true;
    /**
     * -1 until the first play; playAudioFromSource sets it before the download starts.
     */
    int currentSelectedItem=-1;
    /**
     * In milliseconds, used as the seek bar maximum; set when the player is prepared and reset to
     * 0 on a player error.
     */
    int playerDuration=0;
    ImageLoader imageLoader;
    int playerCurrentPosition=0;
    /**
     * The == tests against this value compare references, and they match because the field only
     * ever holds null, SHARE_AUDIO or PLAY_AUDIO.
     */
    String TYPE_BACK_SHARE=null;
    String SHARE_AUDIO="share_audio";
    String PLAY_AUDIO="play_audio";
    File myDir=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.ramcharan.samosa");
    SubControlerClass subControlerClass=new SubControlerClass();
    /**
     * True only between onPrepared and a stop, and a tap on the playing row stops the player only
     * while it is true.
     */
    Boolean playerPrepared=false;
    Boolean isLoading =false;
    Boolean isloadingforShare=false;

    public SamosaNonStopAdapter(RamCharanSamosa activity, JSONArray voicesArray) {
        context= activity;
        voiceArray =voicesArray;
        myPlayer=new MediaPlayer();
        handler=new Handler();
        imageLoader=new ImageLoader(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_view, parent, false);
        ViewHolder evh = new ViewHolder(v, viewType, context);
        return evh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so the row is cleared first and does not show another row's image,
        // text or icon.
        holder.play_button.setImageDrawable(null);
        holder.progressBar.setVisibility(View.GONE);
        holder.shareProgressBar.setVisibility(View.GONE);
        holder.textTitle.setText(null);
        holder.list_image.setImageDrawable(null);
        holder.seekBar.setTag(position);

        // Rebinding restarts the updater on this holder, because the holder that started it may
        // now show a different row.
        if (currentSelectedItem==position){
            Log.d("current onRe", "" + currentSelectedItem);
            if (myPlayer.isPlaying()){
                holder.seekBar.setEnabled(true);
                holder.play_button.setImageResource(R.drawable.pause_button);
                playerDuration =myPlayer.getDuration();
                seekBarHandler(holder,myPlayer);
            }
            else{
                holder.play_button.setImageResource(R.drawable.play_button);
                holder.seekBar.setProgress(0);
                holder.seekBar.setEnabled(false);
            }
        }else {
            holder.play_button.setImageResource(R.drawable.play_button);
            holder.seekBar.setProgress(0);
            holder.seekBar.setEnabled(false);
        }
        try {
            // If an entry has no transcript, getString throws after the image request has been
            // made, so the title stays empty.
            imageLoader.DisplayImage(voiceArray.getJSONObject(position).getString("poster_url"), holder.list_image);
            holder.textTitle.setText(voiceArray.getJSONObject(position).getString("transcript"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // While a share download runs, no listener is set, so a recycled holder keeps the listener
        // it already had. Each listener reads the row that its holder shows at the tap.
        if (!isloadingforShare) {
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = holder.getAdapterPosition();
                    // Must be set before the task is made, because the task keeps it to choose
                    // which progress bar to show.
                    TYPE_BACK_SHARE = SHARE_AUDIO;
                    shareAudioFromSDcard(position, holder);
                }
            });
        }
        if (!isLoading) {
            holder.play_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not at bind time, because the row may have
                    // moved since it was bound.
                    final int position = holder.getAdapterPosition();
                    TYPE_BACK_SHARE = PLAY_AUDIO;
                    // A tap on the playing row stops it once it is prepared, and a tap on that row
                    // while idle plays it again. A tap on another row stops any playback, redraws
                    // the old row and plays the new one.
                    if (currentSelectedItem == position) {
                        if (myPlayer.isPlaying()) {
                            if (playerPrepared) {
                                Log.d("PlayerState", "entered to stop");
                                myPlayer.stop();
                                playerCurrentPosition = 0;
                                holder.seekBar.setProgress(0);
                                holder.play_button.setImageResource(R.drawable.play_button);
                                handler.removeCallbacks(run);
                                playerIsPlaying = false;
                                playerPrepared = false;
                                // The redraw goes through onBindViewHolder, which now finds the
                                // player stopped and shows the play icon and a disabled bar.
                                notifyItemChanged(currentSelectedItem);
                            } else {
                                Log.d("PlayerState", "enteren to cnat stop");
                            }

                        } else {
                            handler.removeCallbacks(run);
                            playAudioFromSource(position, holder);
                        }
                    } else {
                        if ( myPlayer.isPlaying()) {
                            myPlayer.stop();
                            playerCurrentPosition = 0;
                            holder.seekBar.setProgress(0);
                            // currentSelectedItem still names the old row here, because
                            // playAudioFromSource changes it only afterwards.
                            notifyItemChanged(currentSelectedItem);
                            playerIsPlaying = false;
                            handler.removeCallbacks(run);
                            playAudioFromSource(position, holder);
                        } else {
                            handler.removeCallbacks(run);
                            playAudioFromSource(position, holder);
                        }
                    }
                }
            });
        }

    }

    private void playAudioFromSource(int position, ViewHolder holder) {
        // Clearing the flag keeps a tap that comes during the download or the preparation from
        // stopping the player.
        playerPrepared=false;
        currentSelectedItem = position;
        String mp3toplay = getMp3ToBePlayed(position);
        new AudioSave(holder).execute(mp3toplay);
    }

    /**
     * Leaves currentSelectedItem and the player alone, so sharing does not change what is playing.
     */
    private void shareAudioFromSDcard(int position, ViewHolder holder) {
        String mp3toplay=getMp3ToBePlayed(position);
        new AudioSave(holder).execute(mp3toplay);
    }

    private void stopSeekbar(ViewHolder holder,int tagValue) {
        SeekBar tag=(SeekBar)holder.seekBar.getTag(tagValue);
        holder.seekBar.setProgress(0);

    }

    /**
     * Returns null when the entry or its mp3_url is missing.
     */
    private String getMp3ToBePlayed(int position) {
        String mp3toplay=null;
        try {
            mp3toplay = voiceArray.getJSONObject(position).getString("mp3_url");
            Log.d("playMp3Url", ""+mp3toplay);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mp3toplay;
    }

    /**
     * Stops whatever player myPlayer holds at the time, which after a play is the one from
     * SubControlerClass.
     */
    public void stopMediaPlayer() {
        myPlayer.stop();
    }

    @Override
    public int getItemCount() {
        return voiceArray.length();
    }
    /**
     * Finds the row's views once, so binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView list_image,share_btn;
        TextView textTitle;
        ImageButton play_button;
        SeekBar seekBar;
        ProgressBar progressBar,shareProgressBar;
        RelativeLayout share;

        public ViewHolder(View itemView, int viewType, Context context) {
            super(itemView);
            list_image=(ImageView)itemView.findViewById(R.id.list_image);
            play_button=(ImageButton)itemView.findViewById(R.id.play_button);
            progressBar=(ProgressBar)itemView.findViewById(R.id.loader);
            seekBar=(SeekBar) itemView.findViewById(R.id.seek_bar);
           // The bar only shows progress: it is not clickable or focusable, and it stays disabled
           // until a clip plays.
           seekBar.setClickable(false);
            seekBar.setFocusable(false);
            seekBar.setEnabled(false);
            seekBar.setProgress(0);
            share_btn=(ImageView) itemView.findViewById(R.id.share_btn);
            textTitle=(TextView)itemView.findViewById(R.id.list_text);
            share=(RelativeLayout) itemView.findViewById(R.id.share);
            shareProgressBar=(ProgressBar)itemView.findViewById(R.id.loader_on_share);
        }
    }
    // Updates the seek bar from the player position and re-posts itself on the handler
    private void seekBarHandler(final ViewHolder myholder, final MediaPlayer myPlayer) {
        // Only one updater runs: the one started before is cancelled.
        handler.removeCallbacks(run);
        ((Activity) context).runOnUiThread(run=new Runnable() {
            @Override
            public void run() {
                if (myPlayer != null) {
                    // The maximum is set again on each tick, so it follows playerDuration after a
                    // new clip is prepared.
                    myholder.seekBar.setMax(playerDuration);
                    try{
                    // When this throws, the bar is first set to 0 and then to the position stored
                    // earlier, because playerCurrentPosition keeps its old value.
                    playerCurrentPosition =  myPlayer.getCurrentPosition();}
                    catch (Exception e){
                        e.printStackTrace();
                        myholder.seekBar.setProgress(0);
                    }
                    myholder.seekBar.setProgress(playerCurrentPosition);
                    // A player that is not playing shows 0, whatever position was read.
                    if (!myPlayer.isPlaying()) {
                        myholder.seekBar.setProgress(0);
                    }
                }
                // Re-posts itself every 1 ms until removeCallbacks(run) cancels it, as a stop, a
                // completion or the next updater does.
                handler.postDelayed(this,1);
            }
        });

    }
    /**
     * Downloads the clip if it is not cached, then plays or shares it. Each task keeps the
     * TYPE_BACK_SHARE that the click set before it was made, so a later click cannot change it.
     */
    private class AudioSave extends AsyncTask<String, Void, String> {
        String TYPE_BACK_SHARE = SamosaNonStopAdapter.this.TYPE_BACK_SHARE;
        /**
         * Set in doInBackground and read in onPostExecute; filename stays null when no name can be
         * made from the URL.
         */
        String mp3saveurl,filename;
        ViewHolder myholder;

        public AudioSave(ViewHolder holder) {
            myholder=holder;
        }

        @Override
        protected void onPreExecute() {
            if (TYPE_BACK_SHARE==PLAY_AUDIO){
                isLoading=true;
                myholder.progressBar.setVisibility(View.VISIBLE);
            }else if (TYPE_BACK_SHARE==SHARE_AUDIO){
                isloadingforShare=true;
                myholder.shareProgressBar.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays false when mp3_url is missing or not a URL; the download then fails and is logged.
            Boolean audioExist=false;
            mp3saveurl=strings[0];
            try {
                // A clip already in myDir under its hash name is not downloaded again.
                audioExist=checkAudioExistInSDcard(mp3saveurl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if(!audioExist){
                try {
                    saveAudioToSDcard(mp3saveurl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                filename =getAudioFromSDcard(mp3saveurl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The current player is stopped here before onPostExecute sets up the next one.
            if (TYPE_BACK_SHARE==PLAY_AUDIO){
                if (myPlayer!=null){
                    try {
                        if (myPlayer.isPlaying())
                            myPlayer.stop();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so the views and the player setup below happen
            // there.
            if (TYPE_BACK_SHARE==PLAY_AUDIO){
                isLoading=false;
                myholder.progressBar.setVisibility(View.GONE);
                super.onPostExecute(result);
                if (myPlayer!=null){
                    try {
                        if (myPlayer.isPlaying()){
                            myPlayer.stop();}
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                try {
                    // The fresh player replaces myPlayer before its source is set, and the
                    // listeners below attach to it.
                    myPlayer= SubControlerClass.getMediaPlayer(context);
                    // The path is built the same way saveAudioToSDcard builds it: myDir, a slash
                    // and the hash name.
                    myPlayer.setDataSource(myDir+"/"+filename);
                    // prepareAsync returns at once. onPrepared then starts playback, stores the
                    // duration, shows pause, sets playerPrepared and starts the seek bar updater
                    // on this holder.
                    myPlayer.prepareAsync();
                    myPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                            playerIsPlaying = mediaPlayer.isPlaying();
                            Log.d("playerIsplaying pre", ""+playerIsPlaying);
                            playerDuration = myPlayer.getDuration();
                            myholder.play_button.setImageResource(R.drawable.pause_button);
                            playerPrepared=true;
                            seekBarHandler(myholder, mediaPlayer);
                        }
                    });



                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Returning false makes the player call the completion listener next, which resets
                // the row.
                myPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        playerDuration=0;
                        Log.d("mediaPlayer", ""+what);
                        Log.d("mediaPlayer", ""+extra);
                        return false;
                    }
                });
                myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        playerIsPlaying = mediaPlayer.isPlaying();
                        myholder.play_button.setImageResource(R.drawable.play_button);
                        myholder.seekBar.setProgress(0);
                        myholder.seekBar.setEnabled(false);
                        playerCurrentPosition =0;
                        handler.removeCallbacks(run);
                        // After an error the player cannot be stopped, and stop throws.
                        try {
                            myPlayer.stop();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Redraws the owning row, which now shows the play icon because the player
                        // has stopped.
                        notifyItemChanged(currentSelectedItem);

                    }
                });
                // The bar is enabled before preparation ends and moves once onPrepared starts the
                // updater.
                myholder.seekBar.setEnabled(true);
                myholder.seekBar.setFocusable(true);
            }else if (TYPE_BACK_SHARE==SHARE_AUDIO){
                myholder.shareProgressBar.setVisibility(View.GONE);
                isloadingforShare=false;
                // A clip without a usable mp3_url has no file to share.
                if (filename == null) return;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/m4a");
                // The cache file under myDir is given through the app's FileProvider, as a content
                // URI that the receiving app may read.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(myDir, filename)));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent,"Share"));
            }

        }
    }
    // Names the clip by the hash of its URL; saveAudioToSDcard and checkAudioExistInSDcard use it too
    private String getAudioFromSDcard(String mp3_url) throws MalformedURLException {
        // The name is the decimal form of the URL's hashCode, so a negative hash gives a name that
        // starts with a minus sign. An invalid or null URL throws MalformedURLException, and
        // doInBackground catches it.
        String filename=String.valueOf(new URL(mp3_url).hashCode());
        return filename;
    }
    // Downloads the audio into myDir, named by the hash of its URL
    private void saveAudioToSDcard(String mp3_url) throws IOException {
        URL url = new URL(mp3_url);
        String filename=getAudioFromSDcard(mp3_url);

        URI uri = null;
        try {
            // The multi-argument URI constructor quotes characters that a URL may not contain; for
            // example, a path "/a b.mp3" becomes "/a%20b.mp3".
            uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        url= uri.toURL();
        // The cache directory is created on the first download.
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File filePath=new File(myDir,filename);
        URLConnection connection = null;
        try {
            connection =  url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        InputStream is=connection.getInputStream();
        int bytesRead = -1;

        // The clip is copied in chunks of up to 5120 bytes, the same size as the stream buffer.
        byte[] buff = new byte[5120];
        BufferedInputStream inputStream = new BufferedInputStream(is, 5120);

        // Opening the stream creates the file or truncates it, so it exists under its hash name
        // from this point.
        FileOutputStream outputStream = new FileOutputStream(filePath);

        // A download that breaks off is deleted, so the next tap fetches the clip again.
        boolean complete = false;
        try {
            while ((bytesRead = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, bytesRead);
            }
            outputStream.flush();
            complete = true;
        } finally {
            // Both streams are closed whether the copy finishes or throws.
            outputStream.close();
            inputStream.close();
            if (!complete) filePath.delete();
        }
    }

    /**
     * Uses the same naming as saveAudioToSDcard, so a finished download is found here.
     */
    private Boolean checkAudioExistInSDcard(String mp3saveurl) throws MalformedURLException {
        String filename=getAudioFromSDcard(mp3saveurl);
        File f = new File(myDir+"/"+filename);
        if (f.exists())
            return true;
        else
            return false;
    }

}
