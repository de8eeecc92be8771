/*
 * Shows the first-level subheadings under a region and header passed in the launching intent, lets
 * the user filter them by typing, and sends a tapped subheading either to a deeper subheading
 * screen or straight to a single symptom view, depending on how many rows match. onCreate reads
 * the current case from the "rep_settings" preferences, sizes the text, reads the region and
 * header from the extras and starts getSHeaderList1, whose result reaches makeHeaderList on the
 * main thread. Each onResume recounts the case's symptoms through getCountSymp, and ChangeContSym
 * stores that count and updates the counter text and play icon. The menu opens other screens, an
 * exit dialog, or a dialog that deletes the case's symptoms for its stored date and resets that
 * date to today.
 */
package evreren.repertory_ru;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SHeader1Activity extends AppCompatActivity {
    /**
     * Preference keys shared with other screens; all of them live in the "rep_settings" file named
     * by APP_PREFERENCES.
     */
    public static final String APP_PREFERENCES_SUBSCRIBED = "Subscribed";
    public static final String APP_PREFERENCES = "rep_settings";
    public static final String APP_PREFERENCES_IDCASE = "idCase";
    public static final String APP_PREFERENCES_COUNTER = "counter";
    public static final String APP_PREFERENCES_ORDER = "OrderOfChapter";
    public static final String APP_PREFERENCES_SURNAMECASE = "surnameCase";
    public static final String APP_PREFERENCES_DATECASE = "dateCase";
    TextView TextHeaders;
    ListView lvHeader;
    TextView CaseName;
    TextView CaseDate;
    TextView CaseSymp;
    TextView hdr;
    TextView region;
    /**
     * Cached symptom count for the current case: it picks the play icon and decides whether the
     * delete menu item shows its dialog. ChangeContSym refreshes it after every recount.
     */
    Integer mCounter;
    SharedPreferences mSettings;
    RelativeLayout CaseLayout;
    String idCaseH1;
    ArrayAdapter<String> adapter;
    TextView SheaderSearch;
    Context context;
    /**
     * Shared builder: prepareTrankateDialogue and prepareAlertDialog each replace it, so only the
     * finished dialogs in ad and adTrunk matter afterwards.
     */
    AlertDialog.Builder builder;
    /**
     * Exit confirmation dialog, built once in onCreate and shown from the settings menu item.
     */
    AlertDialog ad;
    /**
     * Delete-symptoms confirmation dialog; its message is fixed with the case date as it was when
     * the dialog was built.
     */
    AlertDialog adTrunk;
    String surnameH1;
    Calendar calander;
    String dateH1;
    DateFormat df;
    String TodayDate;
    ImageView imageStart;
    String Ord;
    String Subscribed;
    /**
     * Index 0 holds the region and index 1 the header. When the screen is reached through
     * "ArrRet", index 2 also holds the subheading to scroll back to.
     */
    String [] ArrHdr;
    String XLTxtSize;
    /**
     * Subheading text to reselect when coming back from a deeper screen; it stays null when the
     * screen is opened through "ArrHdr".
     */
    String SHeader1Ret=null;
    /**
     * List position that matches SHeader1Ret; it stays null when there is nothing to reselect or
     * no match.
     */
    Integer ShdrPos=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheader1);
        // находим элемент
        Toolbar toolbar = findViewById(R.id.toolbar);
        // устанавливаем toolbar как ActionBar
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        //------------------------
        //       Считываем номер последнего Кейса
        //     и номер последней главы---------------------------
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        //       Берем последнее значение счетчика
        mCounter = mSettings.getInt(APP_PREFERENCES_COUNTER, 0);
        // Case id and date together select the case's symptom rows for counting and deleting; "0"
        // is the fallback when no case id has been saved.
        idCaseH1 = mSettings.getString(APP_PREFERENCES_IDCASE, "0");
        surnameH1 = mSettings.getString(APP_PREFERENCES_SURNAMECASE,getResources().getString(R.string.no_name));
        dateH1 = mSettings.getString(APP_PREFERENCES_DATECASE,"");
        Subscribed = mSettings.getString(APP_PREFERENCES_SUBSCRIBED,"No");
        // Only the exact string "Yes" turns on the large-text layout; the default "No" keeps base
        // sizes.
        XLTxtSize = mSettings.getString("XLTxtSize","No");
        // Sort key passed as the third argument to the subheading query; "A" is used when none is
        // stored.
        Ord = mSettings.getString(APP_PREFERENCES_ORDER,"A");
        //----------------------------------------------
        context = this;
        //        CaseName,CaseDate
        CaseName = findViewById(R.id.CaseName_h1);
        CaseDate = findViewById(R.id.CaseDate_h1);
        CaseSymp = findViewById(R.id.CaseSymp);

        CaseName.setText(surnameH1);
        CaseDate.setText(dateH1);
        CaseLayout = findViewById(R.id.CaseLayout_h1);
        // Tapping the case banner opens the case list with ModeSave "0", the same as the Cases
        // menu item.
        CaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent = new Intent(SHeader1Activity.this,CasesActivity.class);
