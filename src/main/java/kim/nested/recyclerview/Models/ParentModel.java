package kim.nested.recyclerview.Models;

import java.util.ArrayList;
import java.util.List;

/**
 * ParentModel - Genre sections
 * Holds a list of ChildModel items for that genre
 */
public class ParentModel {
    private Genre genre;
    private String type;
    private List<ChildModel> children;
    private String categoryType;
    private boolean loaded;

    /**
     * Creates a parent model for a genre category
     * @param genre The genre this category represents
     * @param type The content type of the category
     */
    public ParentModel(Genre genre, String type) {
        this.genre = genre;
        this.type = type;
        // Each instance starts with its own empty mutable list, so getChildren returns null only
        // after setChildren(null).
        this.children = new ArrayList<>();
        this.categoryType = null; // No specific category type
    }

    /**
     * categoryType is stored separately from type. The two-argument constructor leaves it null.
     */
    public ParentModel(Genre genre, String type, String categoryType) {
        this.genre = genre;
        this.type = type;
        this.children = new ArrayList<>();
        this.categoryType = categoryType;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public List<ChildModel> getChildren() {
        return children;
    }

    public Genre getGenre() {
        return genre;
    }

    public String getType() {
        return type;
    }

    /**
     * Replaces the list reference without copying, so later changes to the caller's list show
     * through here.
     */
    public void setChildren(List<ChildModel> children) {
        this.children = children;
        this.loaded = true;
    }

    /** Whether the category's reply is in (setChildren was called), even when it left no titles. */
    public boolean isLoaded() {
        return loaded;
    }
}
