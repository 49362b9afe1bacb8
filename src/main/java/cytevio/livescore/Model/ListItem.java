package cytevio.livescore.Model;

/**
 * One live match: header (match and teams), description (status), match id, details (batsmen and
 * bowler lines) and the short names of the two teams.
 */
public class ListItem {
    private String header;
    private String description;
    private String matchId;
    private String details;
    private String shortname_tm1;
    private String shortname_tm2;

    public ListItem(String header, String description, String matchId, String details) {
        this.header = header;
        this.description = description;
        this.matchId = matchId;
        this.details = details;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getDetails() {
        return details;
    }

    public String getShortname_tm1() {
        return shortname_tm1;
    }

    public void setShortname_tm1(String shortname_tm1) {
        this.shortname_tm1 = shortname_tm1;
    }

    public String getShortname_tm2() {
        return shortname_tm2;
    }

    public void setShortname_tm2(String shortname_tm2) {
        this.shortname_tm2 = shortname_tm2;
    }
}