//              Убираем все вышестоящие активити из стека, если они там были
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ModeSave","0");
            startActivity(intent);

            }
        });
        //---------------------
        region = findViewById(R.id.region_h1);
        hdr = findViewById(R.id.hdr_h1);
        SheaderSearch = findViewById(R.id.SheaderSearch_h1);
        if (SheaderSearch!=null) {
            SheaderSearch.clearFocus();
        }
        // Large mode uses one dimension for the navigation and search fields and another for the
        // case banner, so the two groups are scaled separately.
        if (XLTxtSize.equals("Yes")){
            region.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            hdr.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            SheaderSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            CaseName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            CaseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            CaseSymp.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));

        }else{
            region.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            hdr.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            SheaderSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            CaseName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            CaseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            CaseSymp.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
        }

       // Keeps the soft keyboard closed on entry even though the search field can take focus.
       getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // "ArrRet" is sent by screens returning here. Its third element, when present, is kept so
        // makeHeaderList can scroll back to that subheading.
        if (getIntent().hasExtra("ArrRet")) {
            ArrHdr = getIntent().getStringArrayExtra("ArrRet");
            if (ArrHdr!= null) {
                SHeader1Ret=ArrHdr[2];
                region.setText(ArrHdr[0]);
                region.setOnClickListener(viewClickListener);
                hdr.setText(ArrHdr[1]);
                hdr.setOnClickListener(viewClickListener);
                setTitle(ArrHdr[1]);

            }
        }
        // Read after "ArrRet", so if both extras are present the region and header shown come from
        // "ArrHdr", while SHeader1Ret stays from "ArrRet".
        if (getIntent().hasExtra("ArrHdr")) {
            ArrHdr = getIntent().getStringArrayExtra("ArrHdr");
            if (ArrHdr!= null) {
                region.setText(ArrHdr[0]);
                region.setOnClickListener(viewClickListener);
                hdr.setText(ArrHdr[1]);
                hdr.setOnClickListener(viewClickListener);
                setTitle(ArrHdr[1]);
            }
        }
//-----------------------------------------------------------------
        calander = Calendar.getInstance();
            // Today's date in the device's short date format, written as the new case date after a
            // delete.
            df = android.text.format.DateFormat.getDateFormat(context);
            TodayDate = df.format(calander.getTime());
//--------------------------------------------------------------
        imageStart = findViewById(R.id.imageStart);
        // Initial icon state comes from the stored counter; the recount started in onResume then
        // calls ChangeContSym to refresh it with live data.
        if (mCounter>0){
            if (XLTxtSize.equals("No")) {
                imageStart.setImageResource(android.R.drawable.ic_media_play);
            }
            if (XLTxtSize.equals("Yes")) {
                imageStart.setImageResource(R.mipmap.play);
            }
            imageStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SHeader1Activity.this, SympListActivity.class);
                    //              Убираем все вышестоящие активити из стека, если они там были
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        }else{
            imageStart.setImageResource(0);
        }
//---- Диалоги очистки симптомов и выхода -----------------------
        prepareTrankateDialogue();
        // Both dialogs are built here, after dateH1 has been read, because the delete dialog
        // embeds that date in its message.
        prepareAlertDialog(); // Alert Dialog
        // распределение пунктов заголовков по соответствующим секциям
        getSHeaderList1(ArrHdr[0], ArrHdr[1], Ord);


    } // onCreate end
