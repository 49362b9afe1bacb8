package cytevio.livescore.Model;

/**
 * One line of a record's top five: the player and the figure.
 */
public class RePreviewsM {
    private String topPlayerName;
    private String topRecords;

    public RePreviewsM(String topPlayerName, String topRecords) {
        this.topPlayerName = topPlayerName;
        this.topRecords = topRecords;
    }

    public String getTopPlayerName() {
        return topPlayerName;
    }

    public String getTopRecords() {
        return topRecords;
    }
}
