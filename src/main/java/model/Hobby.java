package model;

public class Hobby {
    public long id;
    public String name = "";
}