//
//  Отображение релультатов поиска заголовков 1-го уровня
//
    void makeHeaderList(String[] LstR){
        // Scans the whole list without stopping, so when the returned subheading appears more than
        // once the last match wins. Example: list {"a","b","a"} with SHeader1Ret "a" gives ShdrPos
        // 2.
        if((SHeader1Ret!=null)&&(LstR!=null)) {
            for (int z=0;z<LstR.length;z++) {
                if (LstR[z].equals(SHeader1Ret)) ShdrPos=z;
            }
        }
        // The XL row layout is chosen in step with the large-text setting.
        lvHeader = findViewById(R.id.listHeader_h1);
        if (LstR!=null) {
            if (XLTxtSize.equals("Yes")) {
                adapter = new ArrayAdapter<>(this, R.layout.item_listvew_xl, LstR);
            } else {
                adapter = new ArrayAdapter<>(this, R.layout.item_listvew, LstR);
            }
        }
        //----- Filter list while typing in Edit Text --------------------------------------
        SheaderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvHeader.setAdapter(adapter);
        // слушатель выбора в списке
        lvHeader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // получаем нажатый элемент
                TextView textView = (TextView) view;
                // The query key is taken from the tapped row's text rather than from its position,
                // so it stays correct while the list is filtered.
                String selectedItem = textView.getText().toString();
                //Если нет вложения Section 3 или анавнивания, то открываем
                // окно с симптоматикой
                checkFullSymph(ArrHdr[0], ArrHdr[1], selectedItem);
            }

        });
        // Scrolls to the subheading this screen was returned to, using its index in the unfiltered
        // list.
        if (ShdrPos!=null) lvHeader.setSelection(ShdrPos);
    } // end makeHeaderList

    //---- Интерфейс Обработчика нажатия на Заголовки -------------------
    View.OnClickListener viewClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // здесь обрабатываются все нажатия
            if (view instanceof TextView) {
                // Kept in a field so the delayed Runnable can restore the same view's background.
                TextHeaders=(TextView)view;
                TextHeaders.setBackgroundResource(R.color.table_background);
                Handler handler = new Handler();
                // Gives tap feedback: the header is tinted at once and set back to white 200 ms
                // later on the main thread.
                handler.postDelayed(new Runnable() {
                    public void run() {

                        TextHeaders.setBackgroundResource(R.color.white);

                    }
                }, 200);
                switch (TextHeaders.getId()) {
                    // Going back to the header level sends region and header as "ArrRet", so the
                    // header screen receives the level it came from.
                    case R.id.hdr_h1:  // Button Заголовков

                        Intent intent1 = new Intent(SHeader1Activity.this, HeaderActivity.class);
                        String[] SH1 = new String[]{ArrHdr[0],ArrHdr[1]};
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("ArrRet", SH1 );
                        startActivity(intent1);

                        break;
                    // Going back to the main screen passes the region string under "ShdrPos".
                    case R.id.region_h1:  // Button main

                        Intent intent5 = new Intent(SHeader1Activity.this, MainActivity.class);
                        intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent5.putExtra("ShdrPos",ArrHdr[0] );
                        startActivity(intent5);

                        break;
                }
            }
       }
    };
// Создание AlertDialog
    void prepareAlertDialog() {
// Используем AlertDialog.Builder
        builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.TitleD))
                .setMessage(getResources().getString(R.string.PromptD))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getResources().getString(R.string.ButtonOkD),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AppExit();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.ButtonNoD), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                    }
                });
        ad = builder.create();
    }
//
    @Override
    protected void onResume() {
        super.onResume();
        getCountSymp(idCaseH1,dateH1);

    }
