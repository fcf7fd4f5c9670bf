/*
 * Binds search-result drawings to list rows, reusing ItemListAdapter's ViewHolder and row layout.
 * getView inflates a row only when no recycled view is given, then fills in the name, perimeter,
 * area and a cached thumbnail, and shows a selection icon that depends on selection mode. Tapping
 * a row records the drawing in a shared recent list of at most five entries, hands it to
 * ShowItemActivity through MainApplication and closes the current screen. Rows come from the
 * adapter's own items list, not from ArrayAdapter's storage, which is why getCount is overridden.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.ShowItemActivity;

/**
 * Row adapter for the search results that shows each item's thumbnail. Tapping a row opens
 * ShowItemActivity.
 */
public class SearchResultAdapter extends ArrayAdapter {

    private LayoutInflater inflater;

    public ArrayList<Drawing> items;

    private Context context;

    public SearchResultAdapter(Context context, int textViewResourceId,
                               final ArrayList<Drawing> objects) {
        // The list is kept by reference and never given to ArrayAdapter, so changes the caller
        // makes to it show after notifyDataSetChanged.
        super(context, textViewResourceId);
        this.context = context;
        this.items = objects;

    }

    /**
     * Read on every bind; while it is false, binding also clears the selected flag of each item it
     * draws.
     */
    public Boolean selectionMode = false;

    public View getView(final int position, View convertView, ViewGroup parent) {

        //in case of convertView is not null it's not necessary to inflate it
        //because convertView holds instance of the view and hidden by scroll
        if (convertView == null) {
            // The holder type belongs to ItemListAdapter, so both adapters use the same set of row
            // views.
            final ItemListAdapter.ViewHolder holder = new ItemListAdapter.ViewHolder();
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
            // The more button is hidden once at inflation and holder.moreButton stays null, so
            // code shared with ItemListAdapter must not touch it.
            convertView.findViewById(R.id.btn_more).setVisibility(View.GONE);
            holder.planLayout = convertView.findViewById(R.id.linePlan);
            holder.borderLayout = convertView.findViewById(R.id.lineBoder);
            holder.moreIcon = convertView.findViewById(R.id.img_More);

            //set tag for holder
            convertView.setTag(holder);
        }
        //we've just avoided calling findViewById() for every item in ListView

        //now we only need to get the ViewHolder
        //and fill it with proper data
        final ItemListAdapter.ViewHolder holder = (ItemListAdapter.ViewHolder) convertView.getTag();
        final Drawing item = items.get(position);

        holder.nameView.setText(item.title);
        // Length and area are computed again from the measurement on every bind.
        holder.lengthView.setText("P = " + AppUtils.formatLength(item.measurement.computeLength()));
        holder.surfaceView.setText("S = " + AppUtils.formatArea(item.measurement.computeArea()));

        // The thumbnail is built on the first bind and cached on the item, so later binds and
        // other adapters reuse it.
        if (item.thumbnail == null){
            item.thumbnail = item.measurement.createBitmap(true);
        }
        holder.thumbnailImage.setImageBitmap(item.thumbnail);

        // Both backgrounds are set on every bind, because a recycled row may still carry another
        // row's look.
        holder.planLayout.setBackgroundColor(Color.parseColor("#F1F3F4"));
        convertView.setBackgroundColor(Color.parseColor("#F1F3F4"));
        holder.borderLayout.setVisibility(View.VISIBLE);

        // In selection mode the icon shows whether the item is selected; otherwise the default
        // icon is shown and the flag is reset, so leaving selection mode clears selections as rows
        // are drawn.
        if (selectionMode) {
            holder.moreIcon.setImageResource(item.selected ? R.drawable.xkzflmqeedkmjk : R.drawable.uyebuhvzdyury);
        } else {
            holder.moreIcon.setImageResource(R.drawable.jityrrsvjdokppfx);
            item.selected = false;
        }

        // Whole-row tap. The chosen item is passed on through MainApplication.currentPlan, which
        // is set before the activity starts.
        holder.planLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built against MainApplication.mActivity, which must be non-null
                // when a row is tapped.
                Intent intent = new Intent(MainApplication.mActivity, ShowItemActivity.class);
                MainApplication.currentPlan = item;
                // recentItems is created on the first tap if it does not exist yet.
                if(MainApplication.recentItems == null){
                    MainApplication.recentItems = new ArrayList<Drawing>();
                }
                // With fewer than 5 entries, the item is appended only if no entry has the same
                // id. For example, 4 entries plus a new id give 5. item.id must not be null.
                if(MainApplication.recentItems.size() < 5){
                    boolean alreadyRecent = false;
                    for(int i = 0; i < MainApplication.recentItems.size(); i++){
                        if(item.id.equals(MainApplication.recentItems.get(i).id)){
                            alreadyRecent = true;
                        }
                    }
                    if(!alreadyRecent){
                        MainApplication.recentItems.add(item);
                    }
                }
                else{
                    // With five or more entries, a new id is appended and the oldest entry at
                    // index 0 is removed, so the size stays the same; for example, 5 entries stay
                    // 5 and the first one is dropped.
                    boolean alreadyRecent = false;
                    for(int i = 0; i < MainApplication.recentItems.size(); i++){
                        if(item.id.equals(MainApplication.recentItems.get(i).id)){
                            alreadyRecent = true;
                        }
                    }
                    if(!alreadyRecent){
                        MainApplication.recentItems.add(item);
                        MainApplication.recentItems.remove(0);
                    }
                }

                // The activity is started from MainApplication.mActivity with
                // FLAG_ACTIVITY_NEW_TASK, and mActivity is then finished, so the list screen is
                // closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainApplication.mActivity.startActivity(intent);
                MainApplication.mActivity.finish();
            }
        });

        return convertView;
    }


    /**
     * A null list counts as empty.
     */
    public int getCount() {
        return items != null ? items.size() : 0;
    }
}
