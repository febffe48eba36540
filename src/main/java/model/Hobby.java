/*
 * Holds one hobby name, which starts as "". All three getters return that same field.
 */
package model;

public class Hobby {
    public long id;
    public String name = "";

    public String getName() {
        return name;
    }

    public String getHobby() {
        return getName();
    }

    public String getHobbyName() {
        return getName();
    }
}
