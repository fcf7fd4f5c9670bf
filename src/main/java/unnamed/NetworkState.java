/*
 * Records one network's load status, the times its loading began and ended, and its consent data.
 */
package unnamed;

/**
 * Keeps track of the state of an ad network.
 *
 */
public class NetworkState {

    public Network network;

	public ConsentRecord consentRecord = null;

    public StringPair consentReason = null;

    public Long loadStartTime = null;
    
	public Long loadEndTime = null;
    
	LoadStatus status = LoadStatus.WAITING;

	public NetworkState(Network n) {
		this.network = n;
	}
	
	/**
	 * LOADING stamps the start time and LOADED the end time; other statuses leave both unchanged,
	 * so a reload overwrites the start but keeps the old end until it loads again.
	 */
	public final void setStatus(LoadStatus status) {
		if (status == LoadStatus.LOADING) {
			this.loadStartTime = System.currentTimeMillis();
		}

		if (status == LoadStatus.LOADED) {
            this.loadEndTime = System.currentTimeMillis();
		}

		this.status = status;
	}



    public final boolean isLoadedState() {
        return this.status == LoadStatus.LOADED;
    }
    
    public final boolean isLoading() {
        return this.status == LoadStatus.LOADING;
    }

    public final boolean isWaiting() {
    	return this.status == LoadStatus.WAITING
                || this.status == LoadStatus.WAITING_FOR_OTHER_AD_TYPE
                || this.status == LoadStatus.WAITING_FOR_RESPONSE;
    }

    /**
     * An expired network reports EXPIRED without changing the stored status, which isLoadedState
     * and isLoading still read.
     */
    public final LoadStatus getStatus() {
    	if (this.network.isExpired()) { return LoadStatus.EXPIRED; }
        
        return this.status;
    }

    /**
     * A consent record takes precedence over a reason; with neither set, the result is null.
     */
    public final ConsentInfo getConsentInfo() {
        if (this.consentRecord != null) {
            return new ConsentInfo(this.consentRecord);
        }

        if (this.consentReason != null) {
            return new ConsentInfo(this.consentReason);
        }

        return null;
    }
    
    @Override
    public String toString() {
        if (this.status != null) {
            return this.status.toString();
        }

        return super.toString();
    }
}
