package model;

public class Skill {
    public long id;
    public String title = "";
    public String details = "";

    public String getName() {
        return title;
    }

    public String getSkillName() {
        return getName();
    }

    /** A skill's details, which the templates also show as its level. */
    public String getDetails() {
        return details;
    }

    public String getDescription() {
        return getDetails();
    }

    public String getLevel() {
        return getDetails();
    }

    public String getSkillLevel() {
        return getDetails();
    }
}
