/*
 * Immutable id and name pair that is set only through the constructor.
 */
package kim.nested.recyclerview.Models;

/**
 * A genre or section name; JSON {"id":28,"name":"Action"}.
 */
public class Genre {
    private int id;
    private String name;

    public Genre(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
