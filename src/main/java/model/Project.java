/*
 * Holds one project as name, details, role, duration and team-member strings, each read through
 * one or more getter names. Six getters return "" for details the class does not hold.
 */
package model;

public class Project {
    public long id;
    public String name = "";
    public String details = "";
    public String role = "";
    public String duration = "";
    public String totalMembers = "";

    public int getId() {
        // The cast keeps only the low 32 bits of the long id. Any id above 2147483647 wraps, for
        // example 2147483648 becomes -2147483648.
        return (int) id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return getName();
    }

    public String getProjectName() {
        return getName();
    }

    public String getProjectTitle() {
        return getName();
    }

    public String getDetails() {
        return details;
    }

    public String getDescription() {
        return getDetails();
    }

    public String getProjectDescription() {
        return getDetails();
    }

    public String getRole() {
        return role;
    }

    public String getDuration() {
        return duration;
    }

    public String getProjectDuration() {
        return getDuration();
    }

    public String getTeamMembers() {
        // The team size is kept as the string totalMembers, so it is returned as entered, with no
        // number parsing.
        return totalMembers;
    }

    /** The app keeps no link, client, company, subject, environment or skill list for a project. */
    public String getUrl() {
        return "";
    }

    public String getClient() {
        return "";
    }

    public String getCompany() {
        return "";
    }

    public String getMajor() {
        return "";
    }

    public String getEnvironment() {
        return "";
    }

    public String getSkillsUsed() {
        return "";
    }
}