//    Из активити обрабатываем нажатие Back b установка Intent
    @Override
    public void onBackPressed() {
        // Back sets RESULT_CANCELED, finishes this screen and then opens the header screen with
        // "ArrRet" holding region and header, the same payload the header tap sends.
        super.onBackPressed();
        setResult(RESULT_CANCELED, new Intent());
        finish();
        String[] ArrHdrBack = new String[]{ArrHdr[0],ArrHdr[1]};

        Intent intent1 = new Intent(SHeader1Activity.this,HeaderActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.putExtra("ArrRet",ArrHdrBack);
        startActivity(intent1);

    }
//-----  Menu custom -----------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
//---- Menu Listener ---------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiedIfStatement
        if (id == R.id.action_settings) {
            // The text size can only be adjusted after show(), because the dialog's message and
            // buttons are not available before then.
            ad.show(); // Exit
            changeAlerDialogueTextSize(ad);
            return true;
        }
        // Tries the YouTube app's vnd.youtube scheme first and falls back to the web watch URL
        // only if no activity can handle it.
        if (id == R.id.action_info) {
            String VideoId = getResources().getString(R.string.idYouTube_about);
            Intent vnd = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + VideoId));
            Intent http = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + VideoId));
            try {
                startActivity(vnd);
            }catch (ActivityNotFoundException ex){
                startActivity(http);
            }


            return true;
        }
        if (id == R.id.action_subscribe) {
            Intent intent = new Intent(SHeader1Activity.this, PopDonateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_cases) {
            Intent intent = new Intent(SHeader1Activity.this, CasesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ModeSave","0");
            startActivity(intent);
        }
        if (id == R.id.action_search) {
            Intent intent = new Intent(SHeader1Activity.this, SearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
        // The delete dialog opens only when the cached count says the case has symptoms; with zero
        // the item does nothing.
        if (id == R.id.action_delete){
            if (mCounter>0) {
                adTrunk.show(); // Trunkate
                changeAlerDialogueTextSize(adTrunk);
            }
        }
        if (id == R.id.action_rem) {
            Intent intent = new Intent(SHeader1Activity.this, RemediesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    } // конец обработчика меню
    //    Из активити обрабатываем нажатие Restart
    @Override
    public void onRestart() {
        super.onRestart();
        this.finish();
        Intent myIntent = getIntent();
        startActivity(myIntent);
    }

    //------------------------------------------------------------------------------------
    // Use AlertDialog.Builder.
    void prepareTrankateDialogue() {
        // The date is fixed into the message when the dialog is built, so later changes to the
        // case date do not show here until the activity is recreated.
        String TextDate = getResources().getString(R.string.PromptTrank)+" on "+dateH1;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.TitleD))
                .setMessage(TextDate)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getResources().getString(R.string.ButtonOkD),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Deletes by case id and the case date read in onCreate; the
                                // delete then requests a fresh count for the same pair.
                                deleteAllSymptoms(idCaseH1, dateH1);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.ButtonNoD), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                    }
                });
        adTrunk = builder.create();
    }
    // Выход из приложения через MainActivity
    public void  AppExit(){
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", "exit");
        startActivity(intent);
    }
    /** Process a home button click in the action bar */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    //---------------------------------------------------------------------------
    private void deleteAllSymptoms(String CasesID, String DateCase) {

        delSympCaseIdDate(CasesID, DateCase);
        if (CaseDate!=null) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putString(APP_PREFERENCES_DATECASE, TodayDate);
            editor.apply();
            CaseDate.setText(TodayDate);
        }

    }
