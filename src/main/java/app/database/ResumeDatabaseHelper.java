/*
 * Stores resume data in a local SQLite database, with one table for users and one table per resume
 * section. Each section row points to a user through its user_id column. Almost every getter and
 * saver is scoped to the shared static ResumeUtils.selectedProfileId, so callers must set that
 * field first. Each method opens the database, runs one query or update, copies columns between
 * cursors and model objects, then closes the cursor and database; the next call reopens it through
 * the helper. getUsers reads every user and rewrites selectedProfileId while filling in contact
 * details.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.listeners.ResumeUtils;
import model.Achievement;
import model.CareerObjective;
import model.ContactInfo;
import model.CoverLetter;
import model.Declaration;
import model.Education;
import model.Hobby;
import model.Language;
import model.Project;
import model.Reference;
import model.Skill;
import model.WorkExperience;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Owns the schema and all reads and writes for resume sections; instances hold no state of their
 * own beyond what SQLiteOpenHelper keeps.
 */
public class ResumeDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Opens the database file named "unifiedmmr" at schema version 1 with the default cursor
     * factory. The helper calls onCreate when the file does not exist yet, and calls onUpgrade
     * only when this number is raised above the stored version.
     */
    public ResumeDatabaseHelper(Context context) {
        super(context, "unifiedmmr", null, 1);
    }

    // Get current timestamp in "yyyy-MM-dd HH:mm:ss" format
    public final String getCurrentTimestamp() {
        // Builds a new formatter on each call, so no formatter instance is shared between callers;
        // HH gives a 24-hour clock and the default locale decides the digits used.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }


    /**
     * Runs once, when the database file is first created, and builds all fourteen tables empty.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // In every table, id INTEGER PRIMARY KEY aliases the SQLite rowid, so an insert that omits
        // id is given one automatically. Section tables store a users.id in user_id with no
        // declared foreign key, so deleting a user does not remove that user's section rows.
        db.execSQL("CREATE TABLE users(" +
                "id INTEGER PRIMARY KEY," +
                "name TEXT," +
                "created_at DATETIME)");

        // gender and maritalstatus are INTEGER columns; getContactInformation maps gender to 0 or
        // 1 and reads maritalstatus back as text.
        db.execSQL("CREATE TABLE contactinformation(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "name TEXT," +
                "phone TEXT," +
                "email TEXT," +
                "address TEXT," +
                "pincode TEXT," +
                "city TEXT," +
                "state TEXT," +
                "country TEXT," +
                "gender INTEGER," +
                "linkedinlink TEXT," +
                "websitelink TEXT," +
                "maritalstatus INTEGER," +
                "dob DATETIME," +
                "picture TEXT," +
                "signature TEXT," +
                "created_at DATETIME)");

        db.execSQL("CREATE TABLE careerobjective(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "careerobjinfo TEXT," +
                "tag INTEGER," +
                "created_at DATETIME)");

        // Each flag column sits next to the value it qualifies: percentageflag with percentage and
        // passingyearflag with passingyear. institute is declared INTEGER but is read back with
        // getString.
        db.execSQL("CREATE TABLE education(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "institute INTEGER," +
                "qualification TEXT," +
                "university TEXT," +
                "percentageflag INTEGER," +
                "percentage TEXT," +
                "passingyearflag INTEGER," +
                "passingyear TEXT," +
                "fromyear TEXT," +
                "created_at DATETIME)");

        // stillflag is stored next to toyear and is read back as an int.
        db.execSQL("CREATE TABLE workexperience(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "companyname TEXT," +
                "jobtitle TEXT," +
                "jobdescription TEXT," +
                "stillflag INTEGER," +
                "fromyear TEXT," +
                "toyear TEXT," +
                "created_at DATETIME)");

        db.execSQL("CREATE TABLE projects(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "projectname TEXT," +
                "projectdetails TEXT," +
                "role TEXT," +
                "duration TEXT," +
                "totalmember INTEGER," +
                "created_at DATETIME)");

        db.execSQL("CREATE TABLE skills(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "skilltitle TEXT," +
                "skilldetails TEXT," +
                "created_at DATETIME)");

        db.execSQL("CREATE TABLE achievements(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "achivementtitle TEXT," +
                "achivementdetails TEXT," +
                "created_at DATETIME)");

        db.execSQL("CREATE TABLE hobby(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "hobby TEXT," +
                "created_at DATETIME)");

        db.execSQL("CREATE TABLE strength(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "strength TEXT," +
                "created_at DATETIME)");

        db.execSQL("CREATE TABLE languages(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "languages TEXT," +
                "created_at DATETIME)");

        db.execSQL("CREATE TABLE reference(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "refer_name TEXT," +
                "refer_designation TEXT," +
                "refer_organization TEXT," +
                "refer_email TEXT," +
                "refer_phone TEXT," +
                "created_at DATETIME)");

        // saveDeclaration matches on user_id, not id, so it changes every declaration row of the
        // current profile.
        db.execSQL("CREATE TABLE declaration(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "declaration TEXT," +
                "date TEXT," +
                "place TEXT," +
                "created_at DATETIME)");

        // Holds the cover letter sender, employer and company fields, plus three paragraph columns
        // and a signature.
        db.execSQL("CREATE TABLE coverletter(" +
                "id INTEGER PRIMARY KEY," +
                "user_id INTEGER," +
                "name TEXT," +
                "email TEXT," +
                "phone TEXT," +
                "address TEXT," +
                "cldate TEXT," +
                "empname TEXT," +
                "empdesignation TEXT," +
                "companyname TEXT," +
                "companyaddress TEXT," +
                "firstparagraph TEXT," +
                "secondparagraph TEXT," +
                "finalparagraph TEXT," +
                "signature TEXT," +
                "created_at DATETIME)");
    }
    /**
     * Drops all fourteen tables and then recreates them empty, so any version bump discards every
     * saved resume. IF EXISTS lets the drops succeed even when a table is missing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS users");
        db.execSQL("DROP TABLE IF EXISTS contactinformation");
        db.execSQL("DROP TABLE IF EXISTS careerobjective");
        db.execSQL("DROP TABLE IF EXISTS education");
        db.execSQL("DROP TABLE IF EXISTS workexperience");
        db.execSQL("DROP TABLE IF EXISTS projects");
        db.execSQL("DROP TABLE IF EXISTS skills");
        db.execSQL("DROP TABLE IF EXISTS achievements");
        db.execSQL("DROP TABLE IF EXISTS hobby");
        db.execSQL("DROP TABLE IF EXISTS strength");
        db.execSQL("DROP TABLE IF EXISTS languages");
        db.execSQL("DROP TABLE IF EXISTS reference");
        db.execSQL("DROP TABLE IF EXISTS declaration");
        db.execSQL("DROP TABLE IF EXISTS coverletter");
        onCreate(db);
    }
    /**
     * Returns the name of the user whose id equals selectedProfileId, or "" when no such row
     * exists.
     */
    public String getUserName() {
        SQLiteDatabase db = getWritableDatabase();
        String name = "";
        // id is the primary key, so at most one row can match and the loop runs at most once.
        Cursor c = db.rawQuery("SELECT name FROM users WHERE id = " + ResumeUtils.selectedProfileId, null);
        if (c.moveToFirst()) {
            do {
                name = c.getString(c.getColumnIndex("name"));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return name;
    }
    /**
     * Lists every user with id and name from the users table, then adds email, phone, country and
     * picture from that user's contact row. The result comes back in the order SQLite returns the
     * rows.
     */
    public ArrayList<ContactInfo> getUsers() {
        ArrayList<ContactInfo> users = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // The users table has only id, name and created_at, so the other ContactInfo fields are
        // filled in by the loop below.
        Cursor c = db.rawQuery("SELECT * FROM users", null);
        if (c.moveToFirst()) {
            do {
                ContactInfo info = new ContactInfo();
                info.id = c.getInt(c.getColumnIndex("id"));
                info.name = c.getString(c.getColumnIndex("name"));
                users.add(info);
            } while (c.moveToNext());
        }
        // The cursor is closed before the loop, and this method never closes db itself.
        // getContactInformation closes the database on each pass, and the helper reopens it on the
        // next call.
        c.close();
        for (ContactInfo info : users) {
                // Overwrites the shared selection, because getContactInformation only filters by
                // that field. After the loop it holds the last listed user's id, or its old value
                // when there are no users; code that relied on the earlier selection sees the
                // change.
                ResumeUtils.selectedProfileId = info.id; // Set for subqueries
                ContactInfo contactInfo = getContactInformation(); // Fetch from contactinformation
                // getContactInformation returns null when the user has no contactinformation row.
                if (contactInfo != null) {
                    info.email = contactInfo.email;
                    info.phone = contactInfo.phone;
                    info.country = contactInfo.country;
                    info.picture = contactInfo.picture;
                } else {
                    // Fallbacks if no contact info
                    info.email = "";
                    info.phone = "";
                    info.country = "";
                    info.picture = "";
                }
        }
        return users;
    }
    /**
     * Returns null when the current profile has no contactinformation row. If several rows match,
     * each pass builds a new object, so the last row's values are returned.
     */
    public ContactInfo getContactInformation() {

        String selectQuery = "SELECT * FROM " + "contactinformation" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getReadableDatabase();

        ContactInfo contactInfo = null; // Default to null

        Cursor c = db.rawQuery(selectQuery, null);
        if(c.moveToFirst()) {
            do {
                contactInfo = new ContactInfo();
                contactInfo	.id = c.getInt((c.getColumnIndex("id")));
                contactInfo	.name = c.getString(c.getColumnIndex("name"));
                contactInfo.email = c.getString(c.getColumnIndex("email"));
                contactInfo.phone = c.getString(c.getColumnIndex("phone"));
                contactInfo .address = c.getString(c.getColumnIndex("address"));
                contactInfo .dob = c.getString(c.getColumnIndex("dob"));
                // maritalstatus is an INTEGER column read as text, so a stored 1 comes back as
                // "1".
                contactInfo .maritalStatus = c.getString(c.getColumnIndex("maritalstatus"));
                contactInfo .city = c.getString(c.getColumnIndex("city"));
                contactInfo .state = c.getString(c.getColumnIndex("state"));
                contactInfo .country = c.getString(c.getColumnIndex("country"));
                contactInfo .pincode = c.getString(c.getColumnIndex("pincode"));
                contactInfo .picture = c.getString(c.getColumnIndex("picture"));
                contactInfo .signature = c.getString(c.getColumnIndex("signature"));
                contactInfo .linkedinLink = c.getString(c.getColumnIndex("linkedinlink"));
                contactInfo .websiteLink = c.getString(c.getColumnIndex("websitelink"));
                // Any nonzero stored gender becomes 1 and 0 stays 0; for example, a stored 2
                // yields 1.
                contactInfo .gender = c.getInt(c.getColumnIndex("gender")) == 0 ? 0 : 1;
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return contactInfo;
    }
    /**
     * Returns null when the profile has no objective row. With several rows the last one wins, as
     * each pass replaces the object.
     */
    public CareerObjective getCareerObjective() {

        String selectQuery = "SELECT * FROM " + "careerobjective" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();

        CareerObjective careerObjective = null;

        Cursor c = db.rawQuery(selectQuery, null);
        if(c.moveToFirst()) {
            do {
                careerObjective = new CareerObjective();
                careerObjective.id = c.getInt((c.getColumnIndex("id")));
                careerObjective.info = c.getString(c.getColumnIndex("careerobjinfo"));
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return careerObjective;
    }
    /**
     * Returns an empty list when the profile has no languages. The query has no ORDER BY, so the
     * order is whatever SQLite returns.
     */
    public ArrayList<Language> getLanguages() {

        ArrayList<Language> languages = new ArrayList<Language>();
        String selectQuery = "SELECT * FROM " + "languages" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if(c.moveToFirst()) {
            do {
                Language language = new Language();
                language.id = c.getInt((c.getColumnIndex("id")));
                language.name = c.getString(c.getColumnIndex("languages"));
                languages.add(language);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return languages;
    }
    // projects are returned sorted in ascending order
    public ArrayList<Project> getProjects() {

        // Builds one Project per row of the current profile, then sorts the list by id ascending,
        // as the comment above states.
        ArrayList<Project> projects = new ArrayList();
        String selectQuery = "SELECT * FROM " + "projects" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if(c.moveToFirst()) {
            do {
                Project project = new Project();
                project.id = c.getInt((c.getColumnIndex("id")));
                project.name = c.getString(c.getColumnIndex("projectname"));
                project.details = c.getString(c.getColumnIndex("projectdetails"));
                project.role = c.getString(c.getColumnIndex("role"));
                project.duration = c.getString(c.getColumnIndex("duration"));
                // totalmember is an INTEGER column, but it is read as text to match the model's
                // string field.
                project.totalMembers = c.getString(c.getColumnIndex("totalmember"));
                projects.add(project);
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        // The sort runs after the cursor and database are closed, since it works only on the built
        // list. The sign of the id difference sets the order, so ids 7, 3, 5 come out as 3, 5, 7.
        Collections.sort(projects, new Comparator<Object>(){
            @Override
            public int compare(Object obj1, Object obj2) {
                Project project1 = (Project) obj1;
                Project project2 = (Project) obj2;
                return project1.getId() - project2.getId();
            }
        });

        return projects;
    }
    /**
     * Returns null when the profile has no declaration row. If several rows match, the last row's
     * declaration, date and place are returned.
     */
    public Declaration getDeclaration() {

        String selectQuery = "SELECT * FROM " + "declaration" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();

        Declaration declaration = null;

        Cursor c = db.rawQuery(selectQuery, null);
        if(c.moveToFirst()) {
            do {
                declaration = new Declaration();
                c.getInt((c.getColumnIndex("id")));
                declaration.declaration = c.getString(c.getColumnIndex("declaration"));
                declaration.date = c.getString(c.getColumnIndex("date"));
                declaration.place = c.getString(c.getColumnIndex("place"));
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return declaration;
    }
    /**
     * Returns null when the profile has no cover letter row, and the last matching row when there
     * are several.
     */
    public CoverLetter getCoverLetter() {

        String selectQuery = "SELECT * FROM " + "coverletter" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getReadableDatabase();

        CoverLetter cl = null; // Default to null

        Cursor c = db.rawQuery(selectQuery, null);
        if(c.moveToFirst()) {
            do {
                cl = new CoverLetter();
                cl.id = c.getInt((c.getColumnIndex("id")));
                // For each of the ten contact and employer fields, an empty stored value yields ""
                // and any other value is copied as stored. The three paragraph columns further
                // down are copied without this check.
                if(c.getString(c.getColumnIndex("name")).isEmpty()) {
                    cl.name = "";
                }else{
                    cl.name = c.getString(c.getColumnIndex("name"));
                }
                if(c.getString(c.getColumnIndex("email")).isEmpty()) {
                    cl.email = "";
                }else{
                    cl.email = c.getString(c.getColumnIndex("email"));
                }
                if(c.getString(c.getColumnIndex("phone")).isEmpty()) {
                    cl.phone = "";
                }else{
                    cl.phone = c.getString(c.getColumnIndex("phone"));
                }if(c.getString(c.getColumnIndex("address")).isEmpty()) {
                    cl.address = "";
                }else{
                    cl.address = c.getString(c.getColumnIndex("address"));
                }
                if(c.getString(c.getColumnIndex("cldate")).isEmpty()) {
                    cl.date = "";
                }else{
                    cl.date = c.getString(c.getColumnIndex("cldate"));
                }
                if(c.getString(c.getColumnIndex("empname")).isEmpty()) {
                    cl.employerName = "";
                }else{
                    cl.employerName = c.getString(c.getColumnIndex("empname"));
                }
                if(c.getString(c.getColumnIndex("empdesignation")).isEmpty()) {
                    cl.employerDesignation = "";
                }else{
                    cl.employerDesignation = c.getString(c.getColumnIndex("empdesignation"));
                }
                if(c.getString(c.getColumnIndex("companyname")).isEmpty()) {
                    cl.companyName = "";
                }else{
                    cl.companyName = c.getString(c.getColumnIndex("companyname"));
                }
                if(c.getString(c.getColumnIndex("companyaddress")).isEmpty()) {
                    cl.companyAddress = "";
                }else{
                    cl.companyAddress = c.getString(c.getColumnIndex("companyaddress"));
                }
                if(c.getString(c.getColumnIndex("signature")).isEmpty()) {
                    cl.signature = "";
                }else{
                    cl.signature = c.getString(c.getColumnIndex("signature"));
                }
                // The paragraphs are assigned directly from the cursor, with no empty check.
                cl.firstParagraph = c.getString(c.getColumnIndex("firstparagraph"));
                cl.secondParagraph = c.getString(c.getColumnIndex("secondparagraph"));
                cl.finalParagraph = c.getString(c.getColumnIndex("finalparagraph"));
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return cl;
    }
    /**
     * Returns the current profile's references sorted by id ascending, or an empty list when there
     * are none.
     */
    public ArrayList<Reference> getReferences() {

        ArrayList<Reference> references = new ArrayList<Reference>();
        String selectQuery = "SELECT * FROM " + "reference" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if(c.moveToFirst()) {
            do {
                Reference reference = new Reference();
                reference.id = c.getInt((c.getColumnIndex("id")));
                reference.name = c.getString(c.getColumnIndex("refer_name"));
                reference.designation = c.getString(c.getColumnIndex("refer_designation"));
                reference.organization = c.getString(c.getColumnIndex("refer_organization"));
                reference.email = c.getString(c.getColumnIndex("refer_email"));
                reference.phone = c.getString(c.getColumnIndex("refer_phone"));
                references.add(reference);
            } while (c.moveToNext());
        }

        // Sorting happens before the cursor is closed, but only the already built list is touched,
        // so the order of these steps does not matter. Ids 4 and 2 come out as 2, 4.
        Collections.sort(references, new Comparator<Object>(){
            @Override
            public int compare(Object obj1, Object obj2) {
                Reference reference1 = (Reference) obj1;
                Reference reference2 = (Reference) obj2;
                return reference1.getId() - reference2.getId();
            }
        });

        c.close();
        db.close();
        return references;
    }
    /**
     * Returns the current profile's education rows in query order, with no sorting, or an empty
     * list.
     */
    public ArrayList<Education> getEducation() {

        ArrayList<Education> education1 = new ArrayList<Education>();
        String selectQuery = "SELECT * FROM " + "education" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery(selectQuery, null);
        if(c.moveToFirst()) {
            do {
                Education education = new Education();
                education.id = c.getInt((c.getColumnIndex("id")));
                // institute comes from an INTEGER-declared column, but it is read with getString
                // into a text field.
                education.institute = c.getString(c.getColumnIndex("institute"));
                education.qualification = c.getString(c.getColumnIndex("qualification"));
                education.university = c.getString(c.getColumnIndex("university"));
                // Each flag is read as an int and kept alongside its value, so the caller decides
                // how the flag affects the paired percentage or passing year.
                education.percentageFlag = c.getInt(c.getColumnIndex("percentageflag"));
                education.percentage = c.getString(c.getColumnIndex("percentage"));
                education.passingYearFlag = c.getInt(c.getColumnIndex("passingyearflag"));
                education.passingYear = c.getString(c.getColumnIndex("passingyear"));
                education.fromYear = c.getString(c.getColumnIndex("fromyear"));
                education1.add(education);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return education1;
    }
    /**
     * Returns the current profile's work experience in query order, or an empty list when there is
     * none.
     */
    public ArrayList<WorkExperience> getWorkExperiences() {

        ArrayList<WorkExperience> workExperiences = new ArrayList<WorkExperience>();
        String selectQuery = "SELECT * FROM " + "workexperience" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if(c.moveToFirst()) {
            do {
                WorkExperience workExperience = new WorkExperience();
                workExperience.id = c.getInt((c.getColumnIndex("id")));
                workExperience.companyName = c.getString(c.getColumnIndex("companyname"));
                workExperience.jobTitle = c.getString(c.getColumnIndex("jobtitle"));
                workExperience.jobDescription = c.getString(c.getColumnIndex("jobdescription"));
                // stillflag is read as an int next to fromyear and toyear, and the model keeps all
                // three.
                workExperience.stillFlag = c.getInt(c.getColumnIndex("stillflag"));
                workExperience.fromYear = c.getString(c.getColumnIndex("fromyear"));
                workExperience.toYear = c.getString(c.getColumnIndex("toyear"));
                workExperiences.add(workExperience);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return workExperiences;
    }
    /**
     * Returns the current profile's skills in query order, or an empty list when there are none.
     */
    public ArrayList<Skill> getSkills() {

        ArrayList<Skill> skills = new ArrayList<Skill>();
        String selectQuery = "SELECT * FROM " + "skills" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if(c.moveToFirst()) {
            do {
                Skill skill = new Skill();
                skill.id = c.getInt(c.getColumnIndex("id"));
                skill.title = c.getString(c.getColumnIndex("skilltitle"));
                skill.details = c.getString(c.getColumnIndex("skilldetails"));
                skills.add(skill);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return skills;
    }
    /**
     * Returns the current profile's hobbies in query order. The hobby column becomes each Hobby's
     * name.
     */
    public ArrayList<Hobby> getHobbies() {

        ArrayList<Hobby> hobbies = new ArrayList<Hobby>();
        String selectQuery = "SELECT * FROM " + "hobby" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if(c.moveToFirst()) {
            do {
                Hobby hobby = new Hobby();
                hobby.id = c.getInt((c.getColumnIndex("id")));
                hobby.name = c.getString(c.getColumnIndex("hobby"));
                hobbies.add(hobby);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return hobbies;
    }
    /**
     * Returns the current profile's achievements in query order, reading the achivementtitle and
     * achivementdetails columns.
     */
    public ArrayList<Achievement> getAchievements() {

        ArrayList<Achievement> achievements = new ArrayList<Achievement>();
        String selectQuery = "SELECT * FROM " + "achievements" + " WHERE user_id = " +
                ResumeUtils.selectedProfileId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if(c.moveToFirst()) {
            do {
                Achievement achievement1 = new Achievement();
                achievement1.id = c.getInt((c.getColumnIndex("id")));
                achievement1.title = c.getString(c.getColumnIndex("achivementtitle"));
                achievement1.details = c.getString(c.getColumnIndex("achivementdetails"));
                achievements.add(achievement1);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return achievements;
    }
    /**
     * Updates only the row whose id equals careerObjective.id, and also sets that row's user_id to
     * the current profile. Returns the number of rows changed: 0 when no row has that id, since
     * this method never inserts.
     */
    public long saveCareerObjective(CareerObjective careerObjective) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", Long.valueOf(ResumeUtils.selectedProfileId));
        values.put("careerobjinfo", careerObjective.info);
        // The row id is passed as a bound argument string, so an id of 3 becomes "3" in the where
        // clause.
        long result = db.update("careerobjective", values, "id = ?", new String[]{String.valueOf(careerObjective.id)});
        db.close();
        return result;
    }

    /**
     * Updates the declaration, date and place of every declaration row owned by the current
     * profile. Returns the count of rows changed, which is 0 when the profile has none, because
     * nothing is inserted.
     */
    public long saveDeclaration(Declaration declaration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("declaration", declaration.declaration);
        values.put("date", declaration.date);
        values.put("place", declaration.place);
        long result = db.update("declaration", values, "user_id = ?", new String[]{String.valueOf(ResumeUtils.selectedProfileId)});
        db.close();
        return result;
    }


}
