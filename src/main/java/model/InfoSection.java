package model;

/** One row of the profile's section list: its title and icon. */
public class InfoSection {
    public String title;
    public int icon;
}
