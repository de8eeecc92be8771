/*
 * Maps one table of a symptom hierarchy in db_rep_ru and offers static queries and writes over it
 * through DBFlow, wrapping query results in RxJava Observables. Each row holds a top-level
 * section_main, up to seven nested section levels, and three remedy-name lists prp3, prp2 and
 * prp1, which getPrpArrByList grades 3, 2 and 1. Callers walk the hierarchy one level at a time: a
 * getDistinct method returns the distinct values of the next level under a fixed prefix, and the
 * matching getSympFrom method returns the full rows under that prefix. Methods built with
 * Observable.just run their query as soon as they are called, while those built with
 * Observable.create run it anew on each subscription. Rows enter through insertSympList, the
 * update methods and updatedDB change them with SQL text built from their arguments, and
 * deleteSymp removes them by id.
 */
package evreren.repertory_ru;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.annotation.Column;
import com.dbflow5.annotation.PrimaryKey;
import com.dbflow5.annotation.Table;
import com.dbflow5.annotation.Unique;
import com.dbflow5.config.FlowManager;
import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.OrderBy;
import com.dbflow5.query.SQLOperator;
import com.dbflow5.query.SQLite;
import com.dbflow5.query.StringQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * DBFlow generates full_rep_ru_Table from this annotated class; its properties, such as
 * full_rep_ru_Table.section1, are what every query below filters and orders on, and every query
 * runs against the database returned by FlowManager.getDatabase(db_rep_ru.class).
 */
@Table(database = db_rep_ru.class)
public class full_rep_ru {
    /**
     * Row key, filled from the first pipe-delimited field in insertSymp; id lookups, id-list
     * filters, deleteSymp, the update methods and the non-alphabetical sort mode of the
     * getDistinct methods all go through it.
     */
    @PrimaryKey
    @Unique
    int _id;

    String old_id;

    /**
     * Top level of the hierarchy; every hierarchical query filters on it by equality, and
     * insertSymp stores it even when its field is empty, so it can hold an empty string where the
     * deeper levels would be null.
     */
    @Column
    String section_main;

    /**
     * section1 to section7 nest under section_main in that order; insertSymp leaves a level null
     * when its field is empty, and the isNotNull filters in the getDistinct methods rely on that
     * to drop rows whose path ends above the level being listed.
     */
    @Column
    String section1;

    @Column
    String section2;

    @Column
    String section3;

    @Column
    String section4;

    @Column
    String section5;

    /**
     * section6 and section7 are reached only through the hierarchy methods; the search matches and
     * the multi-column ORDER BY clauses in this class stop at section5.
     */
    @Column
    String section6;

    @Column
    String section7;

    /**
     * prp3, prp2 and prp1 each hold one remedy short name or several joined by a comma and a
     * space, such as "AB, CD"; the remedy queries and getPrpArrByList look for the name uppercased
     * in prp3, unchanged in prp2 and lowercased in prp1.
     */
    @Column
    String prp3;
    @Column
    String prp2;
    @Column
    String prp1;

    /**
     * Selects only the section_main column with DISTINCT, so each returned object carries just
     * section_main and leaves its other fields at their defaults; rows with a null section_main
     * are excluded. The query runs on the calling thread when this method is called, because
     * Observable.just receives a list that is already computed.
     */
    static Observable<List<full_rep_ru>> getDistinctMain(){
        return Observable.just(SQLite.select(full_rep_ru_Table.section_main)
                .distinct()
                .from(full_rep_ru.class)
                .where(full_rep_ru_Table.section_main.isNotNull())
                .orderBy(OrderBy.fromString("section_main"))
                .queryList(FlowManager.getDatabase(db_rep_ru.class)));
    }

