/*
 * Holds the declaration text, its date and its place as strings that start empty. Each field is
 * reachable through two or three getters that return the same value. The class has no id field.
 */
package model;

public class Declaration {
    public String declaration = "";
    public String date = "";
    public String place = "";

    public String getText() {
        return declaration;
    }

    public String getDeclarationText() {
        return getText();
    }

    public String getStatement() {
        return getText();
    }

    public String getDate() {
        return date;
    }

    public String getDeclarationDate() {
        return getDate();
    }

    public String getPlace() {
        return place;
    }

    public String getDeclarationPlace() {
        return getPlace();
    }
}
