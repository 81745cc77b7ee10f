/*
 * Glide target for the poster of a share. Whether or not the load succeeds, the stored text,
 * title, app name and sender go to fragment.shareContent, with the bitmap or with null.
 */
package unnamed;

import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * Receives the poster bitmap for a share; a failed load shares without the poster.
 */
public final class ShareTargetCallback extends CustomTarget<Bitmap> {
    public final DetailFragment fragment;
    public final String text;
    public final String title;
    public final String appName;
    public final IntentSender sender;

    public ShareTargetCallback(DetailFragment fragment, String text, String title, String appName, IntentSender sender) {
        this.fragment = fragment;
        this.text = text;
        this.title = title;
        this.appName = appName;
        this.sender = sender;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The bitmap is passed straight on and not kept here.
        fragment.shareContent(resource, text, title, appName, sender);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        fragment.shareContent(null, text, title, appName, sender);
    }

    /**
     * No reference to the bitmap is kept, so there is nothing to release.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