    /**
     * Lists the distinct section1 values under one section_main; as in every getDistinct method,
     * only the selected column is filled in the returned objects. sort_mode "A" sorts by the value
     * itself and any other string sorts by _id instead; a null sort_mode throws
     * NullPointerException because equals is called on it.
     */
    static Observable<List<full_rep_ru>> getDistinctHeader(String section_main,String sort_mode){
        if(sort_mode.equals("A")) {
            return Observable.just(SQLite.select(full_rep_ru_Table.section1)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.isNotNull())
                    .orderBy(OrderBy.fromString("section1"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        } else {
            return Observable.just(SQLite.select(full_rep_ru_Table.section1)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.isNotNull())
                    .orderBy(OrderBy.fromString("_id"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        }
    }
    /**
     * Moves one level down: with section_main and section1 fixed, returns the distinct section2
     * values. For example getDistinctSHeader1("M", "S", "A") keeps rows where section_main equals
     * M, section1 equals S and section2 is not null, then returns each distinct section2 once,
     * sorted by section2.
     */
    static Observable<List<full_rep_ru>> getDistinctSHeader1(String section_main,String section1,String sort_mode){
        if(sort_mode.equals("A")) {
            return Observable.just(SQLite.select(full_rep_ru_Table.section2)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.isNotNull())
                    .orderBy(OrderBy.fromString("section2"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        } else {
            return Observable.just(SQLite.select(full_rep_ru_Table.section2)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.isNotNull())
                    .orderBy(OrderBy.fromString("_id"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        }
    }
    /**
     * Same pattern one level deeper: three fixed values, distinct section3 returned. Each
     * getDistinctSHeader method takes one more equality than the one before and lists the level
     * just below its prefix, with sort_mode as the trailing argument in every one.
     */
    static Observable<List<full_rep_ru>> getDistinctSHeader2(String section_main,String section1,String section2,String sort_mode){
        if(sort_mode.equals("A")) {
            return Observable.just(SQLite.select(full_rep_ru_Table.section3)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.isNotNull())
                    .orderBy(OrderBy.fromString("section3"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        } else {
            return Observable.just(SQLite.select(full_rep_ru_Table.section3)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.isNotNull())
                    .orderBy(OrderBy.fromString("_id"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        }
    }
    /**
     * Lists distinct section4 values under a four-value prefix; sort_mode "A" sorts them as text,
     * anything else by _id.
     */
    static Observable<List<full_rep_ru>> getDistinctSHeader3(String section_main,String section1,String section2,String section3,String sort_mode){
        if(sort_mode.equals("A")) {
            return Observable.just(SQLite.select(full_rep_ru_Table.section4)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.isNotNull())
                    .orderBy(OrderBy.fromString("section4"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        } else {
            return Observable.just(SQLite.select(full_rep_ru_Table.section4)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.isNotNull())
                    .orderBy(OrderBy.fromString("_id"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        }
    }
    /**
     * Lists distinct section5 values under a five-value prefix, sorted as in the other getDistinct
     * methods.
     */
    static Observable<List<full_rep_ru>> getDistinctSHeader4(String section_main,String section1,String section2,String section3,String section4,String sort_mode){
        if(sort_mode.equals("A")) {
            return Observable.just(SQLite.select(full_rep_ru_Table.section5)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .and(full_rep_ru_Table.section5.isNotNull())
                    .orderBy(OrderBy.fromString("section5"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        } else {
            return Observable.just(SQLite.select(full_rep_ru_Table.section5)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .and(full_rep_ru_Table.section5.isNotNull())
                    .orderBy(OrderBy.fromString("_id"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        }
    }
    /**
     * Lists distinct section6 values under a six-value prefix.
     */
    static Observable<List<full_rep_ru>> getDistinctSHeader5(String section_main,String section1,String section2,String section3,String section4,String section5,String sort_mode){
        if(sort_mode.equals("A")) {
            return Observable.just(SQLite.select(full_rep_ru_Table.section6)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .and(full_rep_ru_Table.section5.eq(section5))
                    .and(full_rep_ru_Table.section6.isNotNull())
                    .orderBy(OrderBy.fromString("section6"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        } else {
            return Observable.just(SQLite.select(full_rep_ru_Table.section6)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .and(full_rep_ru_Table.section5.eq(section5))
                    .and(full_rep_ru_Table.section6.isNotNull())
                    .orderBy(OrderBy.fromString("_id"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        }
    }
    /**
     * Lists distinct section7 values under a seven-value prefix; section7 is the deepest level, so
     * no method here lists anything below it.
     */
    static Observable<List<full_rep_ru>> getDistinctSHeader6(String section_main,String section1,String section2,String section3,String section4,String section5,String section6,String sort_mode){
        if(sort_mode.equals("A")) {
            return Observable.just(SQLite.select(full_rep_ru_Table.section7)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .and(full_rep_ru_Table.section5.eq(section5))
                    .and(full_rep_ru_Table.section6.eq(section6))
                    .and(full_rep_ru_Table.section7.isNotNull())
                    .orderBy(OrderBy.fromString("section7"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        } else {
            return Observable.just(SQLite.select(full_rep_ru_Table.section7)
                    .distinct()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .and(full_rep_ru_Table.section5.eq(section5))
                    .and(full_rep_ru_Table.section6.eq(section6))
                    .and(full_rep_ru_Table.section7.isNotNull())
                    .orderBy(OrderBy.fromString("_id"))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        }
    }
    /**
     * Returns whole rows, at any depth, whose section_main and section1 match, with no ORDER BY.
     * Unlike the deeper getSympFrom methods it uses Observable.just, so the query runs when the
     * method is called rather than when the Observable is subscribed.
     */
    static Observable<List<full_rep_ru>> getSympFromHeader(String section_main,String section1){
        return Observable.just(SQLite.select()
                .from(full_rep_ru.class)
                .where(full_rep_ru_Table.section_main.eq(section_main))
                .and(full_rep_ru_Table.section1.eq(section1))
                .queryList(FlowManager.getDatabase(db_rep_ru.class)));
    }
    /**
     * Rows under a three-value prefix. Observable.create defers the query to subscription, so it
     * runs on whatever thread subscribeOn selects, if any, and again for each new subscriber, each
     * time emitting one list.
     */
    static Observable<List<full_rep_ru>> getSympFromSHeader1(String section_main,String section1,String section2){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }
    /**
     * Rows under a four-value prefix, queried on subscription like getSympFromSHeader1.
     */
    static Observable<List<full_rep_ru>> getSympFromSHeader2(String section_main,String section1,String section2,String section3){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }
    /**
     * Rows under a five-value prefix, queried on subscription.
     */
    static Observable<List<full_rep_ru>> getSympFromSHeader3(String section_main,String section1,String section2,String section3,String section4){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }
    /**
     * Rows under a six-value prefix, queried on subscription.
     */
    static Observable<List<full_rep_ru>> getSympFromSHeader4(String section_main,String section1,String section2,String section3,String section4,String section5){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .and(full_rep_ru_Table.section5.eq(section5))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }
    /**
     * Rows under a seven-value prefix, queried on subscription.
     */
    static Observable<List<full_rep_ru>> getSympFromSHeader5(String section_main,String section1,String section2,String section3,String section4,String section5,String section6){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .and(full_rep_ru_Table.section5.eq(section5))
                    .and(full_rep_ru_Table.section6.eq(section6))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }
    /**
     * Deepest filter: all eight levels are fixed, so only rows with exactly this full path come
     * back.
     */
    static Observable<List<full_rep_ru>> getSympFromSHeader6(String section_main,String section1,String section2,String section3,String section4,String section5,String section6,String section7){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table.section_main.eq(section_main))
                    .and(full_rep_ru_Table.section1.eq(section1))
                    .and(full_rep_ru_Table.section2.eq(section2))
                    .and(full_rep_ru_Table.section3.eq(section3))
                    .and(full_rep_ru_Table.section4.eq(section4))
                    .and(full_rep_ru_Table.section5.eq(section5))
                    .and(full_rep_ru_Table.section6.eq(section6))
                    .and(full_rep_ru_Table.section7.eq(section7))
                    .queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }
    /**
     * Parses id with Integer.valueOf inside the subscription, so a non-numeric id fails there
     * rather than when the method is called. querySingle yields null when no row has that id, and
     * that null is what gets emitted.
     */
    static Observable<full_rep_ru> getFullSympById(String id){
        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select()
                    .from(full_rep_ru.class)
                    .where(full_rep_ru_Table._id.eq(Integer.valueOf(id)))
                    .querySingle(FlowManager.getDatabase(db_rep_ru.class)));
        });
    }
    /**
     * Fetches the rows whose _id matches any symp_id in the list in one query; for ids 5 and 9 the
     * condition is _id = 5 OR _id = 9. Results come back sorted by section_main through section5
     * ascending, not in list order, and an id listed twice still yields one row.
     */
    static Observable<List<full_rep_ru>> getFullSympListByList(List<cases_symp> list_cases_symp){
        ArrayList<SQLOperator> sqlOperatorArrayList=new ArrayList<SQLOperator>();
        for(cases_symp symp:list_cases_symp){
            // Each symp_id goes through Integer.valueOf here, when the method is called, before
            // any query exists.
            sqlOperatorArrayList.add(full_rep_ru_Table._id.eq(Integer.valueOf(symp.symp_id)));
        }
        // orAll joins the equalities with OR inside one group that becomes the whole WHERE clause.
        OperatorGroup operatorGroup=OperatorGroup.clause().orAll(sqlOperatorArrayList);
        return Observable.just(SQLite.select()
                .from(full_rep_ru.class)
                .where(operatorGroup)
                .orderBy(full_rep_ru_Table.section_main,true)
                .orderBy(full_rep_ru_Table.section1,true)
                .orderBy(full_rep_ru_Table.section2,true)
                .orderBy(full_rep_ru_Table.section3,true)
                .orderBy(full_rep_ru_Table.section4,true)
                .orderBy(full_rep_ru_Table.section5,true)
                .queryList(FlowManager.getDatabase(db_rep_ru.class)));
    }
    /**
     * Each word must appear as a substring in at least one of section_main through section5,
     * though different words may match different columns. For ["pain", "headache"], "pain" stays
     * whole at four letters while "headache" becomes "headach", and a row matches when some column
     * contains "pain" and some column contains "headach".
     */
    static Observable<List<full_rep_ru>> search(String[] list_word) {
        ArrayList<SQLOperator> sqlOperatorArrayList=new ArrayList<SQLOperator>();
        ArrayList<OperatorGroup> sqlOperatorGroupArrayList=new ArrayList<OperatorGroup>();
        for(String word:list_word){
            // longer words lose their last letter so that inflected forms still match
            if(word.length()>5){word=word.substring(0,word.length()-1);}
            // The same %word% pattern goes to each of the six columns; with wildcards on both
            // sides LIKE finds the word anywhere in the text.
            sqlOperatorArrayList.add(full_rep_ru_Table.section_main.like("%"+word+"%"));
            sqlOperatorArrayList.add(full_rep_ru_Table.section1.like("%"+word+"%"));
            sqlOperatorArrayList.add(full_rep_ru_Table.section2.like("%"+word+"%"));
            sqlOperatorArrayList.add(full_rep_ru_Table.section3.like("%"+word+"%"));
            sqlOperatorArrayList.add(full_rep_ru_Table.section4.like("%"+word+"%"));
            sqlOperatorArrayList.add(full_rep_ru_Table.section5.like("%"+word+"%"));
            // One OR group per word, collected so the groups can be joined with AND below.
            sqlOperatorGroupArrayList.add(OperatorGroup.clause().orAll(sqlOperatorArrayList));
            sqlOperatorArrayList.clear();
        }
        // andAll joins the per-word groups with AND, which is what makes every word required.
        OperatorGroup operatorGroup=OperatorGroup.clause().andAll(sqlOperatorGroupArrayList);
        return Observable.just(SQLite.select()
                .from(full_rep_ru.class)
                .where(operatorGroup)
                .orderBy(full_rep_ru_Table.section_main,true)
                .orderBy(full_rep_ru_Table.section1,true)
                .orderBy(full_rep_ru_Table.section2,true)
                .orderBy(full_rep_ru_Table.section3,true)
                .orderBy(full_rep_ru_Table.section4,true)
                .orderBy(full_rep_ru_Table.section5,true)
                .queryList(FlowManager.getDatabase(db_rep_ru.class)));
    }

    /**
     * Finds rows listing the remedy short_name in the grade columns chosen by color_selected, all
     * patterns joined with OR so one hit in any chosen column is enough. Each chosen column gets
     * four LIKE patterns matching the name as the whole value, the first item, a middle item or
     * the last item of a comma-and-space list; for "AB" they are "AB", "AB,%", "%, AB,%" and "%,
     * AB". Only the whole-value pattern of prp3 and prp2 trims short_name; the prp1 patterns use
     * it untrimmed.
     */
    static Observable<List<full_rep_ru>> getSympWithRemedy123(String short_name,String color_selected){
        ArrayList<SQLOperator> sqlOperatorArrayList=new ArrayList<SQLOperator>();
        ArrayList<OperatorGroup> sqlOperatorGroupArrayList=new ArrayList<OperatorGroup>();

        // Each digit of color_selected switches on one column: a 1 in the first position adds prp1
        // lowercased, a 2 in the second adds prp2 unchanged, and a 3 in the third adds prp3
        // uppercased, so "103" checks prp1 and prp3. A code outside the seven listed cases adds no
        // patterns.
        switch(color_selected){
            // prp3 only, the name uppercased in all four patterns.
            case "003":
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.trim().toUpperCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.toUpperCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, " + short_name.toUpperCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, " + short_name.toUpperCase()));
                break;
            // prp2 only, the name used as given.
            case "020":
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name.trim()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, " + short_name + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, " + short_name));
                break;
            case "023":
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.trim().toUpperCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.toUpperCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, " + short_name.toUpperCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, " + short_name.toUpperCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name.trim()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, " + short_name + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, " + short_name));
                break;
            // prp1 only, the name lowercased in all four patterns, including the whole-value one,
            // which is not trimmed.
            case "100":
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, " + short_name.toLowerCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, " + short_name.toLowerCase()));
                break;
            case "103":
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.trim().toUpperCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.toUpperCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, " + short_name.toUpperCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, " + short_name.toUpperCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, " + short_name.toLowerCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, " + short_name.toLowerCase()));
                break;
            case "120":
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name.trim()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, " + short_name + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, " + short_name));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, " + short_name.toLowerCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, " + short_name.toLowerCase()));
                break;
            // All three columns with the same twelve patterns that getSympWithRemedy builds,
            // without its id filter.
            case "123":
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.trim().toUpperCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.toUpperCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, " + short_name.toUpperCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, " + short_name.toUpperCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name.trim()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, " + short_name + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, " + short_name));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase()));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, " + short_name.toLowerCase() + ",%"));
                sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, " + short_name.toLowerCase()));
                break;
        }


        // The condition is built when the method is called, but the query itself runs on each
        // subscription inside Observable.create.
        OperatorGroup operatorGroup=OperatorGroup.clause().orAll(sqlOperatorArrayList);

        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select().from(full_rep_ru.class).where(operatorGroup).queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });


    }
    /**
     * Builds the same twelve patterns as the "123" case of getSympWithRemedy123 and ANDs them with
     * an OR of the given ids, so only rows that both list the remedy and appear in ids come back.
     * The ids are parsed when the method is called, so a non-numeric entry throws
     * NumberFormatException before any Observable exists, and a null ids throws at ids.length.
     */
    static Observable<List<full_rep_ru>> getSympWithRemedy(String short_name,String[] ids){
        ArrayList<SQLOperator> sqlOperatorArrayList=new ArrayList<SQLOperator>();
        ArrayList<SQLOperator> sqlOperatorArrayListIDS=new ArrayList<SQLOperator>();

        sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.trim().toUpperCase()));
        sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like(short_name.toUpperCase()+",%"));
        sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, "+short_name.toUpperCase()+",%"));
        sqlOperatorArrayList.add(full_rep_ru_Table.prp3.like("%, "+short_name.toUpperCase()));

        sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name.trim()));
        sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like(short_name+",%"));
        sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, "+short_name+",%"));
        sqlOperatorArrayList.add(full_rep_ru_Table.prp2.like("%, "+short_name));

        sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase()));
        sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like(short_name.toLowerCase()+",%"));
        sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, "+short_name.toLowerCase()+",%"));
        sqlOperatorArrayList.add(full_rep_ru_Table.prp1.like("%, "+short_name.toLowerCase()));

