/*
 * Holds one job as company, title and description strings, an int still-working flag, and from and
 * to years. Getters return these under several names, and three address getters return "".
 * fromYear has no getter here.
 */
package model;

public class WorkExperience {
    public long id;
    public String companyName = "";
    public String jobTitle = "";
    public String jobDescription = "";
    public int stillFlag;
    /**
     * No getter returns the start year, so code that needs it reads this field.
     */
    public String fromYear = "";
    public String toYear = "";

    public String getCompanyName() {
        return companyName;
    }

    public String getCompany() {
        return getCompanyName();
    }

    public String getOrganization() {
        return getCompanyName();
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getDesignation() {
        return getJobTitle();
    }

    public String getTitle() {
        return getJobTitle();
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public String getDescription() {
        return getJobDescription();
    }

    /** 0 for a past job, otherwise still working there. */
    public int getCurrentlyWorking() {
        return stillFlag;
    }

    public int getCurrent() {
        return getCurrentlyWorking();
    }

    public int getCurrentJob() {
        return getCurrentlyWorking();
    }

    public int getCurrentStatus() {
        return getCurrentlyWorking();
    }

    public String getEndDate() {
        // Returns toYear whatever stillFlag holds, so for a current job the caller decides whether
        // to show it.
        return toYear;
    }

    public String getToDate() {
        return getEndDate();
    }

    public String getWorkEndDate() {
        return getEndDate();
    }

    /** The app keeps no company address. */
    public String getLocation() {
        return "";
    }

    /**
     * Both address getters go through getLocation, so a change there reaches all three names.
     */
    public String getAddress() {
        return getLocation();
    }

    public String getCompanyAddress() {
        return getLocation();
    }
}
