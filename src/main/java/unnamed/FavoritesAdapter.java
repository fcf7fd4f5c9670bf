/*
 * Shows favourite translation records from a live Realm collection in a RecyclerView. Each row is
 * a HistoryViewHolder that binds flags, texts and language names, and it wires favourite and
 * speech taps back to the adapter. toggleFavorite flips the record's flag inside a Realm
 * transaction and rebinds the row. speak starts a text-to-speech engine that reads the target
 * text. The adapter keeps the context, the Realm and at most one live TextToSpeech engine.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.ObjectChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmRecyclerViewAdapter;

import java.util.Locale;

import javax.annotation.Nullable;

import toolkit.armeasure.translate.R;

/**
 * Lists the favourite translations (ChoiceActivity) from Realm. Each row can toggle its favorite
 * flag and speak the translated text.
 */
public class FavoritesAdapter extends RealmRecyclerViewAdapter {

    /**
     * Used for flag drawables at bind time and to create TextToSpeech engines.
     */
    private Context context;
    /**
     * toggleFavorite opens its write transactions on this Realm. It is expected to be the Realm
     * that owns the data, since Realm accepts edits only inside a transaction on the object's own
     * Realm. The adapter never closes it.
     */
    private Realm realm;
    /**
     * The engine from the latest speak call, kept so the next call can shut it down; null before
     * the first call.
     */
    private TextToSpeech tts;

    public FavoritesAdapter(Context context, OrderedRealmCollection<TranslationHistory> data, Realm realm) {
        // autoUpdate is on and updateOnModification is off. Inserts and deletes refresh the list,
        // but field edits do not, so toggleFavorite refreshes the row itself.
        super(data, true, false);
        this.realm = realm;
        this.context = context;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but unused, since every row inflates the same item layout.
        return createItemViewHolder(parent, viewType);
    }

