/*
 * Receives HistoryAdapter's selection count, single deletions and clear-selection requests.
 */
package unnamed;

public interface SelectionCallback {

    void onSelectionChanged(int count);
    void onItemDeleted();
    void onClearSelection();

}
