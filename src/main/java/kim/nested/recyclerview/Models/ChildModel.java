/*
 * Holds the id, title and one image path that a card shows, built directly or from a Movie or
 * TvShow. The four factory methods all call the three-argument constructor, so type stays null for
 * cards built by them. The WithBackdrop variants put the backdrop path into the posterPath field,
 * so getPosterPath returns whichever image the factory picked.
 */
package kim.nested.recyclerview.Models;

/**
 * ChildModel - ITEM CARDS
 * Fields: id, title, posterPath, type
 */
public class ChildModel {
    private String id;
    private String title;
    private String posterPath;
    private String type;  // Optional: to track if it's movie or tv

    public ChildModel(String id, String title, String posterPath) {
        this.id = id;
        this.title = title;
        this.posterPath = posterPath;
        // Left null here, so getType returns null for cards made with this constructor or any
        // factory below.
        this.type = null;
    }

    public ChildModel(String id, String title, String posterPath, String type) {
        this.id = id;
        this.title = title;
        this.posterPath = posterPath;
        this.type = type;
    }

    public static ChildModel fromMovie(Movie movie) {
        return new ChildModel(
                movie.getId(),
                movie.getTitle(),
                movie.getPosterPath()
        );
    }

    /**
     * Same card as fromMovie except that the backdrop path is stored in posterPath.
     */
    public static ChildModel fromMovieWithBackdrop(Movie movie) {
        return new ChildModel(
                movie.getId(),
                movie.getTitle(),
                movie.getBackdropPath()
        );
    }

    public static ChildModel fromTvShow(TvShow tvShow) {
        return new ChildModel(
                tvShow.getId(),
                tvShow.getName(),
                tvShow.getPosterPath()
        );
    }

    public static ChildModel fromTvShowWithBackdrop(TvShow tvShow) {
        return new ChildModel(
                tvShow.getId(),
                tvShow.getName(),
                tvShow.getBackdropPath()
        );
    }

    public String getId() {
        return id;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
