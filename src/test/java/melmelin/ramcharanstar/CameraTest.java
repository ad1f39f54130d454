/*
 * Runs the selfie flow end to end: opens the selfie grid through drawer tile 8, taps the third of
 * its six tiles and checks that the camera screen shows frame normal3 and asked for an image
 * capture. It then returns a white 200 by 200 photo as the camera result. It checks the framed
 * bitmap's corner and centre, the save toast, and that exactly one PNG with the same corner pixel
 * was written.
 */
package melmelin.ramcharanstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics makes bitmaps hold real pixels, which the pixel comparisons need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest extends AppTest {

    @Test
    public void framesThePhotoOfTheChosenTileShowsAndSavesIt() throws Exception {
        NewsActivity news = launcher().setup().get();
        news.createMenuIcons(8);
        GridSelfiselection tiles = Host.open(news, GridSelfiselection.class);
        GridView grid = (GridView) tiles.findViewById(R.id.ramselfi_grid);
        assertEquals(6, grid.getChildCount());
        // Position 2 maps to normal3, the frame compared against below.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        CameraOpeningCode camera = Host.open(tiles, CameraOpeningCode.class);
        ImageView shown = (ImageView) camera.findViewById(R.id.camera_image);
        Bitmap frame = BitmapFactory.decodeResource(camera.getResources(), R.drawable.normal3);
        assertEquals(frame.getPixel(0, 0), ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));

        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        Bitmap framed = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(frame.getPixel(0, 0), framed.getPixel(0, 0));
        // The frame is stretched over the whole photo, so its pixel shows at the corner while the
        // centre at (100, 100) keeps the photo's white.
        assertEquals(Color.WHITE, framed.getPixel(100, 100));
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "ramcharan").listFiles();
        // Exactly one file is expected, so the storage folder must start the test empty.
        assertEquals(1, saved.length);
        FileInputStream png = new FileInputStream(saved[0]);
        assertEquals(framed.getPixel(0, 0), BitmapFactory.decodeStream(png).getPixel(0, 0));
        png.close();
    }
}
