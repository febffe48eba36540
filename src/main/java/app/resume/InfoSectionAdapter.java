/*
 * Binds each InfoSection's icon and title to a row and maps the row's position to an editor
 * activity class from the fixed EDITORS table; a tap starts that activity with the adapter's
 * context.
 */
package app.resume;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbebex.makemyresume.AchievementsActivity;
import com.talbebex.makemyresume.CareerObjActivity;
import com.talbebex.makemyresume.ContactInfoActivity;
import com.talbebex.makemyresume.CoverLetterInfoActivity;
import com.talbebex.makemyresume.DeclarationActivity;
import com.talbebex.makemyresume.EducationActivity;
import com.talbebex.makemyresume.HobbyActivity;
import com.talbebex.makemyresume.LanguagesActivity;
import com.talbebex.makemyresume.ProjectsActivity;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.ReferencesActivity;
import com.talbebex.makemyresume.SkillsActivity;
import com.talbebex.makemyresume.WorkExpActivity;

import java.util.ArrayList;

import model.InfoSection;

/**
 * One row per section of the profile; a tap opens that section's editor, in the order of
 * info_title and ResumeUtils.SECTION_ICONS.
 */
public class InfoSectionAdapter extends RecyclerView.Adapter<InfoSectionAdapter.SectionViewHolder> {
    /**
     * Twelve entries matched by index only, so the sections list must keep this exact order; a
     * section at position 12 or later has no editor, and its tap throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final Class<?>[] EDITORS = {CoverLetterInfoActivity.class, ContactInfoActivity.class,
            CareerObjActivity.class, EducationActivity.class, WorkExpActivity.class, ProjectsActivity.class,
            SkillsActivity.class, AchievementsActivity.class, HobbyActivity.class, LanguagesActivity.class,
            ReferencesActivity.class, DeclarationActivity.class};

    /**
     * Used both to inflate rows and to start the editors.
     */
    public Context context;
    public ArrayList<InfoSection> sections;

    public InfoSectionAdapter(Context context, ArrayList<InfoSection> sections) {
        this.context = context;
        this.sections = sections;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img_section_icon);
            titleView = (TextView) itemView.findViewById(R.id.txt_section_title);
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, as RecyclerView adds them itself.
        return new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_section, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        holder.iconView.setImageResource(sections.get(position).icon);
        holder.titleView.setText(sections.get(position).title);
        // Each bind sets a new click listener, replacing the one from the row's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not when bound, so a row that moved opens the
                // editor for its current place.
                context.startActivity(new Intent(context, EDITORS[holder.getAdapterPosition()]));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the sections list, not from EDITORS.
        return sections.size();
    }
}
