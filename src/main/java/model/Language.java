package model;

public class Language {
    public long id;
    public String name = "";
}