//
    private void getSHeaderList1(String  SectT1 , String SectT2,String Ob){

        full_rep_ru.getDistinctSHeader1(SectT1, SectT2, Ob)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<full_rep_ru>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка SHeaderList1===", "Данные не получены");
                    }

                    @Override
                    public void onNext(List<full_rep_ru> full_rep_rus) {

                        // Null rows are dropped before mapping, so each array slot comes from a
                        // real row.
                        full_rep_rus.removeAll(Collections.singleton(null));   //удаление null из списка
                        String[] LstR = listToArr(full_rep_rus);
                        makeHeaderList(LstR);

                    }



                });

    }
    //---------------------------------------------------------------------------
    private void delSympCaseIdDate(String  CasesID , String DateCase){
        // The deleted-row count is ignored; once done, the pair is recounted. Errors are only logged.
        cases_symp.delSympCaseIdDate(CasesID, DateCase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка delSympCasedate=", "Данные не получены");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Recounts with the same id and date that were deleted, which normally
                        // updates the counter to zero.
                        getCountSymp(CasesID, DateCase);
                    }



                });

    }
    //------------------------------------------------------------------------------
    void checkFullSymph(String qtxt1,String qtxt2,String qtxt3) {
        full_rep_ru.getSympFromSHeader1(qtxt1, qtxt2, qtxt3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<full_rep_ru>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка checkFullSH===", "Данные не получены");
                    }

                    @Override
                    public void onNext(List<full_rep_ru> full_rep_rus) {

                        NextDo(full_rep_rus,qtxt1,qtxt2,qtxt3);

                    }



                });

    }
    //----------------------------------------------------------------------
    private String[] listToArr(List<full_rep_ru> full_rep_rus) {
        // One string per row, taken from section2, in the order the query returned the rows.
        String[] LstDistR = new String[full_rep_rus.size()];
        for (int i =0 ; i < full_rep_rus.size(); i++  ) {             //Перевод Листа в Array
            LstDistR[i] = full_rep_rus.get(i).section2;
        }
        return LstDistR;
    }

    // ---------------------------------------------------------------------------
    // ---------------------------------------------------------------------------
    private void getCountSymp(String CasesID , String DateCase) {

        cases_symp.getSympCaseList(CasesID, DateCase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<cases_symp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Ошибка getCountSymp====", "Данные не получены");
                    }

                    @Override
                    public void onNext(List<cases_symp> cases_symps) {
                        ChangeContSym(cases_symps.size());

            }


        });
    }


    void ChangeContSym(Integer Cont){

        // Persists the count so other screens and the next onCreate see it, then reads it back so
        // mCounter matches what was stored.
        SharedPreferences.Editor editor =mSettings.edit();
        editor.putInt(APP_PREFERENCES_COUNTER,Cont);
        editor.apply();
        mCounter = mSettings.getInt(APP_PREFERENCES_COUNTER,0);
        // Example: Cont 3 stores 3, fills the counter text with "3" and shows the play icon; Cont
        // 0 clears the icon.
        CaseSymp.setText(getString(R.string.ShowSimButtonTextS,String.valueOf(mCounter)));
        if (mCounter>0){
            // Only "No" or "Yes" pick an icon; the small system icon matches the normal text mode.
            if (XLTxtSize.equals("No")) {
                imageStart.setImageResource(android.R.drawable.ic_media_play);
            }
            if (XLTxtSize.equals("Yes")) {
                imageStart.setImageResource(R.mipmap.play);
            }
            // Re-attached on each update so the icon opens the symptom list whenever the count is
            // positive.
            imageStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SHeader1Activity.this, SympListActivity.class);
                    //              Убираем все вышестоящие активити из стека, если они там были
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        }else{
            imageStart.setImageResource(0);
        }

    }
    //----------------------------------------------------------------------------------
    void NextDo(List<full_rep_ru> full_rep_rus,String SH1,String SH2,String SH3){
        String[] ArrllHdr;
        // More than one row means there is a deeper subheading level, so SHeader2Activity gets all
        // three strings under "ArrHdr". Example: 4 rows open SHeader2Activity.
        if (full_rep_rus.size()>1){
            ArrllHdr = new String[]{SH1, SH2, SH3};
            Intent intent = new Intent(SHeader1Activity.this, SHeader2Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ArrHdr", ArrllHdr);
            startActivity(intent);

        }
        // Exactly one row opens the full symptom view with a one-element array holding that row's
        // _id as a string. With zero rows no screen is opened.
        if(full_rep_rus.size()==1) {
            ArrllHdr = new String[]{String.valueOf(full_rep_rus.get(0)._id)};
            Intent intent = new Intent(SHeader1Activity.this, FullSimpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SympID", ArrllHdr);
            startActivity(intent);

        }
    }

//--------------------------------------------------------------------------
void changeAlerDialogueTextSize(AlertDialog mAd){
    // Looks up the message view and the two buttons; the caller shows the dialog first so these
    // views are available.
    TextView textView = mAd.findViewById(android.R.id.message);
    Button NObutton = mAd.getButton(DialogInterface.BUTTON_NEGATIVE);
    Button OKbutton = mAd.getButton(DialogInterface.BUTTON_POSITIVE);
    // Large mode uses the case-banner dimension so dialog text matches the banner; otherwise the
    // default size is used.
    if (XLTxtSize.equals("Yes")){
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
        OKbutton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
        NObutton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
    }else{
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
        NObutton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
        OKbutton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
    }
}

}
