/*
 * Shows one symptom and lets it be added to the current case. onCreate takes the symptom id from
 * the first element of the "SympID" or "SympRet" string-array extra and sizes the text.
 * getFullSymp then queries the full_rep_ru row off the main thread and fills the path and the
 * three grade lines. addSympToCase reads the case keys from rep_settings at tap time and inserts a
 * cases_symp row that links the case to SympId; the screen stays open afterwards.
 */
package evreren.repertory_ru;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dbflow5.config.FlowManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One symptom: its full path and its remedies by grade. "SympID" {id} or "SympRet" {id, remedy}
 * names it; the button adds it to the current case (idCase, dateCase in rep_settings).
 */
public class FullSimpActivity extends AppCompatActivity {
    TextView SympPath;
    TextView Prp3;
    TextView Prp2;
    TextView Prp1;
    Button AddSymp;
    SharedPreferences mSettings;
    String XLTxtSize;
    /**
     * Id of the shown symptom as a string; it is used both for the query and for the row that
     * addSympToCase inserts.
     */
    String SympId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_simp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mSettings = getSharedPreferences(SHeader1Activity.APP_PREFERENCES, Context.MODE_PRIVATE);
        XLTxtSize = mSettings.getString("XLTxtSize", "No");

        if (getIntent().hasExtra("SympID")) {
            SympId = getIntent().getStringArrayExtra("SympID")[0];
        }
        // Read after SympID, so when both extras are present the SympRet id wins.
        if (getIntent().hasExtra("SympRet")) {
            SympId = getIntent().getStringArrayExtra("SympRet")[0];
        }

        SympPath = findViewById(R.id.sympPath);
        Prp3 = findViewById(R.id.prp3Text);
        Prp2 = findViewById(R.id.prp2Text);
        Prp1 = findViewById(R.id.prp1Text);
        AddSymp = findViewById(R.id.addSymp);
        // The dimension is in pixels, hence COMPLEX_UNIT_PX below; the Button is in the TextView
        // array because Button extends TextView.
        float size = getResources().getDimension(XLTxtSize.equals("Yes") ? R.dimen.xl_text_size_case : R.dimen.default_text_size);
        for (TextView view : new TextView[]{SympPath, Prp3, Prp2, Prp1, AddSymp}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        AddSymp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSympToCase();
            }
        });
        getFullSymp(SympId);
    }

    void getFullSymp(String id) {
        full_rep_ru.getFullSympById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<full_rep_ru>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка FullSympById===", "Данные не получены");
                    }

                    @Override
                    public void onNext(full_rep_ru rep) {
                        if (rep != null) {
                            // The path text comes from PrepListActivity.getSympDescr, the same
                            // description that SearchActivity and SympListActivity show in their
                            // rows.
                            SympPath.setText(PrepListActivity.getSympDescr(rep));
                            // A null grade list still shows its label; for example, a null prp3
                            // gives "3: ".
                            Prp3.setText("3: " + (rep.prp3 != null ? rep.prp3 : ""));
                            Prp2.setText("2: " + (rep.prp2 != null ? rep.prp2 : ""));
                            Prp1.setText("1: " + (rep.prp1 != null ? rep.prp1 : ""));
                        }
                    }
                });
    }

    void addSympToCase() {
        cases_symp symp = new cases_symp();
        // The case keys are read now rather than in onCreate, so the row goes to whichever case is
        // current at the tap, with "0" and an empty date when none is stored.
        symp.case_id = mSettings.getString(SHeader1Activity.APP_PREFERENCES_IDCASE, "0");
        symp.date = mSettings.getString(SHeader1Activity.APP_PREFERENCES_DATECASE, "");
        symp.symp_id = SympId;
        // Each tap calls insert, which adds a new row rather than updating an existing one.
        FlowManager.getModelAdapter(cases_symp.class).insert(symp, FlowManager.getDatabase(db_rep_ru.class));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
