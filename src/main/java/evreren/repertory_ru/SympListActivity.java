/*
 * Builds the case table off the main thread in one chain. First the case's cases_symp rows are
 * loaded, then all work_prep remedies. Two queries over those rows then run side by side, and zip
 * pairs their results. The zip function stores the full symptom rows in SympList, joins the
 * remedies' short names into Remedies, and returns one text row per symptom: its description above
 * its grades. buildList shows Remedies as the heading and the rows in the list; a tap opens the
 * symptom at that position.
 */
package evreren.repertory_ru;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The symptoms of the current case (idCase, dateCase in rep_settings), each with its grades for
 * the remedies whose short names head the list. A tap opens the symptom.
 */
public class SympListActivity extends AppCompatActivity {
    TextView RemedyNames;
    ListView lvSymp;
    String XLTxtSize;
    String idCase;
    String dateCase;
    /**
     * Comma-joined short names of every remedy, set in the zip function; empty until then.
     */
    String Remedies = "";
    /**
     * Full rows in list order; a tap's position indexes into it to get the _id.
     */
    List<full_rep_ru> SympList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symp_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        SharedPreferences mSettings = getSharedPreferences(SHeader1Activity.APP_PREFERENCES, Context.MODE_PRIVATE);
        XLTxtSize = mSettings.getString("XLTxtSize", "No");
        idCase = mSettings.getString(SHeader1Activity.APP_PREFERENCES_IDCASE, "0");
        dateCase = mSettings.getString(SHeader1Activity.APP_PREFERENCES_DATECASE, "");
        // The title is the case name, or no_name when none is stored.
        setTitle(mSettings.getString(SHeader1Activity.APP_PREFERENCES_SURNAMECASE, getString(R.string.no_name)));

        RemedyNames = findViewById(R.id.remedyNames);
        // Pixel dimension, hence COMPLEX_UNIT_PX; only the heading gets this size, and the rows
        // take theirs from the item layout.
        RemedyNames.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(XLTxtSize.equals("Yes") ? R.dimen.xl_text_size_case : R.dimen.default_text_size));
        lvSymp = findViewById(R.id.listSymp);
        getSympList();
    }

    /**
     * getFullSympListByList and getPrpArrByList sort alike, so the i-th grades belong to the i-th
     * symptom.
     */
    void getSympList() {
        // The case keys select which symptoms appear, with "0" and an empty date when no case is
        // stored. The remedy list whose names form the heading is the same list, with its size,
        // that goes to getPrpArrByList.
        cases_symp.getSympCaseList(idCase, dateCase)
                .flatMap(list_cases_symp -> work_prep.getAllRemedies()
                        .flatMap(remedies -> Observable.zip(
                                full_rep_ru.getFullSympListByList(list_cases_symp),
                                full_rep_ru.getPrpArrByList(list_cases_symp, remedies, remedies.size()),
                                (symps, grades) -> {
                                    // The fields are set here, before the rows are emitted, so
                                    // buildList and the click listener see values that match the
                                    // rows.
                                    SympList = symps;
                                    ArrayList<String> names = new ArrayList<>();
                                    for (work_prep remedy : remedies) names.add(remedy.short_name);
                                    // Example: remedies with short names "A" and "B" give "A,B".
                                    Remedies = String.join(",", names);
                                    String[] rows = new String[symps.size()];
                                    for (int i = 0; i < rows.length; i++) {
                                        // Each row is the description, a line break, then the i-th
                                        // entry of grades.
                                        rows[i] = PrepListActivity.getSympDescr(symps.get(i)) + "\n" + grades.get(i);
                                    }
                                    return rows;
                                })))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка SympList=======", "Данные не получены");
                    }

                    @Override
                    public void onNext(String[] rows) {
                        buildList(rows);
                    }
                });
    }

    void buildList(String[] rows) {
        // The heading is set together with the rows, so both describe the same load.
        RemedyNames.setText(Remedies);
        lvSymp.setAdapter(new ArrayAdapter<>(this, XLTxtSize.equals("Yes") ? R.layout.item_listvew_xl : R.layout.item_listvew, rows));
        lvSymp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SympListActivity.this, FullSimpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // There is no filter here, so the position matches SympList.
                intent.putExtra("SympID", new String[]{String.valueOf(SympList.get(position)._id)});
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
