/*
 * Set once in the constructor, with no setters; VenuesAdapter copies each field into one venue
 * row.
 */
package cytevio.livescore.Model;

/**
 * One venue: its image, stadium name, home team, country, opening year and capacity.
 */
public class VenuesModel {
    /**
     * A drawable resource id, passed to setImageResource.
     */
    private int image;
    private String stadium;
    private String homeTeam;
    private String country;
    /**
     * Kept as text, as is capacity, so TextView.setText shows the value instead of treating an int
     * as a resource id.
     */
    private String year;
    private String capacity;

    public VenuesModel(int image, String stadium, String homeTeam, String country, String year, String capacity) {
        this.image = image;
        this.stadium = stadium;
        this.homeTeam = homeTeam;
        this.country = country;
        this.year = year;
        this.capacity = capacity;
    }

    public int getImage() {
        return image;
    }

    public String getStadium() {
        return stadium;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getCountry() {
        return country;
    }

    public String getYear() {
        return year;
    }

    public String getCapacity() {
        return capacity;
    }
}
