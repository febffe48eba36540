package model;

public class CareerObjective {
    public long id;
    public String info = "";
}
