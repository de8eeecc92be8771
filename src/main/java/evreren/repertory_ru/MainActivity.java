/*
 * Entry screen of the level chain. onCreate first finishes if an "EXIT" extra is present.
 * Otherwise it reads the text size flag and an optional section name to scroll to. It then starts
 * updateDB with the stored data version and, without waiting for it, getMainList to load the
 * distinct section_main values. makeMainList shows them and passes the tapped section to
 * HeaderActivity as the one-element path "ArrHdr". Both queries run on the io scheduler and return
 * to the main thread.
 */
package evreren.repertory_ru;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The start: lists the sections (section_main). A tap opens HeaderActivity for that section.
 * "ShdrPos" names the section to scroll to, and "EXIT" closes the app.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Preferences key under which the data version is stored; "0" is read when nothing is stored
     * yet.
     */
    public static final String APP_PREFERENCES_VERSIONDB = "VersionDB";
    /**
     * Version written once updatedDB emits; the next start then passes this value to updatedDB.
     */
    public static final String VERSIONDB = "20220122";
    ListView lvMain;
    SharedPreferences mSettings;
    String XLTxtSize;
    /**
     * Section to scroll to, from the "ShdrPos" extra that LevelActivity sends on Back; null when
     * the screen is started any other way.
     */
    String MainRet = null;
    /**
     * Index of MainRet in the loaded list, if found.
     */
    Integer ShdrPos = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppExit of the other screens comes here with CLEAR_TOP, so finishing closes the app.
        if (getIntent().hasExtra("EXIT")) {
            // return skips setContentView and the queries, so nothing is loaded for a finishing
            // screen.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mSettings = getSharedPreferences(SHeader1Activity.APP_PREFERENCES, Context.MODE_PRIVATE);
        XLTxtSize = mSettings.getString("XLTxtSize", "No");
        if (getIntent().hasExtra("ShdrPos")) {
            MainRet = getIntent().getStringExtra("ShdrPos");
        }
        // The two queries are not chained, so the list may load before the corrections finish.
        updateDB(mSettings.getString(APP_PREFERENCES_VERSIONDB, "0"));
        getMainList();
    }

    /**
     * Corrects data older than VERSIONDB, then keeps VERSIONDB, so the corrections run once.
     */
    void updateDB(String version) {
        full_rep_ru.updatedDB(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка updatedDB=======", "Данные не обновлены");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Stored only in onNext; after an error the old version stays, so the
                        // corrections are tried again on the next start.
                        mSettings.edit().putString(APP_PREFERENCES_VERSIONDB, VERSIONDB).apply();
                    }
                });
    }

    void getMainList() {
        full_rep_ru.getDistinctMain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<full_rep_ru>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка MainList=======", "Данные не получены");
                    }

                    @Override
                    public void onNext(List<full_rep_ru> full_rep_rus) {
                        // Null rows are dropped so that LstR has no gaps and its indexes match
                        // ShdrPos.
                        full_rep_rus.removeAll(Collections.singleton(null));
                        String[] LstR = new String[full_rep_rus.size()];
                        for (int i = 0; i < full_rep_rus.size(); i++) {
                            LstR[i] = full_rep_rus.get(i).section_main;
                            // If several entries match, the last index wins.
                            if (LstR[i].equals(MainRet)) ShdrPos = i;
                        }
                        makeMainList(LstR);
                    }
                });
    }

    void makeMainList(String[] LstR) {
        lvMain = findViewById(R.id.listMain);
        lvMain.setAdapter(new ArrayAdapter<>(this, XLTxtSize.equals("Yes") ? R.layout.item_listvew_xl : R.layout.item_listvew, LstR));
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, HeaderActivity.class);
                // CLEAR_TOP drops the screens above an existing HeaderActivity in the back stack
                // before it is shown.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The tapped view's text becomes the path's only element; for example, a tap on
                // "X" sends {"X"}.
                intent.putExtra("ArrHdr", new String[]{((TextView) view).getText().toString()});
                startActivity(intent);
            }
        });
        // Scrolls to the section the user came back from.
        if (ShdrPos != null) lvMain.setSelection(ShdrPos);
    }
}
