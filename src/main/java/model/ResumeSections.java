/*
 * Holds one boolean per optional section, all false until set. Only strength has a setter; the
 * other flags are assigned as fields.
 */
package model;

public class ResumeSections {
    public boolean workExperience;
    public boolean projects;
    public boolean skills;
    public boolean achievements;
    public boolean hobbies;
    public boolean references;
    public boolean strength;

    public void setStrength(boolean strength) {
        this.strength = strength;
    }
}
