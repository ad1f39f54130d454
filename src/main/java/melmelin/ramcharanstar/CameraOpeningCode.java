/*
 * Takes a photo and frames it. onCreate shows the frame chosen by the "pos" extra and at once asks
 * a camera app for a picture. onActivityResult draws that frame over the returned photo, and
 * saveImage writes the result as a PNG in a ramcharan folder on external storage. The frame field
 * carries the chosen drawable from onCreate to onActivityResult, so the result handler relies on
 * onCreate having run first.
 */
package melmelin.ramcharanstar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Selfie with a frame: shows the frame picked by "pos" (0 to 5), asks the camera app for a photo,
 * draws the frame over it, shows the result and saves it as PNG where GalleryImagesView saves
 * images.
 */
public class CameraOpeningCode extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches, so results of other requests are ignored.
     */
    static final int TAKE_PHOTO = 1;
    final int[] frames = {R.drawable.normal1, R.drawable.normal2, R.drawable.normal3,
            R.drawable.normal4, R.drawable.normal5, R.drawable.normal6};
    final File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ramcharan/");
    ImageView imageView;
    int frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_opening_code);
        imageView = (ImageView) findViewById(R.id.camera_image);
        // The extra indexes frames, so it must lie in 0 to 5; without it the first frame is used.
        frame = frames[getIntent().getIntExtra("pos", 0)];
        imageView.setImageResource(frame);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
    }

    /**
     * Without EXTRA_OUTPUT the camera app returns the photo as a Bitmap in the "data" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        // The camera's bitmap may be immutable, so the frame is drawn on a mutable ARGB_8888 copy.
        Bitmap framed = photo.copy(Bitmap.Config.ARGB_8888, true);
        Drawable frameDrawable = getResources().getDrawable(frame);
        // Stretching the frame to the photo's size puts its border on the photo's edges whatever
        // the photo's dimensions.
        frameDrawable.setBounds(0, 0, framed.getWidth(), framed.getHeight());
        frameDrawable.draw(new Canvas(framed));
        imageView.setImageBitmap(framed);
        saveImage(framed);
    }

    private void saveImage(Bitmap bitmap) {
        myDir.mkdirs();
        // The name is "ramcharan" plus a number from 0 to 9999, for example ramcharan42.png.
        File filePath = new File(myDir, "ramcharan" + new Random().nextInt(10000) + ".png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            // Asks the media scanner to add the file, so gallery apps can find it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePath)));
            Toast.makeText(getApplicationContext(), "Image saved to gallery", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
        }
    }
}
