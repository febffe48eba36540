/*
 * Lists the titles from the info_title string array in a vertical RecyclerView. Each title is
 * paired with the icon at the same index in ResumeUtils.SECTION_ICONS, and the list is handed to
 * InfoSectionAdapter.
 */
package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbebex.makemyresume.R;

import java.util.ArrayList;

import app.listeners.ResumeUtils;
import app.resume.InfoSectionAdapter;
import model.InfoSection;

public class UserInfoTabFragment extends Fragment {
    public InfoSectionAdapter adapter;

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_user_info_tab, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_frag);
        // getActivity is dereferenced, so the fragment must be attached when its view is created.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity().getBaseContext()));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout for them.
        recyclerView.setHasFixedSize(true);

        ArrayList<InfoSection> listData = new ArrayList<>();
        String[] titles = this.getResources().getStringArray(R.array.info_title);
        // The loop is bounded by the titles, so SECTION_ICONS needs at least as many entries as
        // info_title or indexing throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < titles.length; index++) {
            InfoSection section = new InfoSection();
            section.title = titles[index];
            section.icon = ResumeUtils.SECTION_ICONS[index];
            listData.add(section);
        }

        this.adapter = new InfoSectionAdapter(this.getActivity(), listData);
        recyclerView.setAdapter(this.adapter);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
