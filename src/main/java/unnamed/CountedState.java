/*
 * Network load state with a count that getCount reports only while the status is LOADED, and zero
 * otherwise.
 */
package unnamed;

public final class CountedState extends NetworkState {
    int loadedCount;

    public CountedState( Network item ){
        super( item );
    }

    public final int getCount() {
        if( getStatus() != LoadStatus.LOADED ){
            return 0;
        }
        return this.loadedCount;
    }
}
