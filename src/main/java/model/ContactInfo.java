package model;

public class ContactInfo {
    public long id;
    public String name = "";
    public String email = "";
    public String phone = "";
    public String address = "";
    public String dob = "";
    public String maritalStatus = "";
    public String city = "";
    public String state = "";
    public String country = "";
    public String pincode = "";
    public String religion = "";
    public String picture = "";
    public String signature = "";
    public String linkedinLink = "";
    public String websiteLink = "";
    public int gender;
}
