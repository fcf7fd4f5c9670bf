/*
 * Lists languages in a RecyclerView, narrows them by a typed name and reports taps on rows. The
 * constructor keeps the caller's list as the displayed list and copies it into allLanguages.
 * LanguageFilter searches allLanguages on the filter's worker thread, and publishResults then
 * refills the displayed list in place, so the caller's list changes too. Click positions and
 * getItem both index the displayed, filtered list. The letter index is handed out as it was given
 * and is not changed by filtering.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.models.YandexLanguageModel;

public class LanguageAdapter extends RecyclerView.Adapter implements Filterable, LetterIndexSource {

    private List<YandexLanguageModel> languages;
    private HashMap<String, Integer> letterIndex;
    /**
     * Static, so one listener serves every LanguageAdapter, and each setOnItemClickListener call
     * replaces it for all of them; the static holder class reads it from here.
     */
    private static OnItemClickListener clickListener;
    private LanguageFilter languageFilter;
    /**
     * Unfiltered copy taken once in the constructor; each filter run starts from it rather than
     * from the already narrowed displayed list.
     */
    private List<YandexLanguageModel> allLanguages = new ArrayList<>();

    public LanguageAdapter(List<YandexLanguageModel> languageList, HashMap<String, Integer> letterIndex) {
        this.languages = languageList;
        this.allLanguages.addAll(this.languages);
        this.letterIndex = letterIndex;
        this.languageFilter = new LanguageFilter(this);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        LanguageAdapter.clickListener = clickListener;
    }

    @Override
    public Filter getFilter() {
        return languageFilter;
    }

    public class LanguageFilter extends Filter {

        private LanguageAdapter parentAdapter;

        private LanguageFilter(LanguageAdapter parentAdapter) {
            this.parentAdapter = parentAdapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            // Filled on the filter's thread; the displayed list changes only in publishResults.
            final List<YandexLanguageModel> filtered = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // Empty input restores the full list.
            if (charSequence.length() == 0) {
                filtered.addAll(allLanguages);
            } else {
                // Matching is a case-insensitive substring test on the name; input made only of
                // spaces trims to an empty pattern, which every name contains, so all languages
                // are kept.
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (final YandexLanguageModel item : allLanguages) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filtered.add(item);
                    }
                }
            }
            System.out.println("Count Number " + filtered.size());
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            System.out.println("Count Number 2 " + ((List<YandexLanguageModel>) filterResults.values).size());
            // The displayed list is refilled on the main thread, together with the refresh.
            languages.clear();
            languages.addAll((List<YandexLanguageModel>) filterResults.values);
            parentAdapter.notifyDataSetChanged();
        }

    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkIcon;

        public LanguageViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txtName);
            checkIcon = view.findViewById(R.id.ivCheck);
            // getAdapterPosition is read at click time, so it matches the filtered list currently
            // shown.
            view.setOnClickListener(v -> {
                if (clickListener != null)
                    clickListener.onItemClick(v, getAdapterPosition());
            });
        }
    }

    @Override
    @NonNull
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lang, parent, false);
        return new LanguageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
        YandexLanguageModel langItem = languages.get(position);
        languageHolder.nameView.setText(langItem.getName());
        // The check icon is hidden on every bind.
        languageHolder.checkIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list is set.
        return languages == null ? 0 : languages.size();
    }

    /**
     * Indexes the filtered list, so callers must pass positions from the click listener or the
     * current display.
     */
    public YandexLanguageModel getItem(int position) {
        return languages.get(position);
    }

    @Override
    public HashMap<String, Integer> getLetterIndex() {
        return letterIndex;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
