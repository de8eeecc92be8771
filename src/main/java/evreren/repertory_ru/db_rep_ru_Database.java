package evreren.repertory_ru;

import android.content.Context;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.FlowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The database that db_rep_ru declares: its file, its four tables, and the data loaded from the
 * assets full_rep_ru.txt and work_prep.txt when the file is first created.
 */
public final class db_rep_ru_Database extends db_rep_ru {

    public db_rep_ru_Database() {
        addModelAdapter(new full_rep_ru_Table(this));
        addModelAdapter(new cases_text_Table(this));
        addModelAdapter(new work_prep_Table(this));
        addModelAdapter(new cases_symp_Table(this));
    }

    @Override
    public String getDatabaseName() {
        return "db_rep_ru";
    }

    @Override
    public int getDatabaseVersion() {
        return 1;
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return db_rep_ru.class;
    }

    /**
     * Each line of full_rep_ru.txt is one symptom in insertSymp's field order, and each line of
     * work_prep.txt one remedy, "short name|full name"; fields are separated by '|'.
     */
    @Override
    protected void onCreate(Context context) {
        try (BufferedReader symptoms = asset(context, "full_rep_ru.txt");
             BufferedReader remedies = asset(context, "work_prep.txt")) {
            full_rep_ru.insertSympList(symptoms);
            ModelAdapter<work_prep> prepAdapter = FlowManager.getModelAdapter(work_prep.class);
            String line;
            while ((line = remedies.readLine()) != null) {
                String[] fields = line.split("\\|");
                work_prep remedy = new work_prep();
                remedy.short_name = fields[0];
                remedy.full_en = fields[1];
                prepAdapter.insert(remedy, this);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Данные не загружены", e);
        }
    }

    private static BufferedReader asset(Context context, String name) throws IOException {
        return new BufferedReader(new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8));
    }
}
