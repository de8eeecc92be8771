/*
 * Lists every remedy as "short name - full name" in a filterable ListView and opens
 * PrepListActivity for the tapped remedy. The list is loaded with an RxJava query on the io
 * thread, and buildRemadiesList runs on the main thread. A search field filters rows as the user
 * types. A tap passes the text before the first space as the "remedyName" extra.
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

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemediesActivity extends AppCompatActivity {



    /**
     * Rows accumulate here across emissions and the list is never cleared, so a second onNext
     * would append after the first batch.
     */
    ArrayList<String> ListRemedies = new ArrayList<>();
    ListView lvRem;
    SharedPreferences mSettings;
    TextView remedySearch;
    ArrayAdapter<String> adapter;
    String XLTxtSize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mSettings =getSharedPreferences("rep_settings", Context.MODE_PRIVATE);


        // The preference is read before super.onCreate, which works because only the Context is
        // needed to open the preferences.
        XLTxtSize = mSettings.getString("XLTxtSize", "No");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remedies);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        remedySearch = findViewById(R.id.headerSearch_r);
        if (XLTxtSize.equals("Yes")) {
            // Uses xl_text_size here, not the xl_text_size_case dimension that PrepListActivity
            // applies.
            remedySearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
        }
        else {
            remedySearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
        }
        remedySearch.clearFocus();

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        getAllRemedies();
    }


    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * Fetches all remedies in the background and hands them to buildRemadiesList on the main
     * thread. An error is only logged, so the list view stays as the layout left it.
     */
    void getAllRemedies(){
        work_prep.getAllRemedies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<work_prep>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка getAllRemedies==", "Данные не получены");
                    }

                    @Override
                    public void onNext(List<work_prep> workPreps) {
                        buildRemadiesList(workPreps);
                    }
                });
    }

    /**
     * A null or empty result leaves the list view untouched, with no adapter, no watcher and no
     * click listener.
     */
    private void buildRemadiesList(List<work_prep> preparats){
        if (preparats != null)
        {
            if (preparats.size() > 0)
            {
                for (work_prep remedy : preparats) {
                    String shortName = remedy.short_name;
                    String fullNameEN = remedy.full_en;


                    // A row reads "short - full"; a null full_en becomes the text "null".
                    ListRemedies.add(shortName + " - " + fullNameEN);
                }
                if (XLTxtSize.equals("Yes")) {
                    adapter = new ArrayAdapter<>(this, R.layout.item_listvew_xl, (ListRemedies != null) ? ListRemedies.toArray(new String[0]) : new String[0]);
                } else {
                    adapter = new ArrayAdapter<>(this, R.layout.item_listvew, (ListRemedies != null) ? ListRemedies.toArray(new String[0]) : new String[0]);
                }


                    // The list view is looked up only here. The null checks skip setup if the
                    // layout has no such view.
                    lvRem = findViewById(R.id.listRemedies);
                if (lvRem != null)
                {
                    lvRem.setVisibility(View.VISIBLE);
                }
                    if (lvRem != null){

                        // поиск

                        remedySearch.addTextChangedListener(new TextWatcher() {
                            // при изменении текста выполняем фильтрацию
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Filtering goes through the ArrayAdapter's own filter, so the
                                // visible rows are a subset of ListRemedies.
                                adapter.getFilter().filter(s);
                            }

                            public void afterTextChanged(Editable s) {

                            }

                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {

                            }
                        });

                        lvRem.setAdapter(adapter);
                    }

                    if (lvRem != null){
                        lvRem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                TextView lView = (TextView)view;
                                // The remedy key is the text before the first space, so "Abc -
                                // Full name" yields "Abc". The " - " separator guarantees a space,
                                // but a short name that contains a space is cut at it.
                                String remedyName = lView.getText().toString().substring(0, lView.getText().toString().indexOf(" "));
                                Intent intent = new Intent (RemediesActivity.this, PrepListActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // PrepListActivity reads this extra as its remedy and uses it to
                                // load the symptoms and the full name.
                                intent.putExtra("remedyName", remedyName);
                                startActivity(intent);
                            }
                        });
                    }
            }
        }
    }
}
