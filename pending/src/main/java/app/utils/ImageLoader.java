package app.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.trackingsrl.plutusfm.R;

import e2.j_2;

import u2.e_2;

import x2.d_2;

public final class ImageLoader {
    /**
     * Glide.with(view) ties the load to the view's lifecycle. A new d_2 is built from the current
     * time on every call.
     */
    public static final void loadImage(ImageView view, String imageUrl, e_2<Bitmap> listener) {
        Glide.with(view).l().J0(imageUrl).j(j_2.b).n0(true).m(R.drawable.kyc_placeholder).G0(listener).l0(new d_2(System.currentTimeMillis())).f().E0(view);
    }
}
