/*
 * Adapts a string array to a list, one inflated row per name with the name in its title view; the
 * item is the name and its id is the position.
 */
package app.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbebex.makemyresume.R;

/**
 * A plain list of names, one row each (the editors' font list).
 */
public class CareerObjAdapter extends BaseAdapter {

    public Context context;
    public String[] names;
    public LayoutInflater inflater;

    public CareerObjAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The array is kept by reference, so its length is read on each call.
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is and only its text is replaced.
        if (view == null) {
            view = inflater.inflate(R.layout.career_obj_list_item, viewGroup, false);
        }
        TextView title = (TextView) view.findViewById(R.id.career_title);
        title.setText(names[i]);
        return view;
    }
}
