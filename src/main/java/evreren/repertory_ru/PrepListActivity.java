/*
 * Shows the symptom rubrics that list one remedy, filtered by three toggle buttons. The remedy
 * comes from the "remedyName" extra, or else from the last entry of the "remedyName+" array. Each
 * query runs on an RxJava io thread and is delivered on the main thread. getSympListWithMode
 * passes the rows to buildList, which fills the ListView and keeps parallel description and id
 * lists. A tap maps the row text back to its id and opens FullSimpActivity. The "XLTxtSize"
 * preference picks large or default text for views, list rows and the exit dialog.
 */
package evreren.repertory_ru;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrepListActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    public final static String
            APP_PREFERENCES_MODE_BR1 = "ModeBackRep1";

    public final static String
            APP_PREFERENCES_MODE_BR2 = "ModeBackRep2";

    public final static String
            APP_PREFERENCES_MODE_BR3 = "ModeBackRep3";

    /**
     * Key in the "rep_settings" preferences holding the subscription flag; onCreate reads it with
     * "No" as the default.
     */
    public final static String
            APP_PREFERENCES_SUBSCRIBED = "Subscribed";


    TextView RemedyName = null;
    TextView RemedyFullName;
    TextView Grade;

    /**
     * Toggles for the three modes; each checked toggle contributes its own digit to the mode
     * string sent to the query.
     */
    ToggleButton Button1, Button2, Button3;

    List<full_rep_ru> RemedySympList;

    String Subscribed;
    /**
     * Only the exact value "Yes" selects the XL dimensions and row layouts; any other value,
     * including the default "No", selects the defaults.
     */
    String XLTxtSize;

    Handler handler;
    SharedPreferences mSettings;
    AlertDialog.Builder builder;
    AlertDialog ad;
    Context contextList;

    ListView lvPrepSymp;
    TextView sympSearch;
    ArrayAdapter<String> adapter;
    String [] ArrSympList;


    String buttonMode;
    String remedyName;
    String remedyFullName;

    /**
     * Array extra; its last element is the remedy when the plain "remedyName" extra is absent.
     */
    String [] remedyNamePlus;

    String retId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prep_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        contextList = this;

        // Same preferences file that RemediesActivity reads, so both screens follow one text-size
        // setting.
        mSettings =getSharedPreferences("rep_settings", Context.MODE_PRIVATE);

        Subscribed = mSettings.getString(APP_PREFERENCES_SUBSCRIBED, "No");

        XLTxtSize = mSettings.getString("XLTxtSize", "No");

        this.setTitle(getString(R.string.title_bar_back_rep));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        contextList = this;

        if (getIntent().hasExtra("remedyName"))
        {
            remedyName = getIntent().getStringExtra("remedyName");
        }
        else
        {
            remedyName =null;
        }

        if (getIntent().hasExtra("remedyName+"))
        {
            remedyNamePlus = getIntent().getStringArrayExtra("remedyName+");
        }

        // Built once here and only shown later from the settings menu item.
        makeAlertDialog();

        RemedyName = findViewById(R.id.remedyName);
        RemedyFullName = findViewById(R.id.remedyFullName);
        Grade = findViewById(R.id.grade);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sympSearch = findViewById(R.id.sympSearch);
        sympSearch.clearFocus();


        if (XLTxtSize.equals("Yes")) {
            RemedyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            RemedyFullName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            Grade.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            sympSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
        }
        else {
            RemedyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            RemedyFullName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            Grade.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            sympSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
        }


        Button1 = findViewById(R.id.Button1);
        Button2 = findViewById(R.id.Button2);
        Button3 = findViewById(R.id.Button3);


        Button1.setOnCheckedChangeListener(this);
        Button2.setOnCheckedChangeListener(this);
        Button3.setOnCheckedChangeListener(this);

        lvPrepSymp = findViewById(R.id.lvPrepSymp);

        if (remedyName != null)
        {
            RemedyName.setText(remedyName);
        }
        else
        {
            // This fallback needs "remedyName+" to have been supplied with at least one element,
            // because remedyNamePlus is never set otherwise.
            remedyName = remedyNamePlus[remedyNamePlus.length - 1];
            RemedyName.setText(remedyName);
        }

        // The label now holds remedyName in both branches, so the full-name lookup uses the same
        // key as the symptom query.
        getFullRemedyName(RemedyName.getText().toString());

        handler = new Handler();
        // The first load always asks for mode "123", as if all three toggles were on, without
        // reading their actual state.
        getSympListWithMode("123",remedyName);


    }

    /**
     * Rebuilds the mode from all three toggles rather than only the one that changed. For example,
     * Button1 and Button3 checked give "1"+"0"+"3" = "103".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {

        String mode1 = "0";
        String mode2 = "0";
        String mode3 = "0";
        if (Button1.isChecked()){mode1= "1";}
        if (Button2.isChecked()){mode2= "2";}
        if (Button3.isChecked()){mode3= "3";}

        buttonMode = mode1+mode2+mode3;
        // With every toggle off ("000") no query runs and the list is simply cleared.
        if(!buttonMode.equals("000"))
        {
            getSympListWithMode(buttonMode, remedyName);
        }
        else {lvPrepSymp.setAdapter(null);}


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The dialog is shown before its text is resized, because the message view and buttons
        // exist only after show().
        if (id == R.id.action_settings)
        {
            ad.show();
            changeAlerDialogueTextSize(ad);
            return true;
        }

        // Tries the YouTube app scheme first and falls back to the web watch URL when no activity
        // handles the vnd.youtube intent.
        if (id == R.id.action_info){
            String idYouTube = getResources().getString(R.string.idYouTube_about);
            Intent iYou = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + idYouTube));
            Intent iYou1 = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + idYouTube));
            try {
                startActivity(iYou);
            } catch (ActivityNotFoundException ex) {
                startActivity(iYou1);
            }
            return true;
        }

        if (id == R.id.action_subscribe){

            Intent intent = new Intent(this, PopDonateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            return true;
        }

        if (id == R.id.action_cases){
            Intent intent = new Intent(this, CasesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ModeSave","0");
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_search){
            Intent intent = new Intent(this, SearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_rem){
            Intent intent = new Intent(this, RemediesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the exit-confirmation dialog. Only the positive button acts, by calling AppExit. The
     * negative button and a cancel just let the dialog close.
     */
    void makeAlertDialog() {
        builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.TitleD))
                .setMessage(getResources().getString(R.string.PromptD))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getResources().getString(R.string.ButtonOkD), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppExit();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.ButtonNoD), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
        ad = builder.create();
    }

    /**
     * Brings MainActivity to the front, clearing the activities above it in the task, and passes
     * "EXIT" = "exit" as an extra.
     */
    public void AppExit() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", "exit");
        startActivity(intent);
    }


    @Override
    public boolean onSupportNavigateUp()
    {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Loads the remedy's full name in the background and sets it on the main thread. A null result
     * blanks the label, while an error is only logged and leaves the label as it was.
     */
    void getFullRemedyName(String remedy){
        work_prep.getRemedyFullNameEn(remedy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка FullRemedyName==", "Данные не получены");
                    }

                    @Override
                    public void onNext(String fullrem) {
                        if (fullrem!=null)
                        {
                            RemedyFullName.setText(fullrem);
                        }
                        else
                        {
                            RemedyFullName.setText("");
                        }
                    }
                });
    }

    /**
     * Runs the symptom query for a remedy and mode string such as "103". Each emitted list goes to
     * buildList, and any error empties the ListView.
     */
    void getSympListWithMode(String mode, String remedy){
        full_rep_ru.getSympWithRemedy123(remedy, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<full_rep_ru>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка SympRemedy123==", "Данные не получены");
                        lvPrepSymp.setAdapter(null);

                    }

                    @Override
                    public void onNext(List<full_rep_ru> list) {
                        buildList(list);
                    }
                });

    }

    /**
     * Strips null rows before building the list, so getSympDescr never dereferences a null row.
     */
    public void buildList(List<full_rep_ru> list){
        list.removeAll(Collections.singleton(null));

        // Создаем lists для хранения id и Description Symptoms
        ArrayList<String> ArrDescrSymp = new ArrayList<String>();
        // Index i here always pairs with index i in ArrDescrSymp, which is how getSympId maps row
        // text back to an id.
        ArrayList<String> ArrIdSymp = new ArrayList<String>();

        if (list != null) {
            for (full_rep_ru rep : list) {
                String descr = getSympDescr(rep);

                ArrDescrSymp.add(descr);
                ArrIdSymp.add(String.valueOf(rep._id));
            }
        }

        // When no rows remain, nothing is replaced: the previous adapter and listeners stay on the
        // ListView.
        if (ArrDescrSymp.size() > 0)
        {
            String [] arrSymp = ArrDescrSymp.toArray(new String[0]);
            if (arrSymp.length > 0) {
                if (XLTxtSize.equals("Yes")) {
                    adapter = new ArrayAdapter<>(this, R.layout.item_listvew_xl, arrSymp);
                } else {
                    adapter = new ArrayAdapter<>(this, R.layout.item_listvew, arrSymp);
                }
                lvPrepSymp.setAdapter(adapter);
            }
            else{
                lvPrepSymp.setAdapter(null);
            }

            // поиск
            sympSearch.addTextChangedListener(new TextWatcher() {
                // при изменении текста выполняем фильтрацию
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter.getFilter().filter(s);
                }

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }
            });


            // При нажатии на элемент списка открывается FullSimpActivity с id выбранного симптома и препаратом
            lvPrepSymp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row is matched by its text, not its position, because filtering changes
                    // positions relative to ArrDescrSymp and ArrIdSymp.
                    String sympRet = (String) ((TextView)view).getText();
                    // Yields null when no description matches. When descriptions repeat, the id of
                    // the last equal entry is used.
                    String vSymp = getSympId(ArrDescrSymp, ArrIdSymp, sympRet);
                    String[] SympRet ={vSymp, remedyName};


                    Intent intent = new Intent (PrepListActivity.this, FullSimpActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("SympRet", SympRet);
                    startActivity(intent);
                }

            });
        }
    }

    /**
     * Joins section_main and sections 1 to 7 with ", ", skipping any section that is null or
     * exactly "...". Later sections are still added after a skipped one. For example, "Head",
     * "pain", "...", null, "left" gives "Head, pain, left". A null section_main becomes the text
     * "null".
     */
    static String getSympDescr(full_rep_ru rep) {
        String descr = rep.section_main
                        + ((rep.section1 != null && !rep.section1.equals("..."))?", "+rep.section1:"")
                        + ((rep.section2 != null && !rep.section2.equals("..."))?", "+rep.section2:"")
                        + ((rep.section3 != null && !rep.section3.equals("..."))?", "+rep.section3:"")
                        + ((rep.section4 != null && !rep.section4.equals("..."))?", "+rep.section4:"")
                        + ((rep.section5 != null && !rep.section5.equals("..."))?", "+rep.section5:"")
                        + ((rep.section6 != null && !rep.section6.equals("..."))?", "+rep.section6:"")
                        + ((rep.section7 != null && !rep.section7.equals("..."))?", "+rep.section7:"");
        return descr;
    }

    /**
     * Scans the whole list with 1000000 as the not-found marker, so the last equal entry wins. For
     * example, descriptions ["A","B","A"] with ids ["5","7","9"] and text "A" give index 2, which
     * returns "9".
     */
    private String getSympId(ArrayList<String> SubRub, ArrayList<String> ArrId, String subRubric){

        int index = 1000000;
        for (int i = 0; i < SubRub.size(); i++){
            if (SubRub.get(i).equals(subRubric)){index = i;}
        }
        if (index != 1000000){return ArrId.get(index);}
        return null;
    }

    /**
     * Must run after the dialog has been shown, since the message view and buttons are looked up
     * on the live dialog.
     */
    void changeAlerDialogueTextSize(AlertDialog alertD){

        TextView messageText = alertD.findViewById(android.R.id.message);
        Button btnCancel = alertD.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button btnOk = alertD.getButton(DialogInterface.BUTTON_POSITIVE);


        if (XLTxtSize.equals("Yes")) {
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));

        } else {
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
        }


    }

    /**
     * Starts a fresh instance of the given activity's class with an empty intent, so no extras
     * carry over, then finishes the current instance.
     */
    public static void restartActivity(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, activity.getClass());
        activity.startActivity(intent);
        activity.finish();
    }
}
