package model;

public class Reference {
    public long id;
    public String name = "";
    public String designation = "";
    public String organization = "";
    public String email = "";
    public String phone = "";

    public int getId() {
        return (int) id;
    }
}
