package model;

public class Project {
    public long id;
    public String name = "";
    public String details = "";
    public String role = "";
    public String duration = "";
    public String totalMembers = "";

    public int getId() {
        return (int) id;
    }
}
