/*
 * Shows one screen of a heading browser that is reached through a path of seven heading strings.
 * It lays those headings out as tappable breadcrumbs and loads the distinct next-level headings
 * under that path into a list, off the main thread. Picking a list entry looks up the symptoms
 * that match the full eight-part path, and opens the symptom screen when exactly one matches. The
 * case name, case date and symptom count come from the shared "rep_settings" preferences, and the
 * count is recounted on every resume and written back there. Each database call runs on the RxJava
 * io scheduler and delivers its result on the main thread, so the view updates in the callbacks
 * run on the UI thread.
 */
package evreren.repertory_ru;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Navigation between levels passes heading paths as String arrays under the "ArrHdr" and "ArrRet"
 * extras, always with FLAG_ACTIVITY_CLEAR_TOP.
 */
public class SHeader6Activity extends AppCompatActivity {

    Context context;

    TextView region;
    TextView hdr;
    TextView shdr1;
    TextView shdr2;
    TextView shdr3;
    TextView shdr4;
    TextView shdr5;
    TextView TextHeaders;
    TextView CaseName;
    TextView CaseDate;
    TextView CaseSymp;
    ListView lvHeader;
    /**
     * Case date read once in onCreate and used for counting and deleting; deleteAllSymptoms
     * changes only the stored preference and the label, not this field.
     */
    String dateH6;
    String TodayDate;
    /**
     * Holds "Yes" or "No" (default "No"); only "Yes" selects the XL sizes, while the play icon
     * code tests each value separately, so any other value leaves that icon as it was.
     */
    String XLTxtSize;
    String Subscribed;
    /**
     * Ordering key passed unchanged to getDistinctSHeader6, default "A".
     */
    String Ord;
    String PositionRet = null;
    /**
     * Heading to reselect when another screen sends this one back with ArrRet; taken from
     * ArrRet[7].
     */
    String SHeader6Ret = null;
    /**
     * Index of SHeader6Ret in the loaded list, or null when it is not found.
     */
    Integer ShdrPos = null;
    AlertDialog ad;
    AlertDialog adTrunk;
    DateFormat df;
    Calendar calander;
    AlertDialog.Builder builder;
    public static final String APP_PREFERENCES = "rep_settings"; // Имя файла настроек
    public static final String APP_PREFERENCES_COUNTER = "counter"; // Ключ в файле настроек
    public static final String APP_PREFERENCES_IDCASE = "idCase"; // Ключ в файле настроек
    public static final String APP_PREFERENCES_SURNAMECASE = "surnameCase"; // Ключ в файле настроек
    public static final String APP_PREFERENCES_DATECASE = "dateCase"; // Ключ в файле настроек
    public static final String APP_PREFERENCES_SUBSCRIBED = "Subscribed"; // Ключ в файле настроек
    public static final String APP_PREFERENCES_ORDER = "OrderOfChapter"; // Ключ в файле настроек
    String idCaseH6, surnameH6;
    /**
     * Cached symptom count; it decides whether the play icon appears and whether the delete menu
     * action shows its dialog.
     */
    Integer mCounter;
    SharedPreferences mSettings;
    /**
     * Indexes 0 to 6 hold the region, the header and five subheadings; the code reads these
     * indexes without length checks, so a shorter array throws.
     */
    String[] ArrHdr;
    ImageView imageStart;
    RelativeLayout CaseLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheader6);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // получаем ActionBar приложения
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // отображаем кнопку в ActionBar
            actionBar.setDisplayHomeAsUpEnabled(true);
            // отображаем иконку кнопки
            actionBar.setDisplayShowHomeEnabled(true);
        }
        context = this;

        // вводим текущюю дату
        calander = Calendar.getInstance();
        // Formats the date with the device's locale-dependent short format, so the value saved
        // after a delete matches how dates are shown elsewhere on the device.
        df = android.text.format.DateFormat.getDateFormat(context);
        TodayDate = df.format(calander.getTime());

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        mCounter = mSettings.getInt(APP_PREFERENCES_COUNTER, 0);
        idCaseH6 = mSettings.getString(APP_PREFERENCES_IDCASE, "0");
        // Falls back to a localized placeholder name when no case has been stored yet.
        surnameH6 = mSettings.getString(APP_PREFERENCES_SURNAMECASE, getResources().getString(R.string.no_name));
        dateH6 = mSettings.getString(APP_PREFERENCES_DATECASE, "");
        Subscribed = mSettings.getString(APP_PREFERENCES_SUBSCRIBED, "No");
        XLTxtSize = mSettings.getString("XLTxtSize", "No");
        Ord = mSettings.getString(APP_PREFERENCES_ORDER, "A");

        CaseName = findViewById(R.id.CaseName_h6);
        CaseDate = findViewById(R.id.CaseDate_h6);
        CaseSymp = findViewById(R.id.CaseSymp);

        CaseName.setText(surnameH6);
        CaseDate.setText(dateH6);

        region = findViewById(R.id.region_h6);
        hdr = findViewById(R.id.hdr_h6);
        shdr1 = findViewById(R.id.shdr1_h6);
        shdr2 = findViewById(R.id.shdr2_h6);
        shdr3 = findViewById(R.id.shdr3_h6);
        shdr4 = findViewById(R.id.shdr4_h6);
        shdr5 = findViewById(R.id.shdr5_h6);

        // getDimension returns pixels that are already scaled for the screen density, which is why
        // every size is set with COMPLEX_UNIT_PX; using SP units here would scale the text twice.
        if (XLTxtSize.equals("Yes")) {
            region.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            hdr.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            shdr1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            shdr2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            shdr3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            shdr4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            shdr5.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size));
            CaseName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            CaseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            CaseSymp.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
        } else {
            region.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            hdr.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            shdr1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            shdr2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            shdr3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            shdr4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            shdr5.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.base_text_size));
            CaseName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            CaseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            CaseSymp.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
        }

        CaseLayout = findViewById(R.id.CaseLayout_h6);
        // Tapping the case block opens the case list with ModeSave "0".
        CaseLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SHeader6Activity.this, CasesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ModeSave", "0");
                startActivity(intent);
            }
        });

        // Can leave ArrHdr null when only "ArrRet" is present; the ArrRet branch below fills it in
        // that case.
        if (getIntent().getExtras() != null) {
            ArrHdr = getIntent().getStringArrayExtra("ArrHdr");
        }

        imageStart = findViewById(R.id.imageStart);
        // Sets the starting play icon from the stored count; ChangeContSym sets it again once
        // getCountSymp finishes in onResume.
        if (mCounter > 0) {
            if (XLTxtSize.equals("No")) imageStart.setImageResource(android.R.drawable.ic_media_play);
            if (XLTxtSize.equals("Yes")) imageStart.setImageResource(R.mipmap.play);

            imageStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SHeader6Activity.this, SympListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        } else {
            // Resource id 0 clears the image.
            imageStart.setImageResource(0);
        }
        // Both dialogs are built here, after the preferences are read, because the adTrunk message
        // includes dateH6, which must already be loaded.
        prepareAdTrank();
        prepareAlertDialogue();


        // ArrRet comes from a deeper screen going back and must have at least eight entries, since
        // index 7 is the heading to reselect in the list.
        if (getIntent().hasExtra("ArrRet")) {
            ArrHdr = getIntent().getStringArrayExtra("ArrRet");
            if (ArrHdr != null) {
                SHeader6Ret = ArrHdr[7];
                region.setText(ArrHdr[0]);
                region.setOnClickListener(viewClickListener);

                hdr.setText(ArrHdr[1]);
                hdr.setOnClickListener(viewClickListener);

                shdr1.setText(ArrHdr[2]);
                shdr1.setOnClickListener(viewClickListener);

                shdr2.setText(ArrHdr[3]);
                shdr2.setOnClickListener(viewClickListener);

                shdr3.setText(ArrHdr[4]);
                shdr3.setOnClickListener(viewClickListener);

                shdr4.setText(ArrHdr[5]);
                shdr4.setOnClickListener(viewClickListener);

                shdr5.setText(ArrHdr[6]);
                shdr5.setOnClickListener(viewClickListener);
                this.setTitle(ArrHdr[6]);

            }
        }
        // Checked after ArrRet, so when both extras are present ArrHdr supplies the path, while
        // SHeader6Ret keeps the value taken from ArrRet.
        if (getIntent().hasExtra("ArrHdr")) {
            ArrHdr = getIntent().getStringArrayExtra("ArrHdr");
            if (ArrHdr != null) {
                region.setText(ArrHdr[0]);
                region.setOnClickListener(viewClickListener);

                hdr.setText(ArrHdr[1]);
                hdr.setOnClickListener(viewClickListener);

                shdr1.setText(ArrHdr[2]);
                shdr1.setOnClickListener(viewClickListener);

                shdr2.setText(ArrHdr[3]);
                shdr2.setOnClickListener(viewClickListener);

                shdr3.setText(ArrHdr[4]);
                shdr3.setOnClickListener(viewClickListener);

                shdr4.setText(ArrHdr[5]);
                shdr4.setOnClickListener(viewClickListener);

                shdr5.setText(ArrHdr[6]);
                this.setTitle(ArrHdr[6]);

            }
        }


        // Loads the list only when a path arrived; without one the list stays empty.
        if (ArrHdr != null) {
            getSHeaderList6(ArrHdr[0], ArrHdr[1], ArrHdr[2], ArrHdr[3], ArrHdr[4], ArrHdr[5], ArrHdr[6], Ord);

        }


    }

    /**
     * Fills the list with the next-level headings and works out which row to scroll to when this
     * screen is reached on the way back.
     */
    void makeHeaderList(String[] arrHead) {

        if (SHeader6Ret != null && arrHead != null) {
            // The loop does not stop at the first match, so the last equal entry wins: for
            // ["a","b","a"] with SHeader6Ret "a", ShdrPos ends up 2.
            for (int i = 0; i < arrHead.length; i++) {
                if (arrHead[i].equals(SHeader6Ret)) ShdrPos = i;
            }
        }

        lvHeader = findViewById(R.id.listHeader_h6);
        ArrayAdapter<String> adapter = null;
        // A null array leaves the adapter null, and setAdapter(null) shows an empty list.
        if (arrHead != null) {
            if (XLTxtSize.equals("Yes")) adapter = new ArrayAdapter<>(this, R.layout.item_listvew_xl, arrHead);
            else adapter = new ArrayAdapter<>(this, R.layout.item_listvew, arrHead);
        }
        lvHeader.setAdapter(adapter);
        lvHeader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The cast holds because an ArrayAdapter built with only a layout resource needs
                // that layout's root to be a TextView.
                TextView textView = (TextView) view;
                String selectedItem = textView.getText().toString();
                // Uses the ArrHdr field for the first seven parts and the tapped text as the
                // eighth.
                checkFullSymph(ArrHdr[0], ArrHdr[1], ArrHdr[2], ArrHdr[3], ArrHdr[4], ArrHdr[5], ArrHdr[6], selectedItem);
            }
        });
        if (ShdrPos != null) {
            // Scrolls to the heading that was open before, so the user lands back where they left
            // off.
            lvHeader.setSelection(ShdrPos);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounting on every resume makes changes made on other screens, such as added or removed
        // symptoms, show up in the label and icon.
        getCountSymp(idCaseH6, dateH6);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; the code after it then opens the
        // previous level explicitly instead of relying on the back stack.
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        intent.putExtra("ShdrPos", PositionRet);
        finish();
        // Sends the full seven-entry path back; index 6, this screen's own heading, plays the role
        // that index 7 plays when this activity reads ArrRet.
        String[] ArrRet = new String[7];
        ArrRet[0] = ArrHdr[0];
        ArrRet[1] = ArrHdr[1];
        ArrRet[2] = ArrHdr[2];
        ArrRet[3] = ArrHdr[3];
        ArrRet[4] = ArrHdr[4];
        ArrRet[5] = ArrHdr[5];
        ArrRet[6] = ArrHdr[6];

        Intent intent2 = new Intent(SHeader6Activity.this, SHeader5Activity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.putExtra("ArrRet", ArrRet);
        startActivity(intent2);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // получим идентификатор выбранного пункта меню
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            // The dialog must be shown before resizing, because an AlertDialog creates its buttons
            // and message view only when shown; before that getButton returns null.
            ad.show();
            changeAlerDialogueTextSize(ad);
        } else if (id == R.id.action_info) {

            String idYouTube = this.getResources().getString(R.string.idYouTube_about);

            // Tries the YouTube app URI scheme first, then falls back to a browser URL when no app
            // can handle it.
            Intent youtubeAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + idYouTube));
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + idYouTube));

            try {
                startActivity(youtubeAppIntent);
            } catch (ActivityNotFoundException ex) {
                startActivity(browserIntent);
            }
        } else if (id == R.id.action_subscribe) {
            Intent intent = new Intent(SHeader6Activity.this, PopDonateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.action_cases) {
            Intent intent = new Intent(SHeader6Activity.this, CasesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ModeSave", "0");
            startActivity(intent);

        } else if (id == R.id.action_search) {
            Intent intent = new Intent(SHeader6Activity.this, SearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.action_delete) {
            // The clear dialog opens only when the current case date has symptoms.
            if (mCounter > 0) {
                adTrunk.show();
                changeAlerDialogueTextSize(adTrunk);
            }
        } else if (id == R.id.action_rem) {
            Intent intent = new Intent(SHeader6Activity.this, RemediesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else return super.onOptionsItemSelected(item);
        return true;
    }


    @Override
    public void onRestart() {
        // Finishing and restarting with the same intent reruns onCreate, so preferences such as
        // text size and case are read again and the same path, still held in the intent's extras,
        // is reloaded.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    /**
     * Breadcrumb handler: flashes the tapped heading, then opens the level it stands for with the
     * part of the path that leads to it.
     */
    View.OnClickListener viewClickListener = new
            View.OnClickListener() {
                public void onClick(View v) {
                    // проверяем нажатие
                    if (v instanceof TextView) {
                        TextHeaders = (TextView) v;
                        TextHeaders.setBackgroundResource(R.color.table_background);
                        // создание Handler
                        Handler handler = new Handler();
                        String[] ArrRet;

                        // вызов задержки с выполнением необходимого действия
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // изменить цвет нажатой кнопки
                                TextHeaders.setBackgroundResource(R.color.white);

                            }
                        }, 200);
                        // Each subheading sends the path up to and including itself: tapping shdr3
                        // sends ArrHdr[0..4], five entries, to SHeader3Activity, while region
                        // sends only ArrHdr[0] as the "ShdrPos" string.
                        switch (TextHeaders.getId()) {
                            case R.id.region_h6:
                                Intent intent = new Intent(SHeader6Activity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("ShdrPos", ArrHdr[0]);
                                startActivity(intent);
                                break;
                            case R.id.hdr_h6:
                                ArrRet = new String[2];
                                ArrRet[0] = ArrHdr[0];
                                ArrRet[1] = ArrHdr[1];
                                intent = new Intent(SHeader6Activity.this, HeaderActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("ArrRet", ArrRet);
                                startActivity(intent);
                                break;
                            case R.id.shdr1_h6:
                                ArrRet = new String[3];
                                ArrRet[0] = ArrHdr[0];
                                ArrRet[1] = ArrHdr[1];
                                ArrRet[2] = ArrHdr[2];
                                intent = new Intent(SHeader6Activity.this, SHeader1Activity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("ArrRet", ArrRet);
                                startActivity(intent);
                                break;
                            case R.id.shdr2_h6:
                                ArrRet = new String[4];
                                ArrRet[0] = ArrHdr[0];
                                ArrRet[1] = ArrHdr[1];
                                ArrRet[2] = ArrHdr[2];
                                ArrRet[3] = ArrHdr[3];
                                intent = new Intent(SHeader6Activity.this, SHeader2Activity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("ArrRet", ArrRet);
                                startActivity(intent);
                                break;
                            case R.id.shdr3_h6:
                                ArrRet = new String[5];
                                ArrRet[0] = ArrHdr[0];
                                ArrRet[1] = ArrHdr[1];
                                ArrRet[2] = ArrHdr[2];
                                ArrRet[3] = ArrHdr[3];
                                ArrRet[4] = ArrHdr[4];
                                intent = new Intent(SHeader6Activity.this, SHeader3Activity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("ArrRet", ArrRet);
                                startActivity(intent);
                                break;
                            case R.id.shdr4_h6:
                                ArrRet = new String[6];
                                ArrRet[0] = ArrHdr[0];
                                ArrRet[1] = ArrHdr[1];
                                ArrRet[2] = ArrHdr[2];
                                ArrRet[3] = ArrHdr[3];
                                ArrRet[4] = ArrHdr[4];
                                ArrRet[5] = ArrHdr[5];
                                intent = new Intent(SHeader6Activity.this, SHeader4Activity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("ArrRet", ArrRet);
                                startActivity(intent);
                                break;
                            case R.id.shdr5_h6:
                                ArrRet = new String[7];
                                ArrRet[0] = ArrHdr[0];
                                ArrRet[1] = ArrHdr[1];
                                ArrRet[2] = ArrHdr[2];
                                ArrRet[3] = ArrHdr[3];
                                ArrRet[4] = ArrHdr[4];
                                ArrRet[5] = ArrHdr[5];
                                ArrRet[6] = ArrHdr[6];
                                intent = new Intent(SHeader6Activity.this, SHeader5Activity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("ArrRet", ArrRet);
                                startActivity(intent);
                                break;

                        }
                    }
                }
            };

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow does the same as back, including reopening the previous level with
        // ArrRet.
        onBackPressed();
        return true;
    }

    /**
     * Starts the delete asynchronously; the stored case date and its label switch to today right
     * away, before the delete finishes.
     */
    private void deleteAllSymptoms(String casesID, String dateR) {
        delSympCaseIdDate(casesID, dateR);
        // поменять дату в настройках
        if (CaseDate != null) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putString(APP_PREFERENCES_DATECASE, TodayDate);
            editor.apply();
            CaseDate.setText(TodayDate);
        }

    }

    /**
     * Queries the distinct next-level headings under the seven-part path in the chosen order and
     * builds the list from them.
     */
    private void getSHeaderList6(String section_main, String section1, String section2, String section3, String section4, String section5, String section6, String Ord) {
        full_rep_ru.getDistinctSHeader6(section_main, section1, section2, section3, section4, section5, section6, Ord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<full_rep_ru>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the list is left unset.
                        Log.e("Ошибка SHeaderList1===", "Данные не получены");
                    }

                    @Override
                    public void onNext(List<full_rep_ru> full_rep_rus) {
                        // Null rows are removed first because listToArr reads a field from each
                        // row.
                        full_rep_rus.removeAll(Collections.singleton(null));
                        // Rows whose section7 values are "x" and "y" give ["x","y"], in the order
                        // the query returned them.
                        String[] SHeader6List = listToArr(full_rep_rus);
                        makeHeaderList(SHeader6List);
                    }
                });

    }

    /**
     * Deletes the case's symptoms for the given date, then recounts with the same id and date so
     * the counter reflects what is left.
     */
    private void delSympCaseIdDate(String CasesID, String DateCase) {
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
                        getCountSymp(CasesID, DateCase);
                    }
                });
    }

    /**
     * The parameters are final so the anonymous observer can pass them on to NextDo.
     */
    void checkFullSymph(final String section_main, final String section1, final String section2, final String section3, final String section4, final String section5, final String section6, final String section7) {
        full_rep_ru.getSympFromSHeader6(section_main, section1, section2, section3, section4, section5, section6, section7)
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
                        NextDo(full_rep_rus, section_main, section1, section2, section3, section4, section5, section6, section7);
                    }
                });
    }

    /**
     * Maps each row to its section7 value, keeping list order; the array length equals the list
     * size, so an empty list gives an empty array.
     */
    private String[] listToArr(List<full_rep_ru> list) {
        String[] Arr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Arr[i] = list.get(i).section7;
        }
        return Arr;
    }

    /**
     * The symptom count is the size of the returned list for that case and date.
     */
    private void getCountSymp(String CasesID, String DateCase) {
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


    /**
     * Saves the count, refreshes the label and shows or hides the play icon; this runs on the main
     * thread from the Rx callbacks.
     */
    void ChangeContSym(Integer size) {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(APP_PREFERENCES_COUNTER, size);
        editor.apply();
        // apply updates the in-memory preferences at once, so this read already returns size even
        // though the disk write is still pending.
        mCounter = mSettings.getInt(APP_PREFERENCES_COUNTER, 0);

        // A size of 3, for example, fills the string resource's placeholder with "3".
        CaseSymp.setText(getString(R.string.ShowSimButtonTextS, String.valueOf(mCounter)));

        if (mCounter > 0) {
            if (XLTxtSize.equals("No")) imageStart.setImageResource(android.R.drawable.ic_media_play);
            if (XLTxtSize.equals("Yes")) imageStart.setImageResource(R.mipmap.play);

            imageStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SHeader6Activity.this, SympListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        } else {
            imageStart.setImageResource(0);
        }
    }

    /**
     * Acts only when exactly one symptom matches; with zero or several matches nothing happens.
     */
    void NextDo(List<full_rep_ru> Symptoms, final String section_main, final String section1, final String section2, final String section3, final String section4, final String section5, final String section6, final String section7) {
        // единственный симптом открывается сразу
        if (Symptoms.size() == 1) {

            // The id is sent as a one-element String array under "SympID".
            String[] SympID = new String[1];
            SympID[0] = String.valueOf(Symptoms.get(0)._id);
            Intent intent = new Intent(SHeader6Activity.this, FullSimpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SympID", SympID);
            startActivity(intent);
        }
    }

    /**
     * Builds the exit confirmation shown from the settings menu item; only the positive button
     * acts.
     */
    void prepareAlertDialogue() {
        // The builder field is shared with prepareAdTrank; each create() call produces its dialog
        // before the next method rebuilds the builder.
        builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.TitleD))
                .setMessage(getResources().getString(R.string.PromptD))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getResources().getString(R.string.ButtonOkD),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AppExit();
                            }

                        })
                .setNegativeButton(getResources().getString(R.string.ButtonNoD),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {

                    }
                });

        // создаем AlertDialog
        ad = builder.create();
    }

    void prepareAdTrank() {

        builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.TitleD))
                .setMessage(getResources().getString(R.string.PromptTrank) + " on " + dateH6)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getResources().getString(R.string.ButtonOkD),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The recount is started once the delete is done and uses the
                                // original dateH6, not the new date set in deleteAllSymptoms.
                                deleteAllSymptoms(idCaseH6, dateH6);

                            }
                        })
                .setNegativeButton(getResources().getString(R.string.ButtonNoD),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {
                    }
                });

        // создаем AlertDialog
        adTrunk = builder.create();
    }

    /**
     * Opens MainActivity with an "EXIT" extra; FLAG_ACTIVITY_CLEAR_TOP removes the activities
     * above an existing MainActivity in the task.
     */
    public void AppExit() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", "exit");
        startActivity(intent);
    }

    /**
     * Must be called after show(), when the message view and buttons exist; the parameter hides
     * the ad field, so it resizes whichever dialog is passed in.
     */
    void changeAlerDialogueTextSize(AlertDialog ad) {
        TextView messageHeader;
        Button bn;
        Button bt;
        bn = ad.getButton(Dialog.BUTTON_NEGATIVE);
        bt = ad.getButton(Dialog.BUTTON_POSITIVE);
        messageHeader = ad.findViewById(android.R.id.message);
        if (XLTxtSize.equals("Yes")) {
            messageHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
            bn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.xl_text_size_case));
        } else {
            messageHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            bn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
        }

    }
}
