/*
 * Sixth list level. With a path of six elements, section_main through section5, it lists the
 * distinct section6 values in the stored order. It finds rows by all six plus the tapped section6.
 * Several rows open SHeader6Activity; Back goes to SHeader4Activity.
 */
package evreren.repertory_ru;

import java.util.List;

import rx.Observable;

/**
 * Lists section6 under the path section_main, section1 .. section5 in "ArrHdr".
 */
public class SHeader5Activity extends LevelActivity {
    @Override
    Observable<List<full_rep_ru>> getLevelList(String[] path, String Ord) {
        return full_rep_ru.getDistinctSHeader5(path[0], path[1], path[2], path[3], path[4], path[5], Ord);
    }

    @Override
    String getLevelItem(full_rep_ru rep) {
        return rep.section6;
    }

    @Override
    Observable<List<full_rep_ru>> getSympFromLevel(String[] path, String entry) {
        return full_rep_ru.getSympFromSHeader5(path[0], path[1], path[2], path[3], path[4], path[5], entry);
    }

    @Override
    Class<?> getNextLevel() {
        return SHeader6Activity.class;
    }

    @Override
    Class<?> getLevelBack() {
        return SHeader4Activity.class;
    }
}
