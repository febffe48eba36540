package model;

public class WorkExperience {
    public long id;
    public String companyName = "";
    public String jobTitle = "";
    public String jobDescription = "";
    public int stillFlag;
    public String fromYear = "";
    public String toYear = "";
}
