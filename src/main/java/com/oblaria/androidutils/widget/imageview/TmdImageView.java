package com.oblaria.androidutils.widget.imageview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chat.app.R;

import app.http3.ImageUrlResolver;

/**
 * ImageView of the app's lists and chats: loads a server image (a path relative to the resource
 * host, or a full url, or a local file) through Glide.
 */
public class TmdImageView extends AppCompatImageView {

    public TmdImageView(Context context) {
        this(context, null);
    }

    public TmdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url) {
        load(url, R.drawable.tmd_ic_placeholder, false);
    }

    /**
     * The default avatar stays when the url is empty.
     */
    public void loadAvatar(String url) {
        load(url, R.drawable.tmd_ic_avatar_default, false);
    }

    /**
     * asGif plays an animated image.
     */
    public void loadUrl(String url, boolean asGif) {
        load(url, R.drawable.tmd_ic_placeholder, asGif);
    }

    /**
     * A local drawable; animate starts it when it is an animation (the playing audio icon).
     */
    public void loadDrawable(int resId, boolean animate) {
        setImageResource(resId);
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            if (animate) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }

    public void load(String url) {
        loadImage(url);
    }

    /** A local drawable resource. */
    public void loadResource(int resId) {
        setImageResource(resId);
    }

    /** Shows the drawable as it is; null clears the image. */
    public void setImage(Drawable drawable) {
        Glide.with(this).clear(this);
        setImageDrawable(drawable);
    }

    /**
     * Loads the image at size x size pixels (a small tag icon).
     */
    public void loadScaled(String url, int size) {
        Glide.with(this).load(ImageUrlResolver.resolveImageUrl(url)).override(size, size).into(this);
    }

    /**
     * Loads the image inside a border of the given colour and width (pixels).
     */
    public void loadWithBorder(String url, int borderColor, float borderWidth) {
        int width = (int) borderWidth;
        setPadding(width, width, width, width);
        setBackgroundColor(borderColor);
        loadImage(url);
    }

    private void load(String url, int placeholder, boolean asGif) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setImageResource(placeholder);
            return;
        }
        // Local paths (a picture still uploading) load as they are.
        String source = url.startsWith("/") && new java.io.File(url).exists() ? url : ImageUrlResolver.resolveImageUrl(url);
        if (asGif) {
            Glide.with(this).asGif().load(source).placeholder(placeholder).into(this);
        } else {
            Glide.with(this).load(source).placeholder(placeholder).into(this);
        }
    }
}
