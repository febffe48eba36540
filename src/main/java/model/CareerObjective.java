/*
 * Holds one objective text in info, which starts as "". All three getters return that same field.
 */
package model;

public class CareerObjective {
    public long id;
    public String info = "";

    public String getText() {
        return info;
    }

    public String getObjective() {
        return getText();
    }

    public String getObjectiveText() {
        return getText();
    }
}
