/*
 * Edits the current case. onCreate reads the case keys idCase and dateCase and the stored name
 * from rep_settings. getCaseText then loads the matching cases_text row off the main thread and
 * fills the interview and diagnosis fields. CaseText holds that row, or null when none arrived.
 * saveCase either updates that row or builds a new one from the case keys, saves it and closes the
 * screen; the name goes back to the preferences, not to the database.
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
 * The current case: its name (surnameCase) and, for idCase and dateCase, the interview and
 * diagnosis kept in cases_text. Save keeps them and closes the screen.
 */
public class CasesActivity extends AppCompatActivity {
    TextView CaseName;
    TextView Interview;
    TextView Diagnosis;
    Button SaveCase;
    SharedPreferences mSettings;
    String idCase;
    String dateCase;
    /**
     * The row loaded by getCaseText; it stays null until onNext delivers a non-null row, and that
     * decides whether saveCase builds a new one.
     */
    cases_text CaseText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cases);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mSettings = getSharedPreferences(SHeader1Activity.APP_PREFERENCES, Context.MODE_PRIVATE);
        // When no case is stored, the keys default to "0" and an empty date, and both the load and
        // any new row use these same values.
        idCase = mSettings.getString(SHeader1Activity.APP_PREFERENCES_IDCASE, "0");
        dateCase = mSettings.getString(SHeader1Activity.APP_PREFERENCES_DATECASE, "");
        setTitle(getString(R.string.action_cases) + " " + dateCase);

        CaseName = findViewById(R.id.caseName);
        Interview = findViewById(R.id.interview);
        Diagnosis = findViewById(R.id.diagnosis);
        SaveCase = findViewById(R.id.saveCase);
        // getDimension returns pixels, so the sizes are set with COMPLEX_UNIT_PX and are not
        // scaled a second time; the Button fits the TextView array because Button extends
        // TextView.
        float size = getResources().getDimension(mSettings.getString("XLTxtSize", "No").equals("Yes") ? R.dimen.xl_text_size_case : R.dimen.default_text_size);
        for (TextView view : new TextView[]{CaseName, Interview, Diagnosis, SaveCase}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        // Falls back to the no_name string when no name is stored.
        CaseName.setText(mSettings.getString(SHeader1Activity.APP_PREFERENCES_SURNAMECASE, getString(R.string.no_name)));
        SaveCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCase();
            }
        });
        // The query runs on the io scheduler and its result comes back on the main thread, because
        // onNext touches views.
        getCaseText();
    }

    void getCaseText() {
        cases_text.getCaseText(idCase, dateCase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<cases_text>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка CaseText=======", "Данные не получены");
                    }

                    @Override
                    public void onNext(cases_text text) {
                        // A null result leaves the fields empty and CaseText null, so a later save
                        // inserts a new row.
                        if (text != null) {
                            CaseText = text;
                            Interview.setText(text.interview);
                            Diagnosis.setText(text.diagnosis);
                        }
                    }
                });
    }

    /**
     * The first save inserts the row and SQLite gives it its _id; later saves replace that row.
     */
    void saveCase() {
        // The name is stored with apply before the row is built, so it is kept even though only
        // the interview and diagnosis go to the database.
        mSettings.edit().putString(SHeader1Activity.APP_PREFERENCES_SURNAMECASE, CaseName.getText().toString()).apply();
        // Null here also covers a tap before the load has finished; the new row then gets the case
        // keys read in onCreate.
        if (CaseText == null) {
            CaseText = new cases_text();
            CaseText.case_id = idCase;
            CaseText.date = dateCase;
        }
        CaseText.interview = Interview.getText().toString();
        CaseText.diagnosis = Diagnosis.getText().toString();
        // The save call runs on this thread and returns before finish closes the screen.
        FlowManager.getModelAdapter(cases_text.class).save(CaseText, FlowManager.getDatabase(db_rep_ru.class));
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as Back.
        onBackPressed();
        return true;
    }
}
