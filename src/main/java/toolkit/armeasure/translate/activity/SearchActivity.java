/*
 * Lets the user search drawings from MeasureFileStore by title, showing
 * MainApplication.recentItems while the query is empty and matching items otherwise. onCreate
 * loads allItems once, opens the MaterialSearchView at once and installs a text listener. Each
 * text change builds a new searchResults list and a new SearchResultAdapter instead of updating
 * the old ones. filterItems appends to the searchResults list that the listener has just replaced.
 * The activity also publishes itself as MainApplication.mActivity and requests an interstitial on
 * every resume.
 */
package toolkit.armeasure.translate.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;

import unnamed.AdManager;
import unnamed.RecentItemAdapter;
import unnamed.SearchResultAdapter;
import unnamed.MeasureFileStore;
import unnamed.InterstitialAdLoader;
import unnamed.Drawing;

public class SearchActivity extends Activity
{
    private MaterialSearchView searchView;
    private ListView searchResultList;
    private ListView recentList;
    private SearchResultAdapter searchAdapter;
    private RecentItemAdapter recentAdapter;
    /**
     * Loaded once in onCreate; every query filters this snapshot and does not reload it.
     */
    private ArrayList<Drawing> allItems;
    /**
     * Replaced by a new list on every text change. filterItems appends to whichever list is
     * current, so the reset must come first or matches from earlier queries would pile up.
     */
    private ArrayList<Drawing> searchResults;

    private AdManager interstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchResultList = findViewById(R.id.lstItemSearch);
        recentList = findViewById(R.id.lstItemRecent);
        allItems = MeasureFileStore.loadMeasureFiles();
        // Publishes this activity through a static field of MainApplication so code outside this
        // class can reach it.
        MainApplication.mActivity = this;
        searchView = findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setEllipsize(true);
        // The recent items are shown before any text is typed, and the same list is shown again
        // each time the query is cleared.
        recentAdapter = new RecentItemAdapter(this, R.layout.item_listview_new, MainApplication.recentItems);
        recentList.setAdapter(recentAdapter);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Submitting is consumed and does nothing, because results already update on every
                // change to the text.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // An empty query shows the recent list and its header again and hides the
                // empty-result notice. It also installs an adapter over an empty list, so matches
                // from the previous query disappear.
                if (newText == null || newText.equals(""))
                {
                    recentList.setVisibility(View.VISIBLE);
                    findViewById(R.id.recent).setVisibility(View.VISIBLE);
                    findViewById(R.id.empty_result).setVisibility(View.GONE);
                    recentAdapter = new RecentItemAdapter(SearchActivity.this, R.layout.item_listview_new, MainApplication.recentItems);
                    recentList.setAdapter(recentAdapter);
                    searchResults = new ArrayList<>();
                    searchAdapter = new SearchResultAdapter(SearchActivity.this, R.layout.item_search, searchResults);
                    searchResultList.setAdapter(searchAdapter);
                } else
                {
                    searchResults = new ArrayList<>();
                    recentList.setVisibility(View.GONE);
                    // Example: with the titles Kitchen and Garden, typing EN lowercases both
                    // sides, and both titles match because kitchen and garden each contain en.
                    filterItems(newText);
                    // When nothing matches, only the empty-result view is shown. The recent header
                    // keeps its current visibility, while the recent list itself was hidden just
                    // above.
                    if (searchResults.size() > 0)
                    {
                        findViewById(R.id.recent).setVisibility(View.GONE);
                        findViewById(R.id.empty_result).setVisibility(View.GONE);
                    } else
                    {
                        findViewById(R.id.empty_result).setVisibility(View.VISIBLE);
                    }
                    searchAdapter = new SearchResultAdapter(SearchActivity.this, R.layout.item_search, searchResults);
                    searchResultList.setAdapter(searchAdapter);
                }
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener()
        {
            @Override
            public void onSearchViewShown()
            {

            }

            @Override
            public void onSearchViewClosed()
            {

            }
        });
        // Passing false opens the search bar without its reveal animation, so the screen starts in
        // search mode.
        searchView.showSearch(false);

        findViewById(R.id.action_up_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        interstitialAd = InterstitialAdLoader.createInterstitialAd();
    }

    // Adds matching items to searchResults; always returns null.
    public ArrayList<Drawing> filterItems(String keyword)
    {
        // When no drawings were loaded, the loop is skipped and searchResults stays empty, so the
        // caller shows the empty-result view.
        if (allItems != null && allItems.size() > 0)
        {
            for (int i = 0; i < allItems.size(); i++)
            {
                // This is a case-insensitive substring test, because both the title and the
                // keyword are lowercased. For example, a query made of one space matches every
                // title that contains a space.
                if (allItems.get(i).title.toLowerCase()
                        .contains(keyword.toLowerCase()))
                    // entries with this reserved title are never listed
                    if (!allItems.get(i).title.equals("demo_user_01"))
                    {
                        // Results keep the order of allItems. Each item is visited once, so it
                        // appears at most once.
                        searchResults.add(allItems.get(i));
                    }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An interstitial is requested after onCreate and again each time the screen comes back to
        // the front.
        showInterstitialAd();
    }

    public void showInterstitialAd() {


        InterstitialAdLoader.showInterstitialAd(this);


    }
}
