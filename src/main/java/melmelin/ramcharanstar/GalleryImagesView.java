/*
 * Shows a gallery's images full screen in a ViewPager and saves the visible one to external
 * storage. onCreate reads the JSON object passed in the "gallaryarray" extra, sets the title from
 * its video name and gives its "gallery" array to FullScreenImageAdapter. The download button
 * takes the current page's "image" URL from the adapter's array and starts LoadImage. LoadImage
 * fetches and decodes the bitmap off the main thread, writes it as a PNG under the ramcharan
 * folder, shows a toast and asks the media scanner to index the file.
 */
package melmelin.ramcharanstar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryImagesView extends AppCompatActivity {
    Context mContext;
    ViewPager viewPager;
    FullScreenImageAdapter fullscreenImageAdapter;
    protected int currentPosition;
    protected int hh;
    /***************** DOWNLOADING IMAGE CODE*******************/
    ProgressDialog pDialog;
    /**
     * This is the fixed save folder on shared external storage; onPostExecute calls mkdirs to
     * create it when absent before writing each file.
     */
    final File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/ramcharan/");
    /**
     * Reset before each write and set only after the stream is flushed and closed, so it selects
     * which toast is shown.
     */
    boolean success=false;
    /************DOWNLOADING CODE ENDS***********/
    JSONObject imagesobject;
    JSONArray imagearray;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.galleryimagesview_layout_vpager);
        toolbar = (Toolbar) findViewById(R.id.galleryToolbar);
        setSupportActionBar(toolbar);

        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();
            }
        });
        toolbar.findViewById(R.id.downloadbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadimage();
            }
        });
        TextView tv=(TextView)toolbar.findViewById(R.id.gallerytitle);
        viewPager = (ViewPager) findViewById(R.id.spipegallerypager);

        try {
            // The extra must be the JSON text of one adapter element, with a "video" object
            // holding "video_name" and a "gallery" array; on a parse error imagearray stays null
            // and callAdapter still runs with it.
            imagesobject=  new JSONObject(getIntent().getStringExtra("gallaryarray"));
             String bartitle=imagesobject.getJSONObject("video").get("video_name").toString();
            tv.setText(bartitle);
            imagearray=  imagesobject.getJSONArray("gallery");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callAdapter();

        // Created once and reused for every download; LoadImage shows it before the fetch and
        // dismisses it afterwards.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Downloading Image ....");
    }
    /***************** DOWNLOADING IMAGE CODE*******************/

    private void downloadimage() {
        // The pager's current index is a position in the adapter's galleryArray, so the URL comes
        // from the same array the pager displays.
        int currentItem=viewPager.getCurrentItem();
        try {
            JSONObject obj = fullscreenImageAdapter.galleryArray.getJSONObject(currentItem);
            String imageurl=obj.get("image").toString();
            new LoadImage().execute(imageurl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    void mediaScan( Intent mediaScanIntent){
        sendBroadcast(mediaScanIntent);
    };
    private class LoadImage extends AsyncTask<String, String, Bitmap> {
        Bitmap bitmap;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }
        @Override
        protected Bitmap doInBackground(String... args) {
            try {
                // Any failure leaves bitmap null, and decodeStream also returns null for
                // undecodable data; onPostExecute reports both cases with the missing-image toast.
                bitmap = BitmapFactory.decodeStream((InputStream)new URL(args[0]).getContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        /**
         * This runs on the main thread, so the file write, the toasts and the broadcasts all
         * happen there.
         */
        protected void onPostExecute(Bitmap imageBit) {

            if (imageBit != null) {

                Random generator = new Random();
                int n = 10000;
                // The name uses a random number from 0 to 9999, for example ramcharan4821.png; a
                // repeated draw overwrites the earlier file of the same name.
                n = generator.nextInt(n);
                String filename = "ramcharan"+n+".png";

                myDir.mkdirs();
                File filePath = new File(myDir, filename);
                success=false;
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                    // PNG is lossless, so compress ignores the quality value of 100.
                    imageBit.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    success=true;
                } catch (Exception e){
                    e.printStackTrace();
                }
                if(success)
                {
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Image saved to gallery",Toast.LENGTH_SHORT).show();
                }
                else {
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Error during image saving",Toast.LENGTH_LONG).show();
                }
                // On KitKat and later only the single saved file is scanned; older releases get a
                // media-mounted broadcast instead.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(filePath);
                    mediaScanIntent.setData(contentUri);
                    mediaScan(mediaScanIntent);
                } else {
                    sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                    Uri.parse("file://mnt/sdcard/ramcharan/" + Environment.getExternalStorageDirectory())));
                }

            } else {
                Toast.makeText(getApplicationContext(), "Image Does Not exist or Network Error", Toast.LENGTH_LONG).show();
            }
            // This second dismiss also closes the dialog on the null-bitmap path, which skips the
            // dismiss calls above.
            pDialog.dismiss();
        }
    }

    /***************** DOWNLOADING IMAGE CODE ENDS*******************/
    private void callAdapter() {
        // Kept in a field because downloadimage reads its galleryArray to find the current image
        // URL.
        fullscreenImageAdapter = new FullScreenImageAdapter(this, imagearray);
        viewPager.setAdapter(fullscreenImageAdapter);
    }
    /*************************REVERSE SORTING OF JSON ARRAY*********************/
    private JSONArray JSONArrayReverseClass(JSONArray imagearray) {
        JSONArray getArray=imagearray;
        JSONArray setArray = null;
        int j=0;
        for (int i= getArray.length(); i>=0; i--) {
            try {
                JSONObject addObject=getArray.getJSONObject(i);
                Log.d("addObject get",""+addObject);
                        setArray.put(j,addObject);
                j++;
                JSONObject on=setArray.getJSONObject(i);
                Log.d("addObject set",""+on);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return setArray;
    }
}
