/*
 * Holds one achievement as a title and details, both starting as "" so a new instance returns
 * empty text rather than null. The extra getters return those two fields under other names.
 */
package model;

public class Achievement {
    public long id;
    public String title = "";
    public String details = "";

    public String getTitle() {
        return title;
    }

    public String getAchievementTitle() {
        return getTitle();
    }

    public String getDetails() {
        return details;
    }

    public String getDescription() {
        return getDetails();
    }

    public String getAchievementDescription() {
        return getDetails();
    }
}
