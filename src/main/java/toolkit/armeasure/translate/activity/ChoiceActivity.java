/*
 * Lists the TranslationHistory rows of history 0 whose isFavories flag is true, using a vertical
 * RecyclerView with a FavoritesAdapter; the back button only finishes the screen.
 */
package toolkit.armeasure.translate.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import toolkit.armeasure.translate.R;

import unnamed.FavoritesAdapter;
import unnamed.RealmManager;
import unnamed.TranslationHistory;

/**
 * The favourite translations of the history (id 0); a row leaves the list when its star is
 * turned off.
 */
public class ChoiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        RealmManager realmManager = RealmManager.getInstance(this);
        RecyclerView list = findViewById(R.id.rvFavorites);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The query result is handed to the adapter together with the RealmManager's Realm, so
        // both come from the same singleton.
        list.setAdapter(new FavoritesAdapter(this,
                realmManager.findByOwnerAndFlag(TranslationHistory.class, 0, "isFavories", true),
                realmManager.getRealm()));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
