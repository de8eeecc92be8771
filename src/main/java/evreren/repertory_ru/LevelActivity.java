/*
 * Each subclass supplies only its queries and its neighbour screens; this class does the rest.
 * onCreate rebuilds ArrHdr from the intent, then getLevelList fills the list off the main thread
 * and makeHeaderList shows it with a live text filter. A tap runs getSympFromLevel for the tapped
 * entry, and NextDo picks the next screen from the row count. ArrHdr is the state all these steps
 * share; LevelRet and ShdrPos serve only the scroll back to a remembered entry.
 */
package evreren.repertory_ru;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One list screen of the chain MainActivity > HeaderActivity > SHeader1..SHeader6, as
 * SHeader1Activity does it for its list. "ArrHdr" is the path to list (section_main, section1 ..);
 * "ArrRet" is the same path plus, last, the entry to scroll to. A tap on an entry opens the next
 * level when several rows lie under it and FullSimpActivity when exactly one does; Back returns to
 * the level above with "ArrRet".
 */
public abstract class LevelActivity extends AppCompatActivity {
    ListView lvHeader;
    TextView SheaderSearch;
    ArrayAdapter<String> adapter;
    String XLTxtSize;
    /**
     * Sort order key passed to getLevelList; it is "A" unless another value is stored.
     */
    String Ord;
    /**
     * Path from section_main down to the entry this level lists under; its last element is the
     * title, and its length tells which level is shown.
     */
    String[] ArrHdr;
    /**
     * Entry to scroll to when the screen is reached through "ArrRet"; otherwise it is null and no
     * list item matches it.
     */
    String LevelRet = null;
    /**
     * Index of LevelRet in the unfiltered list, set while the list is built.
     */
    Integer ShdrPos = null;

    /** The distinct entries of the next level under path. */
    abstract Observable<List<full_rep_ru>> getLevelList(String[] path, String Ord);

    /** The field of the next level, which getLevelList fills. */
    abstract String getLevelItem(full_rep_ru rep);

    /** Every row under path and entry. */
    abstract Observable<List<full_rep_ru>> getSympFromLevel(String[] path, String entry);

    /**
     * Screen opened when a tapped entry has more than one row.
     */
    abstract Class<?> getNextLevel();

    /**
     * Screen that Back starts; when it is MainActivity, it gets different extras.
     */
    abstract Class<?> getLevelBack();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        SharedPreferences mSettings = getSharedPreferences(SHeader1Activity.APP_PREFERENCES, Context.MODE_PRIVATE);
        XLTxtSize = mSettings.getString("XLTxtSize", "No");
        Ord = mSettings.getString(SHeader1Activity.APP_PREFERENCES_ORDER, "A");

        SheaderSearch = findViewById(R.id.levelSearch);
        // getDimension gives pixels, hence COMPLEX_UNIT_PX.
        SheaderSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(XLTxtSize.equals("Yes") ? R.dimen.xl_text_size : R.dimen.base_text_size));
        // Keeps the soft keyboard hidden when the screen opens, even though the search field may
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (getIntent().hasExtra("ArrRet")) {
            String[] ArrRet = getIntent().getStringArrayExtra("ArrRet");
            // Example: ArrRet {"A","B","C"} gives LevelRet "C" and ArrHdr {"A","B"}, the path this
            // level lists under.
            LevelRet = ArrRet[ArrRet.length - 1];
            ArrHdr = new String[ArrRet.length - 1];
            System.arraycopy(ArrRet, 0, ArrHdr, 0, ArrHdr.length);
        }
        if (getIntent().hasExtra("ArrHdr")) {
            // Read second, so a present "ArrHdr" replaces the path taken from "ArrRet", while
            // LevelRet stays set.
            ArrHdr = getIntent().getStringArrayExtra("ArrHdr");
        }
        // The title is the last path element, the entry tapped on the level above.
        setTitle(ArrHdr[ArrHdr.length - 1]);

        getLevelList(ArrHdr, Ord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<full_rep_ru>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка LevelList======", "Данные не получены");
                    }

                    @Override
                    public void onNext(List<full_rep_ru> full_rep_rus) {
                        // Null rows are dropped before the array is sized, so indexes in LstR
                        // match the list without them.
                        full_rep_rus.removeAll(Collections.singleton(null));
                        String[] LstR = new String[full_rep_rus.size()];
                        for (int i = 0; i < full_rep_rus.size(); i++) {
                            LstR[i] = getLevelItem(full_rep_rus.get(i));
                            // When several entries equal LevelRet, the index of the last one is
                            // kept.
                            if (LstR[i].equals(LevelRet)) ShdrPos = i;
                        }
                        makeHeaderList(LstR);
                    }
                });
    }

    void makeHeaderList(String[] LstR) {
        lvHeader = findViewById(R.id.listLevel);
        // The adapter holds LstR unfiltered; the filter below changes only what it shows.
        adapter = new ArrayAdapter<>(this, XLTxtSize.equals("Yes") ? R.layout.item_listvew_xl : R.layout.item_listvew, LstR);
        SheaderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each keystroke, so the positions shown stop matching the indexes of
                // LstR.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lvHeader.setAdapter(adapter);
        lvHeader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped view's text is used rather than LstR[position], because position
                // counts only the filtered items.
                checkFullSymph(((TextView) view).getText().toString());
            }
        });
        // Scrolls to the entry remembered from the level below; the index refers to the unfiltered
        // list, which is what the adapter shows at this point.
        if (ShdrPos != null) lvHeader.setSelection(ShdrPos);
    }

    void checkFullSymph(String entry) {
        // The path plus the entry selects the rows, and NextDo decides from their count.
        getSympFromLevel(ArrHdr, entry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<full_rep_ru>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка checkFullSymph=", "Данные не получены");
                    }

                    @Override
                    public void onNext(List<full_rep_ru> full_rep_rus) {
                        NextDo(full_rep_rus, entry);
                    }
                });
    }

    void NextDo(List<full_rep_ru> full_rep_rus, String entry) {
        Intent intent = null;
        // Example: ArrHdr {"A","B"} and entry "C" with several rows open the next level with
        // {"A","B","C"}.
        if (full_rep_rus.size() > 1) {
            String[] ArrllHdr = new String[ArrHdr.length + 1];
            System.arraycopy(ArrHdr, 0, ArrllHdr, 0, ArrHdr.length);
            ArrllHdr[ArrHdr.length] = entry;
            intent = new Intent(this, getNextLevel());
            intent.putExtra("ArrHdr", ArrllHdr);
        }
        // Exactly one row opens that symptom by its _id; an empty result leaves intent null and
        // nothing opens.
        if (full_rep_rus.size() == 1) {
            intent = new Intent(this, FullSimpActivity.class);
            intent.putExtra("SympID", new String[]{String.valueOf(full_rep_rus.get(0)._id)});
        }
        if (intent != null) {
            // CLEAR_TOP reuses an instance of the target already in the back stack and drops the
            // screens above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /** The level above gets this path as "ArrRet", so it scrolls to the entry that opened this one. */
    @Override
    public void onBackPressed() {
        // super finishes this screen first; the level above is then started explicitly so it can
        // receive the path.
        super.onBackPressed();
        Intent intent = new Intent(this, getLevelBack());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (getLevelBack() == MainActivity.class) {
            // MainActivity needs only the section name, which it reads as a string extra to scroll
            // to.
            intent.putExtra("ShdrPos", ArrHdr[0]);
        } else {
            // The level above drops the last element and scrolls to it; for example, {"A","B","C"}
            // reopens the list under {"A","B"} at "C".
            intent.putExtra("ArrRet", ArrHdr);
        }
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
