/*
 * Immutable row data with no setters. The game count, open count and points are kept as ready-made
 * strings, so nothing here computes with them. Only the matchday id is an int. All five values are
 * fixed by the constructor.
 */
package android.support.v7;

/**
 * A matchday row of the overview drawer.
 */
public class MatchdayItem {
    private final String name;
    private final String gameCount;
    private final String openCount;
    private final String points;
    private final int matchdayId;

    public MatchdayItem(String name, String gameCount, String openCount, String points, int matchdayId) {
        this.name = name;
        this.gameCount = gameCount;
        this.openCount = openCount;
        this.points = points;
        this.matchdayId = matchdayId;
    }

    public String getName() {
        return name;
    }

    public String getGameCount() {
        return gameCount;
    }

    public String getOpenCount() {
        return openCount;
    }

    public String getPoints() {
        return points;
    }

    public int getMatchdayId() {
        return matchdayId;
    }
}
