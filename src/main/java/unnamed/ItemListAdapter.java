package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import toolkit.armeasure.translate.R;

/**
 * Row adapter for folder items, with an optional selection mode. The list lives in items and is
 * not given to ArrayAdapter, so getCount and getView both read items directly.
 */
public class ItemListAdapter extends ArrayAdapter {

    /**
     * Keeps a row's child views so a recycled row skips findViewById. RecentItemAdapter and
     * SearchResultAdapter reuse it with the same layout.
     */
    static class ViewHolder {
        ImageView  thumbnailImage;
        TextView nameView;
        TextView lengthView;
        TextView surfaceView;
        LinearLayout moreButton;
        LinearLayout planLayout;
        LinearLayout borderLayout;

        ImageView moreIcon;
    }

    private LayoutInflater inflater;

    public ArrayList<Drawing> items;

    private Context context;

    /**
     * objects is kept by reference as items. The superclass gets no data, so edits to that list
     * show after notifyDataSetChanged.
     */
    public ItemListAdapter(Context context, int textViewResourceId,
                             final ArrayList<Drawing> objects) {
        super(context, textViewResourceId);
        this.context = context;
        this.items = objects;

    }

    public Boolean selectionMode = false;

    public View getView(final int position, View convertView, ViewGroup parent) {

        //in case of convertView is not null it's not necessary to inflate it
        //because convertView holds instance of the view and hidden by scroll
        if (convertView == null) {
            final ViewHolder holder = new ViewHolder();
            //get inflater
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //inflate custom layout called R.layout.item_listview_new
            convertView = inflater.inflate(R.layout.item_listview_new, null);

            //get all view that you want to control in scrolling
            holder.thumbnailImage = convertView.findViewById(R.id.img_folder);
            holder.nameView = convertView.findViewById(R.id.txtName);
            holder.lengthView = convertView.findViewById(R.id.txtlength);
            holder.surfaceView = convertView.findViewById(R.id.txtSurface);
            holder.moreButton = convertView.findViewById(R.id.btn_more);
            holder.planLayout = convertView.findViewById(R.id.linePlan);
            holder.borderLayout = convertView.findViewById(R.id.lineBoder);
            holder.moreIcon = convertView.findViewById(R.id.img_More);

            //set tag for holder
            convertView.setTag(holder);
        }
        //we've just avoided calling findViewById() for every item in ListView

        //now we only need to get the ViewHolder
        //and fill it with proper data
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final Drawing item = items.get(position);

        holder.nameView.setText(item.title);
        holder.lengthView.setText("P = " + AppUtils.formatLength(item.measurement.computeLength()));
        holder.surfaceView.setText("S = " + AppUtils.formatArea(item.measurement.computeArea()));

        // The thumbnail is built on the first bind and cached on the item, so later binds reuse
        // it.
        if (item.thumbnail == null){
            item.thumbnail = item.measurement.createBitmap(true);
        }

        holder.thumbnailImage.setImageBitmap(item.thumbnail);

        // Background and border are reset on every bind because a recycled row may still show
        // another item's state.
        holder.planLayout.setBackgroundColor(Color.parseColor("#F1F3F4"));
        convertView.setBackgroundColor(Color.parseColor("#F1F3F4"));
        holder.borderLayout.setVisibility(View.VISIBLE);

        // Outside selection mode, binding clears the item's selected flag, so leaving the mode
        // drops the selections of rebound rows.
        if (selectionMode) {
            holder.moreIcon.setImageResource(item.selected ? R.drawable.xkzflmqeedkmjk : R.drawable.uyebuhvzdyury);
        } else {
            holder.moreIcon.setImageResource(R.drawable.jityrrsvjdokppfx);
            item.selected = false;
        }

        // In selection mode a tap flips the flag and refreshes to redraw the icon. Otherwise the
        // tap goes to itemListener, which must be set through setItemSelectListener by then.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionMode) {
                    item.selected = !item.selected;
                    notifyDataSetChanged();
                } else {
                    itemListener.onItemSelected(item);
                }
            }
        });

        return convertView;
    }

    ItemSelectListener itemListener;

    public interface ItemSelectListener {
        void onItemSelected(Drawing plan);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemListener = listener;
    }

    /**
     * Refreshes the visible rows so their icons switch. Once the mode is off, rebinding clears
     * their selected flags.
     */
    public void toggleSelectionMode() {
        selectionMode = !selectionMode;
        notifyDataSetChanged();
    }

    /**
     * A null list counts as empty.
     */
    public int getCount() {
        return items != null ? items.size() : 0;
    }
}
