package model;

public class Achievement {
    public long id;
    public String title = "";
    public String details = "";
}
