package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an ad network's logo from its URL off the main thread and puts it into the image view; a
 * failed download leaves the view as it is.
 */
public final class AdLogoLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final ImageView imageView;

    public AdLogoLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public void execute(String url) {
        // A null or empty URL loads nothing.
        if (TextUtils.isEmpty(url)) return;
        // A new thread per call; the network read must stay off the main thread.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // 10 s each for connecting and reading; a stalled server ends the thread with an
                // exception that is only printed.
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                try (InputStream in = connection.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Undecodable data gives a null bitmap and leaves the view untouched; the view
                    // itself is only set on the main thread.
                    if (bitmap != null) MAIN.post(() -> imageView.setImageBitmap(bitmap));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "ad-logo").start();
    }
}
