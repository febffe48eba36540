/*
 * Lists projects read from ResumeDatabaseHelper under an adaptive banner ad, and lets the user add
 * or edit one in a five-field dialog. Unlike the hobby, language and reference screens, this
 * screen keeps its save handler in the activity. The handler builds a Project from the fields and
 * inserts or updates a row in the projects table for ResumeUtils.selectedProfileId. It then
 * mirrors the change in the projects list and notifies the adapter. Row buttons carry their
 * position as a tag and go to listener classes given the adapter; confirmDelete shows the delete
 * prompt.
 */
package com.talbebex.makemyresume;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.database.ResumeDatabaseHelper;

import app.listeners.ProjectActionListener;
import app.listeners.ProjectDeleteListener;
import app.listeners.ProjectItemClickListener;
import app.listeners.ProjectsCancelListener;
import app.listeners.ResumeUtils;

import model.Project;

import util.ViewHelper;

import java.util.ArrayList;

/**
 * Lists the profile's projects and adds or edits them through a dialog that writes straight to the
 * projects table, then updates the in-memory list.
 */
public class ProjectsActivity extends AppCompatActivity {

    /**
     * Opened in onCreate. The save handler below takes a writable database from it for each save.
     */
    public ResumeDatabaseHelper databaseHelper;
    /**
     * Null until onCreate. After that it is the same object the adapter reads, so saves add or
     * replace entries in place.
     */
    public ArrayList<Project> projects = null;
    // Position of the row whose delete button was tapped last.
    public int dialogMode;
    public ProjectAdapter adapter;
    public FloatingActionButton addButton;
    public RecyclerView recyclerView;
    /**
     * Points at the latest project dialog. The save and cancel handlers read it to close that
     * dialog.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);

        // The banner is created in code and attached to its container. It is sized before loadAd,
        // which needs a size.
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest adRequest = ViewHelper.attachAdView(adContainer, adView).build();
        DisplayMetrics outMetrics = ViewHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width is passed in dp. For example, 1440 px at density 4.0 gives 360 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.loadAd(adRequest);

        // getSupportActionBar is used unchecked, so an action bar must come from the theme.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.title_projects);
        databaseHelper = new ResumeDatabaseHelper(this);

        projects = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_general_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Projects are loaded once here and never re-read by this class.
        projects.addAll(databaseHelper.getProjects());
        adapter = new ProjectAdapter(projects);
        recyclerView.setAdapter(adapter);
        // An empty table hides the list; the first successful insert makes it visible again.
        recyclerView.setVisibility(projects.size() > 0 ? View.VISIBLE : View.GONE);

        addButton = (FloatingActionButton) findViewById(R.id.fab);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addButton.hide();
                // Type 0 adds, so position 0 is not read. The activity itself is passed as the
                // context.
                showProjectDialog(0, 0, ProjectsActivity.this);
            }
        });
    }

    /**
     * type 0 adds a project; type 1 edits the one at position. Only the name is required.
     */
    public void showProjectDialog(final int type, final int position, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = getLayoutInflater().inflate(R.layout.dialog_project, null);
        final EditText nameEdit = (EditText) layout.findViewById(R.id.edt_project_name);
        final EditText detailsEdit = (EditText) layout.findViewById(R.id.edt_project_details);
        final EditText roleEdit = (EditText) layout.findViewById(R.id.edt_role);
        final EditText durationEdit = (EditText) layout.findViewById(R.id.edt_duration);
        final EditText membersEdit = (EditText) layout.findViewById(R.id.edt_team_members);
        // Edit mode copies all five stored fields into the form, and position must be a valid
        // index into projects.
        if (type == 1) {
            Project project = projects.get(position);
            nameEdit.setText(project.name);
            detailsEdit.setText(project.details);
            roleEdit.setText(project.role);
            durationEdit.setText(project.duration);
            membersEdit.setText(project.totalMembers);
        }
        builder.setView(layout);
        // This empty listener only makes the button exist; its click handling is replaced below.
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // Cancel shows the add button again and closes the dialog.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                addButton.show();
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        // Outside touches are ignored, so the dialog closes only through its buttons or a
        // back-press cancel.
        dialog.setCanceledOnTouchOutside(false);
        // A back-press cancel only needs to bring the add button back.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                addButton.show();
            }
        });
        // getButton returns the button only once the dialog is shown. Replacing its click handling
        // afterwards is what lets an empty name keep the dialog open.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addButton.show();
                // The name is the only required field. Without it a toast appears and the typed
                // values stay in the dialog.
                if (ViewHelper.getLength(nameEdit) > 0) {
                    Project project = new Project();
                    project.name = ViewHelper.getText(nameEdit);
                    project.details = ViewHelper.getText(detailsEdit);
                    project.role = ViewHelper.getText(roleEdit);
                    project.duration = ViewHelper.getText(durationEdit);
                    project.totalMembers = ViewHelper.getText(membersEdit);

                    // Keys must match the projects table's column names. user_id is taken from
                    // ResumeUtils.selectedProfileId at the moment of saving.
                    ContentValues values = new ContentValues();
                    values.put("user_id", ResumeUtils.selectedProfileId);
                    values.put("projectname", project.name);
                    values.put("projectdetails", project.details);
                    values.put("role", project.role);
                    values.put("duration", project.duration);
                    values.put("totalmember", project.totalMembers);
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();
                    if (type == 0) {
                        // insert returns the new row id, or -1 on failure. Only a real id adds the
                        // project to the list. Either way the dialog is dismissed afterwards.
                        long result = db.insert("projects", null, values);
                        if (result != -1) {
                            project.id = result;
                            projects.add(project);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The edited object keeps the stored id so the update hits the same row.
                        // For example, editing slot 2 whose id is 17 updates where id = 17, then
                        // puts the new object in slot 2.
                        project.id = projects.get(position).id;
                        db.update("projects", values, "id = ?", new String[]{String.valueOf(project.id)});
                        projects.set(position, project);
                    }
                    // The adapter reads only the in-memory list, so the database can be closed
                    // before notifying it.
                    db.close();
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    Toast.makeText(ProjectsActivity.this, R.string.enter_project_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a new delete confirmation each time. OK and cancel are handled by listener classes
     * that receive this activity.
     */
    public void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_msg);
        builder.setPositiveButton(R.string.ok, new ProjectDeleteListener(this));
        builder.setNegativeButton(R.string.cancel, new ProjectsCancelListener(this));
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity; returning true consumes the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each project to a three-line row and reads the activity's own list instance.
     */
    public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder> {
        /**
         * Gives listeners that hold only the adapter a way back to the activity.
         */
        public final ProjectsActivity activity = ProjectsActivity.this;
        public ArrayList<Project> items;

        public class ProjectViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, roleView, detailsView;
            public RelativeLayout editButton, deleteButton;

            public ProjectViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.txt_text1);
                roleView = (TextView) itemView.findViewById(R.id.txt_text2);
                detailsView = (TextView) itemView.findViewById(R.id.txt_text3);
                editButton = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
                deleteButton = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            }
        }

        public ProjectAdapter(ArrayList<Project> list) {
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ProjectViewHolder holder, int position) {
            Project project = items.get(position);
            // The buttons carry their row's position for the listeners.
            holder.editButton.setTag(position);
            holder.deleteButton.setTag(position);
            holder.nameView.setText(project.name);
            // Joins role and duration with a comma only when both are non-empty. "Lead" and "6
            // months" show "Lead, 6 months"; an empty role shows just "6 months". Both fields must
            // be non-null, since length() is called on them.
            holder.roleView.setText(project.role.length() > 0 && project.duration.length() > 0
                    ? project.role + ", " + project.duration : project.role + project.duration);
            holder.detailsView.setText(project.details);
            // Listeners are rebuilt on every bind, so after notifyDataSetChanged their tags match
            // the current positions.
            holder.editButton.setOnClickListener(new ProjectItemClickListener(this));
            holder.deleteButton.setOnClickListener(new ProjectActionListener(this));
        }

        @Override
        public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses item_general, the layout with three text views, without attaching it to parent.
            return new ProjectViewHolder(ViewHelper.inflate(parent, R.layout.item_general, parent, false));
        }
    }
}
