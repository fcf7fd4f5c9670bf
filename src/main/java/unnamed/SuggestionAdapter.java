/*
 * Backs a search-suggestion list, keeping every item and showing only the ones that match the
 * current filter. The filter builds case-insensitive prefix matches off the UI thread, and
 * publishResults swaps them in as the visible list and refreshes. Rows are recycled through a view
 * holder stored in the view's tag, with an optional icon and single-line ellipsis. The list stays
 * empty until the first non-empty filter.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter implements Filterable {

	private String[] allItems;
	private ArrayList<String> suggestions;
	private LayoutInflater inflater;
	private Drawable icon;
	private boolean singleLine;

	public SuggestionAdapter(Context context, String[] items, Drawable icon, boolean singleLine) {

		inflater = LayoutInflater.from(context);
		suggestions = new ArrayList<>();
		allItems = items;
		this.icon = icon;
		this.singleLine = singleLine;
	}

	@Override
	public Filter getFilter() {

		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();
				// An empty constraint leaves values null, so publishResults keeps the current
				// suggestions.
				if (!TextUtils.isEmpty(constraint)) {

					final List<String> matches = new ArrayList<>();
					for (String item : allItems) {

						// Lowercasing uses the default locale, so "ap" matches "Apple" and
						// "apricot" but not "grape".
						if (item.toLowerCase().startsWith(constraint.toString().toLowerCase())) {

							matches.add(item);
						}
					}
					results.values = matches;
					results.count = matches.size();
				}

				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				if (results.values != null) {

					// The cast holds because performFiltering always stores an ArrayList.
					suggestions = (ArrayList<String>) results.values;
					notifyDataSetChanged();
				}
			}
		};
	}

	@Override
	public int getCount() {

		return suggestions.size();
	}

	@Override
	public Object getItem(int position) {

		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids equal positions, so they are not stable across filter changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SuggestionViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.suggest_item, parent, false);
			holder = new SuggestionViewHolder(convertView);
			convertView.setTag(holder);

		} else {

			holder = (SuggestionViewHolder) convertView.getTag();
		}

		final String item = (String) getItem(position);
		holder.textView.setText(item);
		// All rows share one flag, so recycled views never need the single-line setting reset.
		if (singleLine) {

			holder.textView.setSingleLine();
			holder.textView.setEllipsize(TextUtils.TruncateAt.END);
		}

		return convertView;
	}

	class SuggestionViewHolder {

		TextView textView;
		ImageView iconView;

		public SuggestionViewHolder(View itemView) {

			textView = itemView.findViewById(R.id.suggestion_text);
			// The icon view is looked up and set only when an icon exists; otherwise iconView
			// stays null.
			if (icon != null) {

				iconView = itemView.findViewById(R.id.suggestion_icon);
				iconView.setImageDrawable(icon);
			}
		}
	}
}
