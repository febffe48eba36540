/*
 * Reads the PDF files from one profile folder on external storage when the view is created and
 * sorts them newest first. An inner adapter shows them, reading the fragment's pdfFiles list
 * directly. A row tap hands the file to openPdf, which builds a viewer intent suited to the API
 * level.
 */
package app.preview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbebex.makemyresume.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.listeners.ResumeUtils;

/**
 * Lists the PDFs saved under the selected profile's folder, newest first: resumes for argument
 * type 1, cover letters for type 0. A tap opens the file in a PDF viewer.
 */
public class SavedPdfsFragment extends Fragment {
    public ArrayList<File> pdfFiles = new ArrayList<>();

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_user_info_tab, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_frag);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Missing arguments count as type 0, the cover letter folder; any type other than 1 also
        // picks that folder.
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        String folder = type == 1 ? ResumeUtils.RESUME_FOLDER : ResumeUtils.CL_FOLDER;
        // listFiles() returns null when the folder does not exist or cannot be read, which leaves
        // the list empty instead of failing.
        File[] files = new File(Environment.getExternalStorageDirectory() + folder + ResumeUtils.selectedProfileName + "/").listFiles();
        pdfFiles = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                // The suffix test is case sensitive, so a file named "x.PDF" is not listed.
                if (file.getName().endsWith(".pdf")) {
                    pdfFiles.add(file);
                }
            }
        }
        Collections.sort(pdfFiles, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                // Swapping the arguments sorts descending: a file modified at 200 ms comes before
                // one at 100 ms, and Long.compare avoids the overflow that a subtraction cast to
                // int could give.
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });
        recyclerView.setAdapter(new PdfAdapter());
        return rootView;
    }

    /** Opens the file with the PDF viewer intent the export uses. */
    public void openPdf(File file) {
        Intent open = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            open.setDataAndType(FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file), "application/pdf");
            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            open.setDataAndType(Uri.fromFile(file), "application/pdf");
        }
        open.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(open);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.no_app_available_msg), Toast.LENGTH_LONG).show();
        }
    }

    public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.PdfViewHolder> {

        public class PdfViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public PdfViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.txt_pdf_name);
            }
        }

        @Override
        public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PdfViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_pdf, parent, false));
        }

        @Override
        public void onBindViewHolder(PdfViewHolder holder, int position) {
            holder.nameView.setText(pdfFiles.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the row opens the file it currently
                    // shows.
                    openPdf(pdfFiles.get(holder.getAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return pdfFiles.size();
        }
    }
}
