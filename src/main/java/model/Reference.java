/*
 * Holds one referee's name, designation, organization, email and phone. Each is read through
 * several getter names, and three more getters return "" for details the class does not hold.
 */
package model;

public class Reference {
    public long id;
    public String name = "";
    public String designation = "";
    public String organization = "";
    public String email = "";
    public String phone = "";

    public int getId() {
        // The long-to-int cast keeps the low 32 bits, so an id of 4294967297 returns 1.
        return (int) id;
    }

    public String getName() {
        return name;
    }

    public String getReferenceName() {
        return getName();
    }

    public String getDesignation() {
        return designation;
    }

    public String getProfession() {
        return getDesignation();
    }

    public String getTitle() {
        return getDesignation();
    }

    /**
     * Returns the designation; there is no separate department field.
     */
    public String getReferenceDepartment() {
        return getDesignation();
    }

    public String getOrganization() {
        return organization;
    }

    public String getCompany() {
        return getOrganization();
    }

    public String getReferenceOrganization() {
        return getOrganization();
    }

    public String getEmail() {
        return email;
    }

    public String getReferenceAddress() {
        // Returns the email field, so a caller asking for the reference's address gets the email
        // string.
        return getEmail();
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return getPhone();
    }

    public String getContact() {
        return getPhone();
    }

    public String getReferenceContact() {
        return getPhone();
    }

    /** The app keeps no relation, category or branch for a referee. */
    public String getRelation() {
        return "";
    }

    public String getCategory() {
        return "";
    }

    public String getBranch() {
        return "";
    }
}
