/*
 * Holds one education entry as strings plus two int flags. Qualification, institute, university,
 * percentage, passing year and passingYearFlag each come back under several getter names, and two
 * getters return "" for details not held. percentageFlag and fromYear have no getter here, so code
 * that needs them reads the fields.
 */
package model;

public class Education {
    public long id;
    public String institute = "";
    public String qualification = "";
    public String university = "";
    /**
     * No getter returns this flag; it is read only as a field.
     */
    public int percentageFlag;
    public String percentage = "";
    public int passingYearFlag;
    public String passingYear = "";
    /**
     * No getter returns the start year. getEndDate, getEndYear and getEducationEndDate all give
     * passingYear, not a range.
     */
    public String fromYear = "";

    public String getQualification() {
        return qualification;
    }

    public String getCourse() {
        return getQualification();
    }

    public String getDegree() {
        return getQualification();
    }

    public String getEducationName() {
        return getQualification();
    }

    public String getInstitute() {
        return institute;
    }

    public String getSchool() {
        return getInstitute();
    }

    public String getUniversity() {
        return university;
    }

    public String getBoard() {
        return getUniversity();
    }

    public String getPercentage() {
        return percentage;
    }

    public String getScore() {
        return getPercentage();
    }

    public String getResult() {
        return getPercentage();
    }

    /** 0 when graduated, 1 while pursuing. */
    public int getPursuing() {
        // Returns passingYearFlag unchanged. A new entry reads 0, since int fields default to
        // zero.
        return passingYearFlag;
    }

    public int getPursuingStatus() {
        return getPursuing();
    }

    public int getStatus() {
        return getPursuing();
    }

    public String getPassingYear() {
        return passingYear;
    }

    public String getEndDate() {
        return getPassingYear();
    }

    public String getEndYear() {
        return getPassingYear();
    }

    public String getEducationEndDate() {
        return getPassingYear();
    }

    /** The app keeps no place or field of study for an education. */
    public String getLocation() {
        return "";
    }

    public String getStudyField() {
        return "";
    }
}
