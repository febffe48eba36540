package model;

public class Declaration {
    public String declaration = "";
    public String date = "";
    public String place = "";
}
