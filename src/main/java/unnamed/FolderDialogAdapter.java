/*
 * List adapter that shows each folder's name as a row in a dialog. getCount reads the folders list
 * passed in, which is the same list getView indexes, and a null list gives zero rows. Rows are
 * inflated once and then reused through a ViewHolder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import toolkit.armeasure.translate.R;

public class FolderDialogAdapter extends ArrayAdapter
{
    private Context                 context;
    private LayoutInflater          inflater;
    private ArrayList <Folder>      folders;

    public FolderDialogAdapter(Context context, int resource, ArrayList <Folder> folders) {
        // The superclass gets no items; the row count and the row contents come only from folders.
        super(context, resource);
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return this.folders != null ? this.folders.size() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag, so inflation and the id lookup
        // happen only for new rows.
        if (view == null) {
            viewHolder = new ViewHolder();
            inflater = (LayoutInflater) context.getSystemService(
                                             Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_folder_dialog, null);
            viewHolder.nameView = view.findViewById(R.id.txtNamefolder);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Folder folder = folders.get(position);
        viewHolder.nameView.setText (folder.name);
        return view;
    }


    static class ViewHolder
    {
        TextView            nameView;
    }
}
