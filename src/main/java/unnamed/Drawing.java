/*
 * Mutable record of one saved plan. setNewValues also assigns a fresh random UUID, so resetting an
 * existing plan gives it a new id and file name. selected and thumbnail carry UI state.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Date;
import java.util.UUID;

/**
 * One saved plan: a measured path with its title and folder. Stored one file a plan by
 * MeasureFileStore, which names the file after id.
 */
public class Drawing {
    public String id;
    public String title;
    public String folderName = "Default folder";
    public Date date;
    public PathMeasurer measurement;
    public boolean selected;
    public Bitmap thumbnail;

    public void setNewValues(PathMeasurer measurement, String title, Date date) {
        this.measurement = measurement;
        this.title = title;
        this.date = date;
        this.id = UUID.randomUUID().toString();
    }
}
