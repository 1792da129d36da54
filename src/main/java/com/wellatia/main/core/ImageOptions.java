package com.wellatia.main.core;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for the images the app loads.
 */
public class ImageOptions {
    private final RequestOptions defaults = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .centerCrop();

    RequestOptions defaults() {
        return defaults;
    }

    /**
     * The event's logo: whole, never cropped.
     */
    public RequestOptions eventLogo() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fitCenter();
    }

    /**
     * An organisation's logo, in a circle.
     */
    public RequestOptions organisationLogo() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop();
    }
}
