/*
 * Keeps a view's selected position, scroll position and page count across state saving.
 * writeToParcel stores them after the superclass state, and the CREATOR rebuilds an instance from
 * that parcel through the private Parcel constructor.
 */
package com.rd;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {

    /**
     * The creator is raw-typed, so its Object-returning methods hand off to typed helpers that
     * build one state or an array of them.
     */
    public static final Parcelable.Creator<PositionSavedState> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createState(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return newStateArray(size);
        }

        public PositionSavedState createState(Parcel sourceParcel) {
            return new PositionSavedState(sourceParcel);
        }

        public PositionSavedState[] newStateArray(int size) {
            return new PositionSavedState[size];
        }
    };
    private int selectedPosition;
    private int scrollPosition;
    private int pageCount;

    /**
     * Wraps the superclass state, and the three values stay 0 until their setters are called.
     */
    protected PositionSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads the ints in the order writeToParcel writes them, so reordering only one side would
     * swap the values.
     */
    private PositionSavedState(Parcel in) {
        super(in);
        selectedPosition = in.readInt();
        scrollPosition = in.readInt();
        pageCount = in.readInt();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(selectedPosition);
        parcel.writeInt(scrollPosition);
        parcel.writeInt(pageCount);
    }
}
