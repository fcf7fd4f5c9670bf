/*
 * Adapter for the home folder list: each row shows the folder name, a plan count and an icon
 * chosen by whether that count is above zero. The count leaves out the placeholder plan that
 * hasPlaceholderPlan detects. The more button casts the adapter's context to HomeFolderActivity
 * and asks it to show that folder's details, so the adapter must be built with that activity as
 * its context. Rows are reused through a ViewHolder stored in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.HomeFolderActivity;

public class FolderListAdapter extends ArrayAdapter
{
    private Context                 context;
    private LayoutInflater          inflater;
    private ArrayList <Folder>      folders;

    public FolderListAdapter(Context context, int resource, ArrayList <Folder> folders) {

        super(context, resource);
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount()
    {
        return this.folders != null ? this.folders.size() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null)
        {
            viewHolder = new ViewHolder();
            inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate (R.layout.item_listview_new, null);
            viewHolder.folderIcon = view.findViewById (R.id.img_folder);
            viewHolder.nameView = view.findViewById (R.id.txtName);
            viewHolder.lengthView = view.findViewById (R.id.txtlength);
            viewHolder.surfaceView = view.findViewById (R.id.txtSurface);
            viewHolder.moreButton = view.findViewById (R.id.btn_more);
            view.setTag (viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) view.getTag ();
        }

        Folder folder = folders.get (position);
        viewHolder.nameView.setText (folder.name);
        // Example: three items, one of them the placeholder, give "2 Plan" and the first icon; a
        // folder holding only the placeholder gives "0 Plan" and the second icon.
        int folderItemsCount = folder.items.size ();
        if (hasPlaceholderPlan (folder))
        {
            // Decremented once even if several items match, because hasPlaceholderPlan returns a
            // single flag.
            folderItemsCount --;
        }
        viewHolder.lengthView.setText (String.valueOf (folderItemsCount) + " Plan");
        if (folderItemsCount > 0)
        {
            viewHolder.folderIcon.setImageDrawable (getContext().getDrawable (R.drawable.feiyiuilstrfsec));
        }
        else
        {
            viewHolder.folderIcon.setImageDrawable (getContext().getDrawable (R.drawable.rubebfrnko));
        }
        // The surface text is hidden on every bind, including on recycled rows.
        viewHolder.surfaceView.setVisibility (View.INVISIBLE);
        // A new listener is set on each bind and captures this row's folder, so a recycled row
        // never opens the folder it showed before.
        viewHolder.moreButton.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View view)
            {
                // Throws ClassCastException if the adapter's context is not a HomeFolderActivity.
                HomeFolderActivity homeFolderActivity = (HomeFolderActivity) context;
                homeFolderActivity.showFolderDetails (folder);
            }
        });

        return view;
    }

    /**
     * True if any item is the empty plan that "create folder" saves (its title is the string
     * resource); the loop keeps scanning after a match.
     */
    public Boolean hasPlaceholderPlan (Folder folder)
    {
        Boolean hasPlaceholderPlan = false;
        for (Drawing item : folder.items)  {
            // The resource string is fetched again for every item in the folder.
            if (item.title.equals (context.getResources().getString (R.string.hxullhz)))
                hasPlaceholderPlan = true;
        }
        return hasPlaceholderPlan;
    }

    static class ViewHolder
    {
        ImageView           folderIcon;
        TextView            nameView;
        TextView            lengthView;
        TextView            surfaceView;
        LinearLayout        moreButton;
    }
}
