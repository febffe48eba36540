/*
 * Holds one language name, which starts as "". All three getters return that same field.
 */
package model;

public class Language {
    public long id;
    public String name = "";

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return getName();
    }

    public String getLanguageName() {
        return getName();
    }
}
