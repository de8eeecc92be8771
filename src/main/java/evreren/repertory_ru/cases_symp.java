package evreren.repertory_ru;

import com.dbflow5.annotation.Column;
import com.dbflow5.annotation.PrimaryKey;
import com.dbflow5.annotation.Table;
import com.dbflow5.config.FlowManager;
import com.dbflow5.query.SQLite;

import java.util.List;

import rx.Observable;

/**
 * One symptom of a case: the case id, the case date and the _id of the full_rep_ru row. _id is 0
 * until the row is inserted, and SQLite then assigns it.
 */
@Table(database = db_rep_ru.class)
public class cases_symp {
    @PrimaryKey
    int _id;

    @Column
    String case_id;

    @Column
    String date;

    @Column
    String symp_id;

    /**
     * The symptoms of the case on that date, in the order they were added. The query runs on
     * subscription.
     */
    static Observable<List<cases_symp>> getSympCaseList(String case_id,String date){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(cases_symp.class)
                    .where(cases_symp_Table.case_id.eq(case_id))
                    .and(cases_symp_Table.date.eq(date))
                    .orderBy(cases_symp_Table._id,true)
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }

    /**
     * Deletes the symptoms of the case on that date and emits how many rows went.
     */
    static Observable<Integer> delSympCaseIdDate(String case_id,String date){
        return Observable.create(subscriber -> {
            subscriber.onNext((int) SQLite.delete()
                    .from(cases_symp.class)
                    .where(cases_symp_Table.case_id.eq(case_id))
                    .and(cases_symp_Table.date.eq(date))
                    .executeUpdateDelete(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }
}
