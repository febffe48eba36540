package model;

public class Education {
    public long id;
    public String institute = "";
    public String qualification = "";
    public String university = "";
    public int percentageFlag;
    public String percentage = "";
    public int passingYearFlag;
    public String passingYear = "";
    public String fromYear = "";
}
