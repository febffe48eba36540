/*
 * Shared helpers for the résumé screens. Static fields carry font, color, icon and folder tables
 * plus the currently selected profile. The methods read sections through ResumeDatabaseHelper,
 * grade how complete they are, turn a loaded ResumeData2 into an encrypted parameter map, and
 * handle bitmaps and email checks. loadResumeData and buildResumeParams form one path: the first
 * fills a ResumeData2 from the database while honouring the ResumeSections flags, and the second
 * encrypts each value with encryptAes under AES_KEY. Several methods catch and print exceptions
 * and return a default instead of throwing.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Patterns;

import com.talbebex.makemyresume.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.database.ResumeDatabaseHelper;
import model.ContactInfo;
import model.CoverLetter;
import model.Declaration;
import model.ResumeData;
import model.ResumeData2;
import model.ResumeSections;

public class ResumeUtils {

    /**
     * Font file names matched by index to FONT_NAMES. Both arrays hold 15 entries, and entry 0,
     * "Default", names no file.
     */
    public static String[] FONT_FILES = {"Default","Carlito.ttf", "CircularStd.ttf","Fanwood.otf","FreeUniversal.ttf","GoudyBookletter1911.otf",
                                            "LeagueMono.ttf","LindenHill.otf","Montserrat.ttf","OFLGoudyStMTT.ttf",
                                            "Orkney.ttf","Prociono.ttf","Raleway.ttf","Rubik.ttf","Unique.ttf"};

    /**
     * Display labels in the same order as FONT_FILES, so FONT_NAMES[i] labels FONT_FILES[i].
     */
    public static String[] FONT_NAMES = {"Default","Carlito","Circular","Fanwood","FreeUniversal","GoudyBookletter",
                                        "LeagueMono","LindenHill","Montserrat","OFLGoudyStMTT","Orkney",
                                        "Prociono","Raleway","Rubik","Unique"};

    /**
     * encryptAes uses the raw bytes of this string as the AES key, so its byte length must be 16,
     * 24 or 32, or cipher setup fails.
     */
    public static String AES_KEY = "YOUR_16_BYTE_KEY";
    /**
     * CL_FOLDER and RESUME_FOLDER lie under ROOT_FOLDER. TEMP_FOLDER has no leading slash, so it
     * reads as relative and needs a base path prepended.
     */
    public static String CL_FOLDER = "/UnifiedMMR/CL/";
    public static String ROOT_FOLDER = "/UnifiedMMR/";
    public static String TEMP_FOLDER = "ResumeTemp/";
    public static String RESUME_FOLDER = "/UnifiedMMR/Resume/";
    public static String SIGN_IMAGE_NAME = "imgSign";

    /**
     * Selection shared across screens. It stays -1 with an empty name until
     * ProfileItemClickListener stores the tapped profile's values.
     */
    public static long selectedProfileId = -1;
    public static String selectedProfileName = "";
    /**
     * Thirteen hex color strings. Several values repeat, so different indexes can yield the same
     * color.
     */
    public static String[] THEME_COLORS = {"#1DA1F2","#1DA1F2","#f9a425","#D67E71","#D67E71","#D67E71","#7A939E","#000000","#484747",
                                            "#484747","#000000","#000000","#86410B"};

    /**
     * Twelve drawables, one per résumé section in the listed order, from cover letter through
     * declaration.
     */
    public static int[] SECTION_ICONS = {R.drawable.cover_letter,R.drawable.contact_info,R.drawable.career_objective,
                                        R.drawable.education,R.drawable.work,R.drawable.project,
                                        R.drawable.skill,R.drawable.acivment,R.drawable.hobby,
                                        R.drawable.language,R.drawable.refrence,R.drawable.declaration};

    //Status :  0 - Empty, 1 - Filled
    public static int getProfileStatus(Context context){
        // Reports filled only when a cover letter exists and its name, email, phone and address
        // are all non-null and non-blank after trimming. A name of "  " therefore leaves the
        // status at 0.
        ResumeDatabaseHelper dbHelper = new ResumeDatabaseHelper(context);
        CoverLetter coverLetter = dbHelper.getCoverLetter();
        if(coverLetter == null){
            return 0;
        }else {
            if (coverLetter.name == null || coverLetter.name.trim().equals("")
                    || coverLetter.email == null || coverLetter.email.trim().equals("")
                    || coverLetter.phone == null || coverLetter.phone.trim().equals("")
                    || coverLetter.address == null || coverLetter.address.trim().equals(""))
                return 0;
            else return 1;
        }
    }

    /**
     * Returns "" when name, email, phone and address are all non-empty, and the localized
     * validation message when any one is empty. If info or any of those fields is null, the
     * exception is caught and "-1" is returned. Unlike getProfileStatus, whitespace-only text
     * counts as filled here.
     */
    public static String getContactInfoError(ContactInfo info, Context context) {
        try {
            int filled = 0;
            if(info.name.length()>0) filled++;
            if(info.email.length() >0) filled++;
            if(info.phone.length() > 0) filled++;
            if(info.address.length() > 0) filled++;
            if(filled == 4) return "";
            else return context.getString(R.string.contact_info_validation_msg);
        }catch (Exception e){
            e.printStackTrace();
            return "-1";
        }
    }

    /**
     * True only for non-empty declaration text. A null info or null text is caught and gives
     * false. Whitespace-only text counts as filled.
     */
    public static boolean isDeclarationFilled(Declaration info) {
        try {
            if(info.declaration.length() > 0) return true;
            return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a new ResumeData whose personalInfo is set to the stored cover letter when one
     * exists. When no letter exists or the database throws, personalInfo keeps the ResumeData
     * default.
     */
    public static ResumeData loadProfileInfo(Activity activity) {
        ResumeData data = new ResumeData();
        try {
            ResumeDatabaseHelper dbHelper = new ResumeDatabaseHelper(activity);

            if(dbHelper.getCoverLetter() != null){
                data.personalInfo = dbHelper.getCoverLetter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds a ResumeData2 from the database. Contact info, career objective and declaration are
     * set only when present, and education and languages are always assigned. The other list
     * sections are assigned only when their ResumeSections flag is true and otherwise keep the
     * ResumeData2 default. An exception part way through is printed, and the fields set so far are
     * returned.
     */
    public static ResumeData2 loadResumeData(Activity activity, ResumeSections sections) {
        ResumeData2 data = new ResumeData2();
        try {
            ResumeDatabaseHelper dbHelper = new ResumeDatabaseHelper(activity);

            if(dbHelper.getContactInformation() != null){
                data.contactInfo = dbHelper.getContactInformation();
            }
            if(dbHelper.getCareerObjective() != null){
                data.careerObjective = dbHelper.getCareerObjective();
            }

            dbHelper.getEducation();
            data.education = dbHelper.getEducation();

            dbHelper.getWorkExperiences();
            // Example: with sections.workExperience false, workExperiences is never assigned here,
            // so buildResumeParams later adds no company_name[...] keys.
            if(sections.workExperience) data.workExperiences = dbHelper.getWorkExperiences();

            dbHelper.getProjects();
            if(sections.projects) data.projects = dbHelper.getProjects();

            dbHelper.getSkills();
            if(sections.skills) data.skills = dbHelper.getSkills();

            dbHelper.getAchievements();
            if(sections.achievements) data.achievements = dbHelper.getAchievements();

            dbHelper.getHobbies();
            if(sections.hobbies) data.hobbies = dbHelper.getHobbies();

            dbHelper.getLanguages();
            data.languages = dbHelper.getLanguages();

            dbHelper.getReferences();
            if(sections.references) data.references = dbHelper.getReferences();

            if(dbHelper.getDeclaration() != null){
                data.declaration = dbHelper.getDeclaration();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Maps every value to its AES-then-Base64 form under a form-style key. List entries use
     * "field[i]" keys, so each row's values stay distinct in the map. A section is added only when
     * data holds it. Every section except contact info, career objective, education, languages and
     * declaration also needs its rSection flag. "random" is always the first key written.
     */
    public static HashMap<String, String> buildResumeParams(String random, ResumeSections rSection, ResumeData2 data) {
        HashMap<String, String> params = new HashMap<>();

        params.put("random",encryptAes(random));

        if(data.contactInfo != null) {

            params.put("name", encryptAes(data.contactInfo.name));
            params.put("email", encryptAes(data.contactInfo.email));
            params.put("phone", encryptAes(data.contactInfo.phone));
            params.put("address", encryptAes(data.contactInfo.address));
            params.put("dob", encryptAes(data.contactInfo.dob));
            params.put("marital_status", encryptAes(data.contactInfo.maritalStatus));
            params.put("city", encryptAes(data.contactInfo.city));
            params.put("state", encryptAes(data.contactInfo.state));
            params.put("country", encryptAes(data.contactInfo.country));
            params.put("pincode", encryptAes(data.contactInfo.pincode));
            params.put("religion", encryptAes(data.contactInfo.religion));
            params.put("linkedinlink", encryptAes(data.contactInfo.linkedinLink));
            params.put("websitelink", encryptAes(data.contactInfo.websiteLink));
            // A gender of 0 maps to "Male"; any other value, not only 1, maps to "Female".
            params.put("gender", encryptAes(data.contactInfo.gender == 0 ? "Male" : "Female"));
        }

        if(data.careerObjective != null) {
            params.put("career_obj_info", encryptAes(data.careerObjective.info));
        }

        if(data.education != null){
            // Example: two education rows give eight keys each, institute[0] through
            // edu_from_year[0] and institute[1] through edu_from_year[1], sixteen in all. The flag
            // fields become text with String.valueOf before encryption.
            for(int i = 0; i < data.education.size(); i++){
                params.put("institute["+i+"]", encryptAes(data.education.get(i).institute));
                params.put("qualification["+i+"]", encryptAes(data.education.get(i).qualification));
                params.put("university["+i+"]", encryptAes(data.education.get(i).university));
                params.put("percentage_flag["+i+"]", encryptAes(String.valueOf(data.education.get(i).percentageFlag)));
                params.put("percentage["+i+"]", encryptAes(data.education.get(i).percentage));
                params.put("passing_year_flag["+i+"]", encryptAes(String.valueOf(data.education.get(i).passingYearFlag)));
                params.put("passing_year["+i+"]", encryptAes(data.education.get(i).passingYear));
                params.put("edu_from_year["+i+"]", encryptAes(data.education.get(i).fromYear));
            }
        }

        // This flag check repeats the one in loadResumeData, so a ResumeData2 filled by other
        // means still omits sections whose flag is false.
        if(data.workExperiences != null && rSection.workExperience){
            for(int i = 0; i < data.workExperiences.size(); i++){
                params.put("company_name["+i+"]", encryptAes(data.workExperiences.get(i).companyName));
                params.put("job_title["+i+"]", encryptAes(data.workExperiences.get(i).jobTitle));
                params.put("job_description["+i+"]", encryptAes(data.workExperiences.get(i).jobDescription));
                params.put("still_work__flag["+i+"]", encryptAes(String.valueOf(data.workExperiences.get(i).stillFlag)));
                params.put("from_year["+i+"]", encryptAes(data.workExperiences.get(i).fromYear));
                params.put("to_year["+i+"]", encryptAes(data.workExperiences.get(i).toYear));
            }
        }

        if(data.projects != null && rSection.projects){
            for(int i = 0; i < data.projects.size(); i++){
                params.put("project_name["+i+"]", encryptAes(data.projects.get(i).name));
                params.put("project_detail["+i+"]", encryptAes(data.projects.get(i).details));
                params.put("role["+i+"]", encryptAes(data.projects.get(i).role));
                params.put("project_duration["+i+"]", encryptAes(data.projects.get(i).duration));
                params.put("team_member["+i+"]", encryptAes(data.projects.get(i).totalMembers));
            }
        }

        if(data.skills != null && rSection.skills){
            for(int i = 0; i < data.skills.size(); i++){
                params.put("skill_title["+i+"]", encryptAes(data.skills.get(i).title));
                params.put("skill_detail["+i+"]", encryptAes(data.skills.get(i).details));
            }
        }

        if(data.achievements != null && rSection.achievements){
            for(int i = 0; i < data.achievements.size(); i++){
                params.put("achievement_title["+i+"]", encryptAes(data.achievements.get(i).title));
                params.put("achievement_detail["+i+"]", encryptAes(data.achievements.get(i).details));
            }
        }

        if(data.hobbies != null && rSection.hobbies){
            for(int i = 0; i < data.hobbies.size(); i++){
                params.put("hobby["+i+"]", encryptAes(data.hobbies.get(i).name));
            }
        }

        if(data.languages != null){
            for(int i = 0; i < data.languages.size(); i++){
                params.put("language["+i+"]", encryptAes(data.languages.get(i).name));
            }
        }

        if(data.references != null && rSection.references){
            for(int i = 0; i < data.references.size(); i++){
                params.put("refer_name["+i+"]", encryptAes(data.references.get(i).name));
                params.put("refer_designation["+i+"]", encryptAes(data.references.get(i).designation));
                params.put("refer_organization["+i+"]", encryptAes(data.references.get(i).organization));
                params.put("refer_email["+i+"]", encryptAes(data.references.get(i).email));
                params.put("refer_phone["+i+"]", encryptAes(data.references.get(i).phone));
            }
        }

        if(data.declaration != null){
            params.put("declaration", encryptAes(data.declaration.declaration));
            params.put("date", encryptAes(data.declaration.date));
            params.put("place", encryptAes(data.declaration.place));
        }

        return params;
    }

    /**
     * Draws an opaque circle of radius width/2, centred on the bitmap, into a new ARGB_8888
     * bitmap, then paints the source with SRC_IN so only pixels inside the circle survive. Only
     * the circle's full alpha matters as the mask, not its grey colour. For a 100×100 bitmap the
     * circle has centre (50,50) and radius 50. For a non-square bitmap the radius still follows
     * the width.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Encrypts the platform-default bytes of str with AES in ECB mode with PKCS5 padding, then
     * Base64-encodes the result with DEFAULT flags, which wrap long output and end it with a
     * newline. Example: a 5-byte string pads to one 16-byte block, which encodes to 24 characters
     * plus the newline. A 16-byte string gains a whole padding block and gives 32 bytes. Identical
     * inputs under the same key always give identical output.
     */
    public static String encryptAes(String str){
        byte[] encrypted=null;
        try
        {
            SecretKeySpec key = new SecretKeySpec(AES_KEY.getBytes(),"AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(str.getBytes());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return new String(Base64.encodeToString(encrypted, Base64.DEFAULT));
    }

    /**
     * Creates dirPath, with any missing parents, when it is not already a directory, then writes
     * the bitmap to url as JPEG at quality 90. url is used as given and is not joined to dirPath,
     * so the directory step only helps when url lies inside dirPath. Write failures are printed,
     * not thrown.
     */
    public static void saveJpeg(Bitmap croppedBitmap, String dirPath, String url) {
        File pictureFileDir = new File(dirPath);

        if (!pictureFileDir.isDirectory()) {
            pictureFileDir.mkdirs();
        }

        try {
            FileOutputStream fos = new FileOutputStream(new File(url));
           croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null gives false. Otherwise the whole sequence must match the platform's EMAIL_ADDRESS
     * pattern; merely containing an address is not enough.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    // 0 - required and optional sections filled, 1 - only required sections filled, 2 - incomplete
    public static int getResumeStatus(Context context) {
        // The required sections are contact info that passes getContactInfoError, a career
        // objective, at least one education row, a filled declaration and at least one language.
        // The optional sections are work, projects, skills, achievements, hobbies and references.
        // Each check queries the database again. Example: all required sections plus one hobby
        // gives 0, and all required sections with no optional rows gives 1. A missing language row
        // gives 2 whatever else exists.
        ResumeDatabaseHelper dbHelper = new ResumeDatabaseHelper(context);
        if(dbHelper.getContactInformation() != null && ResumeUtils.getContactInfoError(dbHelper.getContactInformation(), context).equals("")){
            if(dbHelper.getCareerObjective() != null){
                if(dbHelper.getEducation().size() > 0){
                    if(dbHelper.getDeclaration() != null && ResumeUtils.isDeclarationFilled(dbHelper.getDeclaration())){
                        if(dbHelper.getLanguages().size() > 0){
                            if(dbHelper.getWorkExperiences().size() > 0 || dbHelper.getProjects().size() > 0
                                || dbHelper.getSkills().size() > 0 || dbHelper.getAchievements().size() > 0
                                    || dbHelper.getHobbies().size() > 0 || dbHelper.getReferences().size() > 0)
                            return 0;
                        }
                    }
                }
            }
        }

        // This block is reached only when the first one did not return. With the required sections
        // complete, that can only mean every optional list is empty, so the inner check holds and
        // 1 is returned.
        if(dbHelper.getContactInformation() != null && ResumeUtils.getContactInfoError(dbHelper.getContactInformation(), context).equals("")){
            if(dbHelper.getCareerObjective() != null){
                if(dbHelper.getEducation().size() > 0){
                    if(dbHelper.getDeclaration() != null && ResumeUtils.isDeclarationFilled(dbHelper.getDeclaration())){
                        if(dbHelper.getLanguages().size() > 0){
                            if(dbHelper.getWorkExperiences().size() <= 0 && dbHelper.getProjects().size() <= 0
                                    && dbHelper.getSkills().size() <= 0 && dbHelper.getAchievements().size() <= 0
                                    && dbHelper.getHobbies().size() <= 0 && dbHelper.getReferences().size() <= 0){
                                return 1;
                            }
                        }
                    }
                }
            }
        }
        return 2;
    }
}
