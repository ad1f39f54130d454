package melmelin.ramcharanstar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by url off the UI thread and sets them on their views on the UI thread. Loaded
 * bitmaps stay in memory for every screen, so a url shown again is not fetched again.
 */
public class ImageLoader {
    static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String url, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
    static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * The url each view asked for last, so a slow load does not overwrite a recycled row.
     */
    final Map<ImageView, String> wantedUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    final Handler handler = new Handler(Looper.getMainLooper());
    Context context;

    /**
     * Only keeps the context, since several screens create the loader before onCreate.
     */
    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * A null url, or one that fails to load or decode, leaves the view as it is.
     */
    public void DisplayImage(final String url, final ImageView imageView) {
        if (url == null) {
            return;
        }
        wantedUrls.put(imageView, url);
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url);
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(url, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(wantedUrls.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap loadBitmap(String url) {
        try {
            InputStream inputStream = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
