/*
 * Free-text search over symptoms. The button handler trims the field, splits it on whitespace and
 * passes the words to search, which runs full_rep_ru.search off the main thread. buildList keeps
 * the result in SearchList and shows one description per row. A tap looks up the row's _id in
 * SearchList by position and opens FullSimpActivity.
 */
package evreren.repertory_ru;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finds the symptoms that hold every typed word (full_rep_ru.search). An empty field searches
 * nothing. A tap opens the symptom.
 */
public class SearchActivity extends AppCompatActivity {
    TextView SearchText;
    Button SearchButton;
    ListView lvSearch;
    String XLTxtSize;
    /**
     * Result of the last search; positions in the list view index into it, since no filter is
     * applied.
     */
    List<full_rep_ru> SearchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        XLTxtSize = getSharedPreferences(SHeader1Activity.APP_PREFERENCES, Context.MODE_PRIVATE).getString("XLTxtSize", "No");

        SearchText = findViewById(R.id.searchText);
        SearchButton = findViewById(R.id.searchButton);
        lvSearch = findViewById(R.id.listSearch);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        SearchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(XLTxtSize.equals("Yes") ? R.dimen.xl_text_size : R.dimen.default_text_size));
        SearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "  head   pain " trims to "head   pain" and splits into {"head",
                // "pain"}; the runs of spaces give no empty words.
                String words = SearchText.getText().toString().trim();
                // A field of only spaces trims to empty and starts no query, so the previous
                // results stay shown.
                if (words.length() > 0) {
                    search(words.split("\\s+"));
                }
            }
        });
    }

    void search(String[] words) {
        full_rep_ru.search(words)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<full_rep_ru>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list keeps whatever it showed before.
                        Log.e("Ошибка search=========", "Данные не получены");
                    }

                    @Override
                    public void onNext(List<full_rep_ru> list) {
                        buildList(list);
                    }
                });
    }

    void buildList(List<full_rep_ru> list) {
        // Kept so the click listener can map a position back to a row.
        SearchList = list;
        String[] rows = new String[list.size()];
        for (int i = 0; i < rows.length; i++) {
            // Each row uses the same description that FullSimpActivity shows as the path.
            rows[i] = PrepListActivity.getSympDescr(list.get(i));
        }
        // Each search replaces the adapter and the listener, so the old results disappear.
        lvSearch.setAdapter(new ArrayAdapter<>(this, XLTxtSize.equals("Yes") ? R.layout.item_listvew_xl : R.layout.item_listvew, rows));
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, FullSimpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The id goes as a one-element string array, the form FullSimpActivity reads from
                // "SympID".
                intent.putExtra("SympID", new String[]{String.valueOf(SearchList.get(position)._id)});
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
