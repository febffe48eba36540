/*
 * Holds one cover letter's fields as public strings that all start empty. It has no methods, so
 * callers read and write the fields directly, and ResumeData carries one as personalInfo.
 */
package model;

public class CoverLetter {
    public long id;
    public String name = "";
    public String email = "";
    public String phone = "";
    public String address = "";
    public String date = "";
    public String employerName = "";
    public String employerDesignation = "";
    public String companyName = "";
    public String companyAddress = "";
    public String firstParagraph = "";
    public String secondParagraph = "";
    public String finalParagraph = "";
    public String signature = "";
}
