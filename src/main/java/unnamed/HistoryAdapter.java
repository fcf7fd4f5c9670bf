/*
 * Shows translation history rows from a Realm collection in a RecyclerView and carries out row
 * actions: favoriting, multi-selection, deletion behind a confirmation dialog, and speaking the
 * translated text. HistoryAdapter owns the selection list and the Realm handle. Each
 * HistoryViewHolder binds one row and routes its clicks back to adapter methods by the row's
 * current adapter position. Every Realm write runs inside a beginTransaction/commitTransaction
 * pair on the shared Realm. Results go out through SelectionCallback as a new selection count, a
 * single deletion, or a request to clear the selection.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.ObjectChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import toolkit.armeasure.translate.R;

public class HistoryAdapter extends RealmRecyclerViewAdapter {

    private Context context;
    private Realm realm;
    /**
     * setSelectionMode does not notify the adapter, so rows show the new mode only once they are
     * rebound.
     */
    private boolean selectionMode = false;

    SelectionCallback callback;
    /**
     * Kept in a field so the next speak call can shut the previous engine down and so onInit can
     * reach the engine it belongs to.
     */
    TextToSpeech textToSpeech;
    /**
     * Owner of the history list; deletions remove the item from its getHistoryList() in the same
     * transaction that deletes the object.
     */
    HistoryList historyRoot;
    /**
     * Selected items in the order they were picked; toggleSelection and selectAll test membership
     * with contains before adding, so each item is held at most once.
     */
    List<TranslationHistory> selectedItems = new ArrayList<>();

    public HistoryAdapter(
            Context context,
            OrderedRealmCollection<TranslationHistory> data,
            HistoryList historyRoot,
            Realm realm,
            SelectionCallback callback
    ) {
        // autoUpdate is true, so inserts and deletions in data refresh the list by themselves;
        // updateOnModification is false, so edits to an existing item do not, which is why
        // toggleFavorite calls notifyItemChanged itself.
        super(data, true, false);
        this.realm = realm;
        this.context = context;
        this.callback = callback;
        this.historyRoot = historyRoot;
    }

    /**
     * Entering and leaving selection mode both start from an empty selection, and the callback is
     * told the count is 0.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedItems.clear();
        callback.onSelectionChanged(selectedItems.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateViewHolder, so this cast matches what onCreateViewHolder
        // returned.
        bindItem((HistoryViewHolder) holder, position);
    }

    public HistoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    public void bindItem(@NonNull final HistoryViewHolder holder, int position) {
        TranslationHistory translation = (TranslationHistory) getItem(position);
        // The selected flag is worked out on each bind from selectedItems, so a recycled holder
        // does not carry another row's checkbox state.
        holder.bind(context, translation, position, selectionMode, selectedItems.contains(translation));
    }

    // -------------------- History Item Actions --------------------
    public void toggleFavorite(int position) {
        TranslationHistory translation = (TranslationHistory) getItem(position);
        realm.beginTransaction();
        // Flipping the flag is a Realm write, so it has to sit between begin and commit; Realm
        // rejects writes made outside a transaction.
        translation.setFavories(!translation.isFavories());
        realm.commitTransaction();
        // Needed because the adapter was built not to react to edits of existing items.
        notifyItemChanged(position);
    }

    public void toggleSelection(int position) {
        TranslationHistory translation = (TranslationHistory) getItem(position);
        // A tap on a selected item removes it and a tap on an unselected one adds it; tapping rows
        // 2, 5 and 2 leaves only row 5's item and reports a count of 1.
        if (selectedItems.contains(translation)) selectedItems.remove(translation);
        else selectedItems.add(translation);
        callback.onSelectionChanged(selectedItems.size());
        notifyItemChanged(position);
    }

    public void confirmDelete(final int position) {
        // The confirm listener writes through this final local copy of the adapter's Realm.
        final Realm transactionRealm = realm;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.yydioekvt).setTitle(R.string.betuzhz);
        builder.setPositiveButton(R.string.aqmjfno, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The item is looked up when the user confirms, not when the dialog opens, using
                // the row's position when its delete was tapped.
                final TranslationHistory item = (TranslationHistory) getItem(position);
                transactionRealm.beginTransaction();
                // Removal from the owner's list and deletion of the stored object share one
                // transaction, so both changes are saved together on commit.
                historyRoot.getHistoryList().remove(item);
                item.deleteFromRealm();
                transactionRealm.commitTransaction();
                // Reported only after the commit has saved the deletion.
                callback.onItemDeleted();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.wfylsq, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void confirmDeleteSelected() {
        if (selectedItems.size() == 0) return; //nothing selected, so nothing to delete
        final Realm transactionRealm = realm;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.yydioekvt).setTitle(R.string.betuzhz);
        builder.setPositiveButton(R.string.aqmjfno, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // All selected items are removed and deleted inside a single transaction, so one
                // commit saves the whole batch.
                transactionRealm.beginTransaction();
                for (TranslationHistory translation : selectedItems) {
                    historyRoot.getHistoryList().remove(translation);
                    translation.deleteFromRealm();
                }
                transactionRealm.commitTransaction();
                // selectedItems is left as it is here; within this class only setSelectionMode
                // empties it.
                callback.onClearSelection();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.wfylsq, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void selectAll() {
        // getItemCount gives the size of the current data, so every displayed row is visited once.
        for (int position = 0; position < getItemCount(); position++) {
            TranslationHistory translation = (TranslationHistory) getItem(position);
            // Already selected items are skipped; with 3 of 10 rows chosen, 7 are added and the
            // count reported is 10.
            if (!selectedItems.contains(translation)) selectedItems.add(translation);
        }
        callback.onSelectionChanged(selectedItems.size());
        // Any row's checkbox may have changed, so all rows are rebound.
        notifyDataSetChanged();
    }

    public void speak(int position) {
        // Each call shuts the previous engine down, builds a new TextToSpeech engine and stores it
        // in the field. onInit reads the field, not a local.
        final TranslationHistory item = (TranslationHistory) getItem(position);
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // onInit runs once the new engine has finished starting; speech is attempted only
                // when status is SUCCESS.
                if(status == TextToSpeech.SUCCESS){
                    // The voice language comes from the item's target code; a code of "de" gives
                    // new Locale("de").
                    int result = textToSpeech.setLanguage(new java.util.Locale(item.getToLangCode()));
                    if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                        Log.e("error", "This Language is not supported");
                        //set english automatically if this occurs
                        result = textToSpeech.setLanguage(Locale.US);
                    }
                    // QUEUE_FLUSH drops anything still queued on this engine before the translated
                    // text is spoken.
                    textToSpeech.speak(item.getToText(), TextToSpeech.QUEUE_FLUSH, null);
                }
                else
                    Log.e("error", "Initialization Failed!");
            }
        });

    }

    public void markSelectedFavorite() {
        if (selectedItems.size() == 0) return; //nothing selected, so nothing to do
        // Each item gets its own begin/commit pair, so three selected items mean three separate
        // commits.
        for (TranslationHistory translation : selectedItems) {
            realm.beginTransaction();
            translation.setFavories(true);
            realm.commitTransaction();
        }
        // No notify is sent, so the new favorite icons show on the next rebind; selectedItems is
        // left as it is, as in confirmDeleteSelected.
        callback.onClearSelection();
    }

    // -------------------- /History Item Actions --------------------

    public class HistoryViewHolder extends RecyclerView.ViewHolder{
        TextView fromText, toText, fromLang, toLang;
        CircleImageView fromFlag , toFlag;
        ImageView speechIcon, favoriteIcon;
        ImageButton checkBox;
        RelativeLayout favoriteButton, speechButton, deleteContainer;
        LinearLayout checkBoxContainer;
        ConstraintLayout toolLayout;

        /**
         * Position given at the last bind; the click listeners use getAdapterPosition instead of
         * this value.
         */
        int position;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            favoriteButton = itemView.findViewById(R.id.btnFavorite);
            favoriteIcon = itemView.findViewById(R.id.imgvFavorite);
            speechButton = itemView.findViewById(R.id.btnSpeech);
            speechIcon = itemView.findViewById(R.id.imgvSpeech);
            deleteContainer = itemView.findViewById(R.id.btnDeleteLayoutContainer);
            toolLayout = itemView.findViewById(R.id.toolLayoutContainer);
            fromLang = itemView.findViewById(R.id.fromlang);
            toLang = itemView.findViewById(R.id.tolang);
            checkBoxContainer = itemView.findViewById(R.id.btnCheckBoxLayoutContainer);
            checkBox = itemView.findViewById(R.id.btnCheckBox);
            fromFlag = itemView.findViewById(R.id.imgvFromFlag);
            fromText = itemView.findViewById(R.id.tvFromText);
            toFlag = itemView.findViewById(R.id.imgvToFlag);
            toText = itemView.findViewById(R.id.tvToText);
            ButterKnife.bind(this, itemView);
        }



        /**
         * Listeners are recreated on every bind; each click acts on the row's current adapter
         * position, which stays right when rows above it are removed without a rebind.
         */
        public void bind(Context context, TranslationHistory translation, final int position, boolean selectionMode, boolean isSelected){
            this.position = position;

            fromFlag.setImageDrawable(UiUtils.getFlagDrawable(context, translation.getFromLangCode()));
            toFlag.setImageDrawable(UiUtils.getFlagDrawable(context, translation.getToLangCode()));
            fromText.setText(translation.getFromText());
            toText.setText(translation.getToText());
            fromLang.setText(translation.getFromLangText());
            toLang.setText(translation.getToLangText());

            // Both branches set all three containers, so a recycled row keeps nothing from its
            // previous mode: selection mode shows the checkbox and delete controls and hides the
            // tool row, normal mode the reverse.
            if (selectionMode) {
                checkBoxContainer.setVisibility(View.VISIBLE);
                deleteContainer.setVisibility(View.VISIBLE);
                toolLayout.setVisibility(View.GONE);
            } else {
                checkBoxContainer.setVisibility(View.GONE);
                deleteContainer.setVisibility(View.GONE);
                toolLayout.setVisibility(View.VISIBLE);
            }

            Log.d("IS SELECTED: ", "" + isSelected);
            // The checkbox image reflects whether this item was in selectedItems when the row was
            // bound.
            if (isSelected) checkBox.setImageResource(R.drawable.pbflbtrfmxbcr);
            else checkBox.setImageResource(R.drawable.yypmqcssaeehnqrb);

            // The favorite icon follows the stored flag at bind time.
            if(translation.isFavories())
                favoriteIcon.setImageResource(R.drawable.kvqvsfqggeahllkjdeb);
            else
                favoriteIcon.setImageResource(R.drawable.jzaqzvagxlznouz);

            // The icon and the button around it both toggle the favorite, so a tap on either ends
            // up in toggleFavorite.
            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {toggleFavorite(getAdapterPosition());}
            });

            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {toggleFavorite(getAdapterPosition());}
            });

            // The checkbox and its container both route to toggleSelection.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {toggleSelection(getAdapterPosition());}
            });

            checkBoxContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {toggleSelection(getAdapterPosition());}
            });

            // Shown only in selection mode, yet it asks to delete just this row, not the whole
            // selection.
            deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {confirmDelete(getAdapterPosition());}
            });

            // The button and its icon both start speech for this row.
            speechButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {speak(getAdapterPosition());}
            });

            speechIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {speak(getAdapterPosition());}
            });
        }

        /**
         * Updates the favorite icon when the favorite flag of an observed
         * history item changes.
         */
        RealmObjectChangeListener changeListener = new RealmObjectChangeListener() {
            @Override
            public void onChange(RealmModel realmModel, @Nullable ObjectChangeSet changeSet) {
                // The listener receives a plain RealmModel; the cast assumes it observes a
                // TranslationHistory.
                handleChange((TranslationHistory)realmModel, changeSet);
            }


            public void handleChange(TranslationHistory translation, @Nullable ObjectChangeSet changeSet) {
                // A deleted object's fields can no longer be read, so handling stops here.
                if (changeSet.isDeleted()) {return;}
                // Only a change to the field named isFavories touches the icon; changes to any
                // other field are ignored.
                if (changeSet.isFieldChanged("isFavories"))
                {
                    if (translation.isFavories())
                        favoriteIcon.setImageResource(R.drawable.jzaqzvagxlznouz);
                    else
                        favoriteIcon.setImageResource(R.drawable.kvqvsfqggeahllkjdeb);
                }
            }
        };
    }
}
