/*
 * Stores Drawing objects as UTF-8 text files in a "plans" directory under the app's files dir, one
 * file per id. Loading reads every file, drops any it cannot read, and sorts by date; the folder
 * and visibility filters build on that full load, and deleting a folder deletes each of its plans
 * by id. Saving stamps a missing date and overwrites the whole file.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.BufferedReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;

/**
 * Plans are kept one file a plan, named after the plan's id, in the app's storage. A file holds
 * the title, the folder name and the date (ms) on one line each, then one point a line
 * (Point3D.serialize).
 */
public class MeasureFileStore {

    private static File directory() {
        File dir = new File(MainApplication.mContext.getFilesDir(), "plans");
        // Runs on every call; mkdirs changes nothing when the directory already exists.
        dir.mkdirs();
        return dir;
    }

    /**
     * Every plan, oldest first.
     */
    public static ArrayList<Drawing> loadMeasureFiles() {
        ArrayList<Drawing> drawings = new ArrayList<>();
        File[] files = directory().listFiles();
        // listFiles returns null when the directory cannot be listed, which yields an empty
        // result.
        if (files == null) return drawings;
        for (File file : files) {
            Drawing drawing = readFile(file);
            if (drawing != null) drawings.add(drawing);
        }
        Collections.sort(drawings, new Comparator<Drawing>() {
            @Override
            public int compare(Drawing a, Drawing b) {
                // Ascending by date, so index 0 is the oldest plan.
                return a.date.compareTo(b.date);
            }
        });
        return drawings;
    }

    public static ArrayList<Drawing> loadFilesByProject(String folder) {
        ArrayList<Drawing> drawings = new ArrayList<>();
        for (Drawing drawing : loadMeasureFiles()) {
            // folder must be non-null, and the match is exact and case-sensitive.
            if (folder.equals(drawing.folderName)) drawings.add(drawing);
        }
        return drawings;
    }

    /**
     * The plans of a folder without the empty plan that "create folder" saves to make it exist.
     */
    public static ArrayList<Drawing> loadVisibleFilesByProject(String folder) {
        // Any plan whose title equals the new-plan string in the current locale is hidden,
        // including one the user named that way.
        String placeholder = MainApplication.mContext.getString(R.string.new_plan_title);
        ArrayList<Drawing> drawings = new ArrayList<>();
        for (Drawing drawing : loadFilesByProject(folder)) {
            if (!placeholder.equals(drawing.title)) drawings.add(drawing);
        }
        return drawings;
    }

    public static void deleteFilesForProject(String folder) {
        for (Drawing drawing : loadFilesByProject(folder)) {
            deleteFile(drawing);
        }
    }

    public static void deleteFileById(String id) {
        // The id is the file name; if the file does not exist, delete returns false and that
        // result is ignored.
        new File(directory(), id).delete();
    }

    public static void deleteFile(Drawing drawing) {
        deleteFileById(drawing.id);
    }

    public static void saveFile(Drawing drawing) {
        // Only the first save stamps a date and later saves keep it, so sorting by date orders
        // plans by first save.
        if (drawing.date == null) drawing.date = new Date();
        writeFileContent(drawing);
    }

    public static void writeFileContent(Drawing drawing) {
        // Truncates and rewrites the whole file. The date must be non-null here, which saveFile
        // ensures.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(directory(), drawing.id)), StandardCharsets.UTF_8)) {
            // Title and folder must not contain a newline, since each must occupy exactly one line
            // for readFile to find the date on the third.
            out.write(drawing.title + "\n" + drawing.folderName + "\n" + drawing.date.getTime() + "\n");
            if (drawing.measurement != null) {
                for (Point3D point : drawing.measurement.points) {
                    out.write(point.serialize() + "\n");
                }
            }
        } catch (IOException e) {
            // A failure is only printed: the caller is not told, and the file may be left partly
            // written.
            e.printStackTrace();
        }
    }

    private static Drawing readFile(File file) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            Drawing drawing = new Drawing();
            drawing.id = file.getName();
            drawing.title = in.readLine();
            drawing.folderName = in.readLine();
            // A file shorter than three lines, or one whose third line is not a long, throws here
            // and the whole file is skipped.
            drawing.date = new Date(Long.parseLong(in.readLine()));
            ArrayList<Point3D> points = new ArrayList<>();
            // Every remaining line, including a blank one, is handed to Point3D.parse as a point.
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                Point3D point = new Point3D();
                point.parse(line);
                points.add(point);
            }
            drawing.measurement = new PathMeasurer();
            drawing.measurement.setPoints(points);
            return drawing;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
