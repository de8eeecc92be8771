package evreren.repertory_ru;

import com.dbflow5.annotation.Column;
import com.dbflow5.annotation.PrimaryKey;
import com.dbflow5.annotation.Table;
import com.dbflow5.config.FlowManager;
import com.dbflow5.query.OrderBy;
import com.dbflow5.query.SQLite;

import java.util.List;

import rx.Observable;

/**
 * One remedy: its short name, as prp2 lists it, and its full name.
 */
@Table(database = db_rep_ru.class)
public class work_prep {
    @PrimaryKey
    String short_name;

    @Column
    String full_en;

    /**
     * Every remedy, sorted by short name. The query runs on subscription.
     */
    static Observable<List<work_prep>> getAllRemedies(){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(work_prep.class)
                    .orderBy(OrderBy.fromString("short_name"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }

    /**
     * The full name of the remedy with that short name, or null when there is none.
     */
    static Observable<String> getRemedyFullNameEn(String short_name){
        return Observable.create(subscriber -> {
            work_prep remedy = SQLite.select(work_prep_Table.full_en)
                    .from(work_prep.class)
                    .where(work_prep_Table.short_name.eq(short_name))
                    .querySingle(FlowManager.getDatabase(db_rep_ru.class));
            subscriber.onNext(remedy != null ? remedy.full_en : null);
        });
    }
}
