/* Stands in for GreenDroid's AsyncImageView: an ImageView that loads its image from a URL off the UI thread. */
package greendroid.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AsyncImageView extends ImageView {

    public interface OnImageViewLoadListener {
        void onLoadingStarted(AsyncImageView imageView);

        void onLoadingEnded(AsyncImageView imageView, Bitmap image);

        void onLoadingFailed(AsyncImageView imageView, Throwable throwable);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnImageViewLoadListener mListener;
    private String mUrl;
    private String mShownUrl;
    /** The load in flight; a load whose token is no longer this one is abandoned. */
    private Object mLoad;

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageViewLoadListener(OnImageViewLoadListener listener) {
        mListener = listener;
    }

    public void setUrl(String url) {
        mUrl = url;
        if (url == null) {
            stopLoading();
            mShownUrl = null;
            setImageDrawable(null);
        }
    }

    public void stopLoading() {
        mLoad = null;
    }

    public void reload(boolean force) {
        if (mUrl == null || (!force && mUrl.equals(mShownUrl))) {
            return;
        }
        final Object load = new Object();
        final String url = mUrl;
        mLoad = load;
        if (mListener != null) {
            mListener.onLoadingStarted(this);
        }
        // Each load starts its own thread and downloads the image again with no shared cache,
        // while GreenDroid's AsyncImageView loads through its ImageLoader and ImageCache.
        new Thread(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                Throwable failure = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        failure = new IOException("Not an image: " + url);
                    }
                } catch (IOException e) {
                    failure = e;
                }
                final Bitmap image = bitmap;
                final Throwable error = failure;
                mHandler.post(new Runnable() {
                    public void run() {
                        if (mLoad != load) {
                            return;
                        }
                        mLoad = null;
                        if (error != null) {
                            if (mListener != null) {
                                mListener.onLoadingFailed(AsyncImageView.this, error);
                            }
                            return;
                        }
                        mShownUrl = url;
                        setImageBitmap(image);
                        if (mListener != null) {
                            mListener.onLoadingEnded(AsyncImageView.this, image);
                        }
                    }
                });
            }
        }).start();
    }
}