        OperatorGroup operatorGroup=OperatorGroup.clause().orAll(sqlOperatorArrayList);

        if(ids.length>0){
            for(String id:ids){
                sqlOperatorArrayListIDS.add(full_rep_ru_Table._id.eq(Integer.valueOf(id)));
            }
        }
        // Group of id equalities, joined with AND to the remedy group in the query below.
        OperatorGroup operatorGroupIDS=OperatorGroup.clause().orAll(sqlOperatorArrayListIDS);

        return Observable.create(subscriber -> {
            subscriber.onNext(SQLite.select().from(full_rep_ru.class).where(operatorGroup).and(operatorGroupIDS).queryList(FlowManager.getDatabase(db_rep_ru.class)));
        });

    }
    // For each symptom builds a comma-separated grade list ("0".."3") for the first remedies of arr_prp
    static Observable<ArrayList<String>> getPrpArrByList(List<cases_symp> list_cases_symp,List<work_prep> arr_prp,int limit){
        // The whole computation, including the database read, runs on each subscription and ends
        // with one emitted list.
        return Observable.create(subscriber -> {
            // A lambda can only capture effectively final locals, so limit is copied into a local
            // that can be clamped below.
            int limit_pr=limit;
            ArrayList<SQLOperator> sqlOperatorArrayList=new ArrayList<SQLOperator>();

            for(cases_symp symp:list_cases_symp){
                // symp_id is parsed here inside the subscription, so a non-numeric value fails at
                // subscription time.
                sqlOperatorArrayList.add(full_rep_ru_Table._id.eq(Integer.valueOf(symp.symp_id)));
            }

            OperatorGroup operatorGroup=OperatorGroup.clause().orAll(sqlOperatorArrayList);

            // Rows arrive sorted by section_main through section5, so the result entries follow
            // that order, not the order of list_cases_symp, and an id listed twice still gives one
            // entry.
            List<full_rep_ru> full_rep_array=SQLite.select().from(full_rep_ru.class).where(operatorGroup)
                    .orderBy(full_rep_ru_Table.section_main,true)
                    .orderBy(full_rep_ru_Table.section1,true)
                    .orderBy(full_rep_ru_Table.section2,true)
                    .orderBy(full_rep_ru_Table.section3,true)
                    .orderBy(full_rep_ru_Table.section4,true)
                    .orderBy(full_rep_ru_Table.section5,true)
                    .queryList(FlowManager.getDatabase(db_rep_ru.class));

            // Caps the grade count at the number of remedies: limit 10 with four remedies gives
            // four grades per symptom.
            if(arr_prp.size()<limit_pr){limit_pr=arr_prp.size();}

            ArrayList<String> return_arr=new ArrayList<String>();

            for (full_rep_ru symp:full_rep_array){
                String result_for_symp="";
                // One grade per remedy, taken from arr_prp in list order.
                for(int i=0;i<limit_pr;i++){

                    String prp_result="";

                    // A value containing a comma is split on ", " and one without is kept as a
                    // single name, so "AB, CD" gives AB and CD while "AB" gives just AB. Matching
                    // is exact per element, so a name equal to only part of an element does not
                    // count.
                    if(symp.prp3!=null) {
                        String[] prp3;
                        if(symp.prp3.contains(",")){prp3=symp.prp3.split(", ");}else{
                            prp3=new String[]{symp.prp3};
                        }
                        if(Arrays.asList(prp3).contains(arr_prp.get(i).short_name.toUpperCase())){
                            prp_result="3";
                        }
                    }

                    // prp2 is checked after prp3, and prp1 after prp2, each overwriting
                    // prp_result, so a remedy found in more than one column gets the lowest grade:
                    // found in both prp3 and prp1 it scores 1.
                    if(symp.prp2!=null) {
                        String[] prp2;
                        if(symp.prp2.contains(",")){prp2=symp.prp2.split(", ");}else{
                            prp2=new String[]{symp.prp2};
                        }
                        if(Arrays.asList(prp2).contains(arr_prp.get(i).short_name)){
                            prp_result="2";
                        }
                    }
                    if(symp.prp1!=null) {
                        String[] prp1;
                        if(symp.prp1.contains(",")){prp1=symp.prp1.split(", ");}else{
                            prp1=new String[]{symp.prp1};
                        }
                        if(Arrays.asList(prp1).contains(arr_prp.get(i).short_name.toLowerCase())){
                            prp_result="1";
                        }
                    }

                    // Joins the grades with commas and no leading comma, writing 0 where the
                    // remedy is absent; for remedies A, B, C with A in prp2 and C in prp3 the
                    // string is "2,0,3". With no remedies the string stays empty.
                    if(result_for_symp.length()==0){
                        if(prp_result.length()==0){
                            result_for_symp="0";
                        }else{
                            result_for_symp=prp_result;
                        }
                    }else{
                        if(prp_result.length()==0){
                            result_for_symp+=",0";
                        }else{
                            result_for_symp+=","+prp_result;
                        }

                    }

                }
                // One string per fetched row, in the row order above.
                return_arr.add(result_for_symp);
            }

            subscriber.onNext(return_arr);
        });
    }

    /**
     * Writes the given columns of one row with a single UPDATE built as text; fields and
     * fields_data pair by index, so fields_data needs at least as many entries as fields. For id
     * "7", fields {"section2"} and values {"x"} the statement is UPDATE full_rep_ru SET
     * section2='x' where _id='7'. It runs at once on the calling thread.
     */
    private static void updateSympQuery(String id,String[] fields, String[] fields_data){
        StringBuilder s_query=new StringBuilder("UPDATE full_rep_ru SET ");
        for(int i=0;i<fields.length;i++) {
            s_query.append(fields[i]);
            s_query.append("='");
            s_query.append(fields_data[i]);
            s_query.append("'");
            // Adds a comma between assignments but none after the last one.
            if(i<fields.length-1){
                s_query.append(",");
            }
        }
        s_query.append(" where _id='").append(id).append("'");
        new StringQuery<full_rep_ru>(full_rep_ru.class,s_query.toString()).executeUpdateDelete(FlowManager.getDatabase(db_rep_ru.class));
    }

    /**
     * Deletes every row whose _id matches one of ids, all in one DELETE with the matches joined by
     * OR, running at once on the calling thread; a null array does nothing. Each id is compared
     * with LIKE rather than eq.
     */
    public static void deleteSymp(String[] ids) {
        if(ids!=null) {
            ArrayList<SQLOperator> sqlOperatorArrayList = new ArrayList<SQLOperator>();
            for (String id : ids) {
                sqlOperatorArrayList.add(full_rep_ru_Table._id.like(id));
            }
            OperatorGroup operatorGroup = OperatorGroup.clause().orAll(sqlOperatorArrayList);
            SQLite.delete().from(full_rep_ru.class)
                    .where(operatorGroup)
                    .executeUpdateDelete(FlowManager.getDatabase(db_rep_ru.class));
        }
    }
    /**
     * Sets the same columns to the same values on every row whose _id lies from id_from to id_to
     * inclusive. For id_from 3 and id_to 5 the condition is where( _id='3' or  _id='4' or
     * _id='5'). When id_to is below id_from the loop adds nothing and the condition becomes
     * _id='', which no numeric id matches.
     */
    public static boolean updateMultiSympQuery(int id_from,int id_to,String[] fields, String[] fields_data){

        StringBuilder s_query=new StringBuilder("UPDATE full_rep_ru SET ");
        // String.valueOf turns a null value into the text null, which is then written as that
        // text.
        for(int i=0;i<fields.length;i++) {
            s_query.append(fields[i]);
            s_query.append("='");
            // single quotes are doubled so the value stays inside its SQL literal
            s_query.append(String.valueOf(fields_data[i]).replace("'", "''"));
            s_query.append("'");
            if(i<fields.length-1){
                s_query.append(",");
            }
        }
        s_query.append(" where( _id='");
        // The first id goes in plainly; each later one closes the previous quote and opens " or
        // _id='", and the closing quote and parenthesis come after the loop.
        for(int counter=id_from;counter<=id_to;counter++){
            if(counter>id_from){
                s_query.append("' or  _id='");
                s_query.append(String.valueOf(counter));
            }else{
                s_query.append(String.valueOf(counter));
            }
        }
        s_query.append("')");
        // Runs at once; the row count from executeUpdateDelete is not read, and the method returns
        // true whenever it does not throw.
        new StringQuery<full_rep_ru>(full_rep_ru.class,s_query.toString()).executeUpdateDelete(FlowManager.getDatabase(db_rep_ru.class));

        return true;
    }

    /**
     * Loads one symptom a line, its fields separated by '|' in insertSymp's order; empty fields
     * stay empty, so insertSymp leaves those levels null.
     */
    static void insertSympList(BufferedReader reader) throws IOException {
        String line;
        // Reads until end of input and inserts each line as soon as it is read, so rows written
        // before an IOException or a bad line stay in the table.
        while ((line = reader.readLine()) != null) {
            // The -1 limit keeps trailing empty fields: "5|M|A|||||||P||" splits into twelve
            // elements, whereas the default split would drop the last two and insertSymp would run
            // past the end of the array.
            insertSymp(line.split("\\|", -1));
        }
    }

    /**
     * Expects twelve fields: id, section_main, section1 to section7, then prp3, prp2 and prp1. A
     * non-numeric id throws NumberFormatException from parseInt and fewer than twelve fields throw
     * ArrayIndexOutOfBoundsException, in both cases before anything is written.
     */
    private static void insertSymp(String[] symp_array) {
        if (symp_array != null) {
            full_rep_ru full_rep_data = new full_rep_ru();
            ModelAdapter<full_rep_ru> repUpModelAdapter = FlowManager.getModelAdapter(full_rep_ru.class);

            full_rep_data._id = Integer.parseInt(symp_array[0]);
            full_rep_data.section_main = symp_array[1];
            // Empty fields leave the level null rather than storing an empty string, which the
            // isNotNull filters in the getDistinct methods depend on.
            if (symp_array[2].length() > 0) {
                full_rep_data.section1 = symp_array[2];
            }
            if (symp_array[3].length() > 0) {
                full_rep_data.section2 = symp_array[3];
            }
            if (symp_array[4].length() > 0) {
                full_rep_data.section3 = symp_array[4];
            }
            if (symp_array[5].length() > 0) {
                full_rep_data.section4 = symp_array[5];
            }
            if (symp_array[6].length() > 0) {
                full_rep_data.section5 = symp_array[6];
            }
            if (symp_array[7].length() > 0) {
                full_rep_data.section6 = symp_array[7];
            }
            if (symp_array[8].length() > 0) {
                full_rep_data.section7 = symp_array[8];
            }
            if (symp_array[9].length() > 0) {
                full_rep_data.prp3 = symp_array[9];
            }
            if (symp_array[10].length() > 0) {
                full_rep_data.prp2 = symp_array[10];
            }
            if (symp_array[11].length() > 0) {
                full_rep_data.prp1 = symp_array[11];
            }

            // insert adds the row, then save writes the same values again through the model
            // adapter; both calls go to the db_rep_ru database.
            repUpModelAdapter.insert(full_rep_data, FlowManager.getDatabase(db_rep_ru.class));
            repUpModelAdapter.save(full_rep_data, FlowManager.getDatabase(db_rep_ru.class));
        }
    }

    // Applies data corrections to databases older than version 20220122
    static Observable<Integer> updatedDB(String old_version){

        // old_version is parsed inside the subscription, so a non-numeric value fails there. Below
        // the threshold every listed edit runs as its own UPDATE, in order, on the subscribing
        // thread; otherwise nothing is written.
        return Observable.create(subscriber -> {
            if(Integer.parseInt(old_version)<20220122){
                // Each call rewrites one or two section columns of one row chosen by its id,
                // through updateSympQuery.
                updateSympQuery("46768",new String[]{"section4"},new String[]{"к копчику"});
                updateSympQuery("46883",new String[]{"section4"},new String[]{"в копчик, сидит когда"});
                updateSympQuery("46900",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46901",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46902",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46903",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46904",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46905",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46906",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46907",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46908",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46909",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46910",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46911",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46912",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46913",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46914",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46915",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46916",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46917",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46918",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46919",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46920",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46921",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46922",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46923",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46924",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46925",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46926",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46927",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46928",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46929",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46930",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46931",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46932",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46933",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46934",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46935",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46936",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46937",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46938",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("46980",new String[]{"section4"},new String[]{"от копчика к затылку, тянет голову назад"});
                updateSympQuery("47048",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47049",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47164",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47165",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47166",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47292",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47293",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47294",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47295",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47296",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47297",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47580",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47581",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47582",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47583",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47586",new String[]{"section4"},new String[]{"от основания черепа до копчика"});
                updateSympQuery("47601",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47602",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47895",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47896",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47897",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47898",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47899",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47900",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47901",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47902",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47903",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47904",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47905",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47906",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47907",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47908",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47909",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("47910",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48069",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48070",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48071",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48072",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48221",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48222",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48223",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48224",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48225",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48226",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48227",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48228",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48229",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48278",new String[]{"section3"},new String[]{"копчик, после испражнений"});
                updateSympQuery("48342",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48448",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48474",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48511",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48512",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48705",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48706",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48707",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48708",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48709",new String[]{"section3"},new String[]{"копчик"});
                // The one edit here that touches two columns: section3 and section4 pair with the
                // two values by index.
                updateSympQuery("48710",new String[]{"section3","section4"},new String[]{"копчик","ощущение, тянет вверх за кончик копчика"});
                updateSympQuery("48711",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48712",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48713",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48714",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48715",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48716",new String[]{"section3"},new String[]{"копчик"});
                updateSympQuery("48803",new String[]{"section3"},new String[]{"область копчика"});
                updateSympQuery("48817",new String[]{"section3"},new String[]{"на копчике"});
                updateSympQuery("48872",new String[]{"section3"},new String[]{"на копчике"});
                updateSympQuery("48933",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49016",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49017",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49018",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49019",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49152",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49153",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49154",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49197",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49198",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49199",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49290",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49383",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49477",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49478",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49479",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49480",new String[]{"section2"},new String[]{"копчик"});
                updateSympQuery("49637",new String[]{"section2"},new String[]{"копчик"});
                // These four rows get a section5 value; the other edits set section2, section3 or
                // section4.
                updateSympQuery("46731",new String[]{"section5"},new String[]{"и копчик"});
                updateSympQuery("48065",new String[]{"section5"},new String[]{"в копчик и бедра"});
                updateSympQuery("48472",new String[]{"section5"},new String[]{"в копчик"});
                updateSympQuery("48676",new String[]{"section5"},new String[]{"в копчик"});
            }

            // Emits 1 whether or not the edits ran, so subscribers learn only that the check
            // finished.
            subscriber.onNext(1);
        });
    }
}
