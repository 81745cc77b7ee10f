/*
 * Holds shared constants for content types, image sizes, carousel timing and paging, plus helpers
 * that build image URLs from a base, a size segment and a path.
 */
package kim.nested.recyclerview.Utils;

import unnamed.StringFormatHelper;

/**
 * Constants - Application-wide constants
 */
public final class Constants {

    /**
     * Private so the class, which has only static members, is never instantiated.
     */
    private Constants() {
    }

    // API
    public static final String API_KEY = "YOUR_TMDB_API_KEY";
    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_TV = "tv";

    // Image sizes
    public static final String IMAGE_BASE_URL = "https://image.tmdb.org/t/p/";
    public static final String IMAGE_SIZE_POSTER = "w500";
    public static final String IMAGE_SIZE_BACKDROP = "w780";
    public static final String IMAGE_SIZE_ORIGINAL = "original";

    // Carousel
    public static final int CAROUSEL_AUTO_SCROLL_DELAY = 4000;
    public static final int CAROUSEL_MAX_ITEMS = 10;

    // Pagination
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Builds TMDB poster image URL
     */
    public static String getPosterUrl(String posterPath) {
        // Poster URLs use the w500 size segment.
        return getImageUrl(posterPath, IMAGE_SIZE_POSTER);
    }

    /**
     * Builds TMDB backdrop image URL
     */
    public static String getBackdropUrl(String backdropPath) {
        // Backdrop URLs use the larger w780 size segment.
        return getImageUrl(backdropPath, IMAGE_SIZE_BACKDROP);
    }

    /**
     * Builds TMDB image URL with specified size
     */
    public static String getImageUrl(String path, String size) {
        // A null path gives a null URL rather than a joined string, so callers of all three
        // builders must handle null.
        if (path == null)
            return null;
        return StringFormatHelper.join(IMAGE_BASE_URL, size, path);
    }
}
