/*
 * Holds a profile's contact and personal details as public string fields that start empty, plus an
 * int gender. The getters return those fields, several under more than one name. getFirstName and
 * getLastName split the single name field at its first space, and a few getters return "" for
 * details the class does not hold.
 */
package model;

public class ContactInfo {
    public long id;
    public String name = "";
    public String email = "";
    public String phone = "";
    public String address = "";
    public String dob = "";
    public String maritalStatus = "";
    public String city = "";
    public String state = "";
    public String country = "";
    public String pincode = "";
    public String religion = "";
    public String picture = "";
    public String signature = "";
    public String linkedinLink = "";
    public String websiteLink = "";
    /**
     * Defaults to 0 like any int field; getGender returns it unchanged.
     */
    public int gender;

    public String getName() {
        return name;
    }

    public String getFullName() {
        return getName();
    }

    /** The name up to its first space; the app keeps one name field. */
    public String getFirstName() {
        // For "ab cd ef" the first space is at index 2, so this returns "ab". With no space,
        // indexOf gives -1 and the whole name comes back. A leading space gives "".
        int space = getName().indexOf(' ');
        return space < 0 ? getName() : getName().substring(0, space);
    }

    /** The name after its first space, or "" for a one-word name. */
    public String getLastName() {
        int space = getName().indexOf(' ');
        // For "ab cd ef" the space is at 2, so this returns "cd ef": everything after the first
        // space, later spaces included. A trailing-space name such as "ab " yields "".
        return space < 0 ? "" : getName().substring(space + 1);
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return getPhone();
    }

    /** The app keeps one phone number. */
    public String getAlternatePhone() {
        return "";
    }

    public String getAddress() {
        return address;
    }

    public String getDateOfBirth() {
        return dob;
    }

    public String getDob() {
        return getDateOfBirth();
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPincode() {
        return pincode;
    }

    public String getReligion() {
        return religion;
    }

    public String getPhotoPath() {
        return picture;
    }

    public String getSignaturePath() {
        return signature;
    }

    public String getLinkedin() {
        return linkedinLink;
    }

    public String getLinkedIn() {
        return getLinkedin();
    }

    public String getWebsite() {
        return websiteLink;
    }

    /** Not kept by the app (nor the github link, profession and additional info below). */
    public String getFacebook() {
        return "";
    }

    public String getGithub() {
        return "";
    }

    public String getProfession() {
        return "";
    }

    public String getAdditionalInfo() {
        return "";
    }

    public int getGender() {
        return gender;
    }
}
