/*
 * Loads remote images into ImageViews through Glide and always shows the dark placeholder drawable
 * until the image arrives. loadPoster and loadBackdrop first turn a path into a full URL via
 * Constants and then hand it to load or loadWithTransition. Only backdrops get the cross-fade.
 */
package kim.nested.recyclerview.Utils;

import android.content.Context;
import android.widget.ImageView;

import kim.funtime.app.R;

import unnamed.MultiTypeHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Centralized Glide image loading utility.
 * Provides consistent image loading behavior with placeholders.
 */
public final class ImageLoader {

    private ImageLoader() {
        // Prevent instantiation
    }

    /**
     * Load an image into an ImageView with default placeholder.
     *
     * @param context   The context
     * @param url       The image URL
     * @param target    The target ImageView
     */
    public static void load(Context context, String url, ImageView target) {
        // Glide.with(context) ties the request to that context's lifecycle, and into(target)
        // replaces any earlier request on the same view, so recycled views do not show stale
        // images.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.drawable.placeholder_dark)
                .into(target);
    }

    /**
     * Load a backdrop image with full URL construction.
     *
     * @param context   The context
     * @param path      The image path
     * @param target    The target ImageView
     */
    public static void loadBackdrop(Context context, String path, ImageView target) {
        loadWithTransition(context, Constants.getBackdropUrl(path), target);
    }

    /**
     * Load a poster image with full URL construction.
     *
     * @param context   The context
     * @param path      The image path
     * @param target    The target ImageView
     */
    public static void loadPoster(Context context, String path, ImageView target) {
        load(context, Constants.getPosterUrl(path), target);
    }

    /**
     * Load an image with a smooth transition effect.
     *
     * @param context   The context
     * @param url       The image URL
     * @param target    The target ImageView
     */
    public static void loadWithTransition(Context context, String url, ImageView target) {
        // crossFade() is set on the options before they are passed, so the new drawable fades in
        // over the placeholder instead of replacing it at once.
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
        transitionOptions.crossFade();
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .transition(transitionOptions)
                .placeholder(R.drawable.placeholder_dark)
                .into(target);
    }
}
