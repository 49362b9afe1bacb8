package cytevio.livescore.Model;

/**
 * One schedule row: the match label, the icons of the two sides, the venue and the date text.
 */
public class ScheduleModel {
    private String matchName;
    private int team1Icon;
    private int team2Icon;
    private String venue;
    private String date;

    public ScheduleModel(String matchName, int team1Icon, int team2Icon, String venue, String date) {
        this.matchName = matchName;
        this.team1Icon = team1Icon;
        this.team2Icon = team2Icon;
        this.venue = venue;
        this.date = date;
    }

    public String getMatchName() {
        return matchName;
    }

    public int getTeam1Icon() {
        return team1Icon;
    }

    public int getTeam2Icon() {
        return team2Icon;
    }

    public String getVenue() {
        return venue;
    }

    public String getDate() {
        return date;
    }
}
