/*
 * Groups drawings under a name. set replaces both the name and the list reference, rather than
 * copying the items into the current list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A folder exists only as the folderName its plans share.
 */
public class Folder {
    public String name;
    public ArrayList<Drawing> items = new ArrayList<>();

    public void set(String name, ArrayList<Drawing> items) {
        this.name = name;
        this.items = items;
    }
}
