/*
 * Shows the rows of HistoryList 0 and switches them in and out of selection mode. The activity
 * owns the selecting flag and pushes it into HistoryAdapter, which holds the ticked rows. The
 * adapter calls back through SelectionCallback: a new count updates the title, a single deletion
 * redraws the rows, and a bulk action ends the mode. The toolbar buttons only forward to the
 * adapter.
 */
package toolkit.armeasure.translate.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import toolkit.armeasure.translate.R;

import unnamed.HistoryAdapter;
import unnamed.HistoryList;
import unnamed.RealmManager;
import unnamed.SelectionCallback;

/**
 * Every saved translation, newest last. "Select" switches the rows to selection mode, where rows
 * can be ticked, deleted one by one, or all selected ones deleted or made favourites.
 */
public class HistoryActivity extends AppCompatActivity implements SelectionCallback {
    private HistoryAdapter adapter;
    private TextView selectedCount;
    private View selectionTools;
    /**
     * Mirrors the adapter's selection mode; only setSelecting changes it, so the flag, the adapter
     * and the toolbar stay in step.
     */
    private boolean selecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        selectedCount = findViewById(R.id.tvSelectedCount);
        selectionTools = findViewById(R.id.layoutSelectionTools);

        // The adapter gets the list held by HistoryList 0, that owner itself and the shared Realm.
        HistoryList root = RealmManager.getInstance(this).findById(HistoryList.class, 0);
        adapter = new HistoryAdapter(this, root.getHistoryList(), root, RealmManager.getInstance(this).getRealm(), this);
        RecyclerView list = findViewById(R.id.rvHistory);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        // Each press flips the mode through setSelecting.
        findViewById(R.id.btnSelect).setOnClickListener(v -> setSelecting(!selecting));
        findViewById(R.id.btnSelectAll).setOnClickListener(v -> adapter.selectAll());
        findViewById(R.id.btnFavoriteSelected).setOnClickListener(v -> adapter.markSelectedFavorite());
        findViewById(R.id.btnDeleteSelected).setOnClickListener(v -> adapter.confirmDeleteSelected());
    }

    private void setSelecting(boolean selecting) {
        this.selecting = selecting;
        adapter.setSelectionMode(selecting);
        selectionTools.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // Leaving the mode restores the title; entering it keeps the old text until the adapter
        // reports a count.
        if (!selecting) {
            selectedCount.setText(R.string.tr_history);
        }
        // Every row is rebound so it is drawn in the new mode.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectionChanged(int count) {
        // Counts that arrive outside selection mode are ignored so the title is not overwritten;
        // with count 3 the tr_selected text is formatted with 3.
        if (selecting) {
            selectedCount.setText(getString(R.string.tr_selected, count));
        }
    }

    /**
     * Called after a single row is deleted; the rows are drawn again.
     */
    @Override
    public void onItemDeleted() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Called after the selected rows were deleted or made favourites: selection mode ends.
     */
    @Override
    public void onClearSelection() {
        setSelecting(false);
    }
}
