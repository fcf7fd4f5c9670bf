/*
 * Fills the screen from the drawing in MainApplication.currentPlan, which onCreate dereferences at
 * once, so it has to be set before this screen opens. The plan's measurement supplies the length
 * and area, which AppUtils formats, and also renders the bitmap. Export hands the single plan to
 * ExportController, and both the back icon and the system back go through onBackPressed.
 */
package toolkit.armeasure.translate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;
import unnamed.AppUtils;
import unnamed.Drawing;
import unnamed.ExportController;

/**
 * Shows the plan in MainApplication.currentPlan: its drawing, length and area, and exports it.
 */
public class ShowItemActivity extends AppCompatActivity {
    /**
     * Read once in onCreate, so the export button uses this plan even if currentPlan changes
     * later.
     */
    private Drawing plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_item);
        // The folder line has the "Saved in " prefix only when the intent extra
        // sketchActivityLaunchedFromArView is true. P and S are the measurement's computed length
        // and area.
        plan = MainApplication.currentPlan;
        ((TextView) findViewById(R.id.txtTitle)).setText(plan.title);
        ((TextView) findViewById(R.id.txt_folder)).setText(
                (getIntent().getBooleanExtra("sketchActivityLaunchedFromArView", false) ? "Saved in " : "") + plan.folderName);
        ((TextView) findViewById(R.id.txtlength)).setText("P = " + AppUtils.formatLength(plan.measurement.computeLength()));
        ((TextView) findViewById(R.id.txtSurface)).setText("S = " + AppUtils.formatArea(plan.measurement.computeArea()));
        ((ImageView) findViewById(R.id.img_plan)).setImageBitmap(plan.measurement.createBitmap(true));
        findViewById(R.id.btn_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ExportController takes a list, so the one plan is wrapped in a new ArrayList.
                ArrayList<Drawing> plans = new ArrayList<>();
                plans.add(plan);
                ExportController exporter = new ExportController();
                exporter.initialize(ShowItemActivity.this, plans);
                exporter.showExportFormatDialog();
            }
        });
        findViewById(R.id.img_back_white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the override below, so the back icon also reopens home when this
                // screen is the last one.
                onBackPressed();
            }
        });
    }

    /**
     * Home and the search screen finish when they open a plan, so going back from the last
     * screen of the task reopens home.
     */
    @Override
    public void onBackPressed() {
        // isTaskRoot is true when no other activity of this task lies below this one.
        if (isTaskRoot()) {
            startActivity(new Intent(this, HomeFolderActivity.class));
        }
        finish();
    }
}
