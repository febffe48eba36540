/*
 * Opens the per-row menu in the profile list and carries out its three actions. A tap stores the
 * row position from the view's tag in the activity's selectedIndex, then a popup anchored on the
 * holder's menu icon offers view, rename and delete. View publishes the chosen profile to
 * ResumeUtils and starts UserProfileActivity; rename opens the activity's edit dialog; delete asks
 * for confirmation, then removes the profile row, its rows in four per-user tables, and each row
 * returned by the helper's section getters, before reloading the list.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.database.ResumeDatabaseHelper;
import com.talbebex.makemyresume.ProfileListActivity;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.UserProfileActivity;
import model.Achievement;
import model.Education;
import model.Hobby;
import model.Language;
import model.Project;
import model.Reference;
import model.Skill;
import model.WorkExperience;

import java.util.ArrayList;
import java.util.List;

public class ProfileItemMenuListener implements View.OnClickListener {
    /**
     * Gives access both to the profiles list it shows and to the owning activity, whose
     * selectedIndex, dbHelper, profiles and dialogs this listener uses.
     */
    public final ProfileListActivity.ProfileAdapter adapter;

    public ProfileItemMenuListener(ProfileListActivity.ProfileAdapter adapter, ProfileListActivity.ProfileAdapter.ProfileViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Supplies the menu icon the popup is anchored to; the clicked view itself only provides the
     * position tag.
     */
    public final ProfileListActivity.ProfileAdapter.ProfileViewHolder holder;

    @Override
    public void onClick(View v) {
        // Stored on the activity before the popup opens because every branch below, including the
        // delete confirmation that runs later, reads the index from there rather than from a
        // captured copy; a tag that is not a decimal integer throws NumberFormatException here.
        adapter.activity.selectedIndex = Integer.parseInt(v.getTag().toString());
        PopupMenu popup = new PopupMenu(adapter.activity, holder.menuIcon);
        MenuInflater inflater = popup.getMenuInflater();
        // R.menu.profile supplies the items whose ids view, rename and delete are matched below;
        // any other id falls through with no action.
        inflater.inflate(R.menu.profile, popup.getMenu());
        // The anonymous listener reads the adapter's lists and selectedIndex when an item is
        // clicked, not when the popup is built.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(final MenuItem item) {
                if (item.getItemId() == R.id.view) {
                    // The selection is published through ResumeUtils before UserProfileActivity
                    // starts, so screens opened from there can read the chosen id and name.
                    ResumeUtils.selectedProfileId = adapter.profiles.get(adapter.activity.selectedIndex).id;
                    ResumeUtils.selectedProfileName = adapter.profiles.get(adapter.activity.selectedIndex).name;
                    Intent i = new Intent(adapter.activity, UserProfileActivity.class);
                    Bundle bundle = new Bundle();
                    // The name also travels as the profilename extra, alongside the copy stored in
                    // ResumeUtils.
                    bundle.putString("profilename", adapter.profiles.get(adapter.activity.selectedIndex).name);
                    i.putExtras(bundle);
                    adapter.activity.startActivity(i);
                } else if (item.getItemId() == R.id.rename) {
                    try {
                        // Any exception from the edit dialog is printed and swallowed, so it does
                        // not escape the menu callback.
                        adapter.activity.showEditProfileDialog(adapter.activity.selectedIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (item.getItemId() == R.id.delete) {
                    // Nothing is deleted until the positive button of this dialog is pressed.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                    builder.setMessage(R.string.delete_profile_msg);

                    builder.setPositiveButton(R.string.delete,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog_confirm,
                                                    int which) {
                                    // Set to the chosen profile, read from the activity's profiles
                                    // list, before the helper's getters are called below; whatever
                                    // rows those getters return are the ones the loops delete.
                                    ResumeUtils.selectedProfileId = adapter.activity.profiles.get(adapter.activity.selectedIndex).id;
                                    final ResumeDatabaseHelper dbHelper = adapter.activity.dbHelper;
                                    // in this part we delete the database records
                                    long id = adapter.activity.profiles.get(adapter.activity.selectedIndex).id;
                                    // The profile row goes by its id and the four per-user tables
                                    // by user_id, one statement each; the section tables after
                                    // them are cleared row by row instead.
                                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                                    // Delete from the users table
                                    db.delete("users", "id = ?",
                                            new String[]{String.valueOf(id)});
                                    // Delete from the coverletter table
                                    db.delete("coverletter", "user_id = ?",
                                            new String[]{String.valueOf(id)});
                                    // Delete from the table contactinformation
                                    db.delete("contactinformation", "user_id = ?",
                                            new String[]{String.valueOf(id)});
                                    // Delete from the table careerobjective
                                    db.delete("careerobjective", "user_id = ?",
                                            new String[]{String.valueOf(id)});
                                    // Delete from the table declaration
                                    db.delete("declaration", "user_id = ?",
                                            new String[]{String.valueOf(id)});
                                    // Delete from the table education
                                    List<Education> educations = new ArrayList<Education>(dbHelper.getEducation());
                                    // Each loop deletes by row id from a copy of the getter's
                                    // result, fetching the writable database again before each
                                    // delete; the handle is closed once at the end, and an empty
                                    // list deletes nothing.
                                    for (int i = 0; i < educations.size(); i++) {
                                        db = dbHelper.getWritableDatabase();
                                        db.delete("education", "id = ?",
                                                new String[]{String.valueOf(educations.get(i).id)});
                                    }

                                    // Delete from the table work experiences
                                    List<WorkExperience> experiences = new ArrayList<WorkExperience>(dbHelper.getWorkExperiences());
                                    // Work experience, projects, skills, achievements, hobbies,
                                    // languages and references all follow the same
                                    // copy-then-delete pattern.
                                    for (int i = 0; i < experiences.size(); i++) {
                                        db = dbHelper.getWritableDatabase();
                                        db.delete("workexperience", "id = ?",
                                                new String[]{String.valueOf(experiences.get(i).id)});
                                    }
                                    // Delete from the table projects
                                    List<Project> projects = new ArrayList<Project>(dbHelper.getProjects());
                                    for (int i = 0; i < projects.size(); i++) {
                                        db = dbHelper.getWritableDatabase();
                                        db.delete("projects", "id = ?",
                                                new String[]{String.valueOf(projects.get(i).id)});
                                    }

                                    // Delete from the table skills
                                    List<Skill> skills = new ArrayList<Skill>(dbHelper.getSkills());
                                    for (int i = 0; i < skills.size(); i++) {
                                        db = dbHelper.getWritableDatabase();
                                        db.delete("skills", "id = ?",
                                                new String[]{String.valueOf(skills.get(i).id)});
                                    }

                                    // Delete from the table achievements
                                    List<Achievement> achievements = new ArrayList<Achievement>(dbHelper.getAchievements());
                                    for (int i = 0; i < achievements.size(); i++) {
                                        db = dbHelper.getWritableDatabase();
                                        db.delete("achievements", "id = ?",
                                                new String[]{String.valueOf(achievements.get(i).id)});
                                    }

                                    // Delete from the table hobby
                                    List<Hobby> hobbies = new ArrayList<Hobby>(dbHelper.getHobbies());
                                    for (int i = 0; i < hobbies.size(); i++) {
                                        db = dbHelper.getWritableDatabase();
                                        db.delete("hobby", "id = ?",
                                                new String[]{String.valueOf(hobbies.get(i).id)});
                                    }

                                    // Delete from the table languages
                                    List<Language> languages = new ArrayList<Language>(dbHelper.getLanguages());
                                    for (int i = 0; i < languages.size(); i++) {
                                        db = dbHelper.getWritableDatabase();
                                        db.delete("languages", "id = ?",
                                                new String[]{String.valueOf(languages.get(i).id)});
                                    }

                                    // Delete from the table reference
                                    List<Reference> references = new ArrayList<Reference>(dbHelper.getReferences());
                                    for (int i = 0; i < references.size(); i++) {
                                        db = dbHelper.getWritableDatabase();
                                        db.delete("reference", "id = ?",
                                                new String[]{String.valueOf(references.get(i).id)});
                                    }
                                    // Closes the handle from the most recent getWritableDatabase
                                    // call.
                                    db.close();
                                    // Refreshes the list through the activity once all deletes are
                                    // done, rather than by editing the adapter's list directly.
                                    adapter.activity.loadProfiles();
                                }
                            });

                    // Cancel has no action of its own.
                    builder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog_cancel,
                                                    int which) {

                                }
                            });
                    builder.show();
                }
                // Returns false for every item, which tells PopupMenu the click was not consumed;
                // the chosen action has already run by this point.
                return false;
            }
        });
        popup.show();
    }
}
