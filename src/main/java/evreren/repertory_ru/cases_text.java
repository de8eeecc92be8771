package evreren.repertory_ru;

import com.dbflow5.annotation.Column;
import com.dbflow5.annotation.PrimaryKey;
import com.dbflow5.annotation.Table;
import com.dbflow5.config.FlowManager;
import com.dbflow5.query.SQLite;

import rx.Observable;

/**
 * The interview and diagnosis kept for one case on one date. _id is 0 until the row is first
 * saved, and SQLite then assigns it.
 */
@Table(database = db_rep_ru.class)
public class cases_text {
    @PrimaryKey
    int _id;

    @Column
    String interview;

    @Column
    String diagnosis;

    @Column
    String date;

    @Column
    String case_id;

    /**
     * The row of the case on that date, or null when none has been saved yet.
     */
    static Observable<cases_text> getCaseText(String case_id,String date){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(cases_text.class)
                    .where(cases_text_Table.case_id.eq(case_id))
                    .and(cases_text_Table.date.eq(date))
                    .querySingle(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }
}