    public HistoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; attaching it here
        // would make that later add fail.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((HistoryViewHolder) holder, position);
    }

    public void bindItemViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // The cast assumes the collection holds only TranslationHistory, as the constructor's
        // parameter type requires.
        TranslationHistory history = (TranslationHistory) getItem(position);
        holder.bind(context, history, position);
    }

    public void toggleFavorite(int position) {
        TranslationHistory history = (TranslationHistory) getItem(position);
        // Realm writes must happen inside a transaction. Changing the flag outside one throws.
        realm.beginTransaction();
        history.setFavories(!history.isFavories());
        // Committing makes the new flag visible to other readers and to Realm change listeners.
        realm.commitTransaction();

        // Needed because the adapter does not rebind on object modifications.
        notifyItemChanged(position);
    }

    /**
     * Holds one row's views, found once in the constructor. bind fills them from a record and
     * wires the tap handlers.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        CircleImageView fromFlag, toFlag;
        TextView fromLangText, toLangText;
        TextView fromText, toText;

        RelativeLayout favoriteButton;
        ImageView favoriteIcon;

        RelativeLayout speechButton;
        ImageView speechIcon;

        LinearLayout checkBoxContainer;
        RelativeLayout deleteContainer;

        ConstraintLayout toolLayout;

        /**
         * Position from the latest bind. The click handlers use it to look up the item at tap
         * time.
         */
        int position;

        RealmObjectChangeListener changeListener = new RealmObjectChangeListener() {
            @Override
            public void onChange(RealmModel object, @Nullable ObjectChangeSet changeSet) {
                handleChange((TranslationHistory) object, changeSet);
            }

            public void handleChange(TranslationHistory history, @Nullable ObjectChangeSet changeSet) {
                if (changeSet.isDeleted()) {
                    return;
                }

                if (changeSet.isFieldChanged("isFavories")) {
                    if (history.isFavories()) {
                        favoriteIcon.setImageResource(R.drawable.kvqvsfqggeahllkjdeb);
                    } else {
                        favoriteIcon.setImageResource(R.drawable.jzaqzvagxlznouz);
                    }
                }

            }
        };

        public HistoryViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder rather than on every bind, so a recycled row
            // reuses them.
            fromLangText = itemView.findViewById(R.id.fromlang);
            toLangText = itemView.findViewById(R.id.tolang);

            checkBoxContainer = itemView.findViewById(R.id.btnCheckBoxLayoutContainer);
            fromFlag = itemView.findViewById(R.id.imgvFromFlag);
            fromText = itemView.findViewById(R.id.tvFromText);
            toFlag = itemView.findViewById(R.id.imgvToFlag);
            toText = itemView.findViewById(R.id.tvToText);

            favoriteButton = itemView.findViewById(R.id.btnFavorite);
            favoriteIcon = itemView.findViewById(R.id.imgvFavorite);

            speechButton = itemView.findViewById(R.id.btnSpeech);
            speechIcon = itemView.findViewById(R.id.imgvSpeech);

            deleteContainer = itemView.findViewById(R.id.btnDeleteLayoutContainer);

            toolLayout = itemView.findViewById(R.id.toolLayoutContainer);
        }

        public void bind(Context context, TranslationHistory history, int position) {
            this.position = position;

            // A row may be rebound to a different record, so every view is set on each bind, not
            // only those that changed.
            fromFlag.setImageDrawable(UiUtils.getFlagDrawable(context, history.getFromLangCode()));
            toFlag.setImageDrawable(UiUtils.getFlagDrawable(context, history.getToLangCode()));

            fromText.setText(history.getFromText());
            UiUtils.setHtmlText(toText, history.getToText());

            // Checkbox and delete containers are hidden, and the toolbar is shown, on every bind
            // because a recycled row may have had them changed.
            checkBoxContainer.setVisibility(View.GONE);
            deleteContainer.setVisibility(View.GONE);

            toolLayout.setVisibility(View.VISIBLE);

            fromLangText.setText(history.getFromLangText());
            toLangText.setText(history.getToLangText());

            // The icon follows the stored flag on each bind, so the rebind after toggleFavorite
            // shows the new state.
            if (history.isFavories()) {
                favoriteIcon.setImageResource(R.drawable.kvqvsfqggeahllkjdeb);
            } else {
                favoriteIcon.setImageResource(R.drawable.jzaqzvagxlznouz);
            }

            // The icon and its surrounding button both toggle, so either tap target works; the
            // same holds for speech below. Each acts on the row's current adapter position, which
            // stays right when a row above it leaves without a rebind.
            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFavorite(getAdapterPosition());
                }
            });

            // Listeners are set anew on every bind, replacing those a recycled row had. None of
            // them capture a record or the bound position, so each acts on whatever record the row
            // shows at tap time.
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFavorite(getAdapterPosition());
                }
            });

            speechIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speak(getAdapterPosition());
                }
            });

            speechButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speak(getAdapterPosition());
                }
            });

        }

    }

    /**
     * Creates a new TextToSpeech engine on each call, shutting the previous one down, and speaks once it reports ready. The
     * language comes from the target language code. If that code's data is missing or unsupported,
     * US English is used instead.
     */
    public void speak(int position) {
        // The record is read before the engine starts, and the init listener keeps this reference.
        // The text spoken is therefore the one tapped, even if rows move while the engine
        // initialises.
        TranslationHistory history = (TranslationHistory) getItem(position);
        if (tts != null) {
            // Shutting down the previous engine stops any speech it is making and releases it, so
            // only the newest engine is kept.
            tts.shutdown();
        }
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The target language code becomes the Locale, e.g. fr gives French.
                    // setLanguage reports an unavailable language through its return status rather
                    // than by throwing.
                    int result = tts.setLanguage(new Locale(history.getToLangCode()));

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        tts.setLanguage(Locale.US);
                    }

                    // QUEUE_FLUSH drops anything still queued on this engine before speaking.
                    tts.speak(history.getToText(), TextToSpeech.QUEUE_FLUSH, null);
                }
                else {
                    // A failed initialisation only logs, so the tap produces no speech and no
                    // error the user can see.
                    Log.e("error", "Initialization Failed!");
                }
            }
        });
    }

}
