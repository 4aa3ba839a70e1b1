package app.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.trackingsrl.plutusfm.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;

public final class ImageLoader {
    /**
     * Glide.with(view) ties the load to the view's lifecycle. A new ObjectKey is built from the current
     * time on every call.
     */
    public static final void loadImage(ImageView view, String imageUrl, RequestListener<Bitmap> listener) {
        Glide.with(view).asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.kyc_placeholder).listener(listener).signature(new ObjectKey(System.currentTimeMillis())).centerCrop().into(view);
    }
}
