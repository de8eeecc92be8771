package evreren.repertory_ru;

import android.app.Application;

import com.dbflow5.config.FlowManager;

/**
 * Opens the database before any activity starts, however the app is started.
 */
public class RepApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this, new db_rep_ru_Database());
    }
}
