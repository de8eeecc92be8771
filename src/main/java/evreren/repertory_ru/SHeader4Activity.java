/*
 * Fifth list level. With a path of five elements, section_main through section4, it lists the
 * distinct section5 values in the stored order. It finds rows by all five plus the tapped
 * section5. Several rows open SHeader5Activity; Back goes to SHeader3Activity.
 */
package evreren.repertory_ru;

import java.util.List;

import rx.Observable;

/**
 * Lists section5 under the path section_main, section1 .. section4 in "ArrHdr".
 */
public class SHeader4Activity extends LevelActivity {
    @Override
    Observable<List<full_rep_ru>> getLevelList(String[] path, String Ord) {
        return full_rep_ru.getDistinctSHeader4(path[0], path[1], path[2], path[3], path[4], Ord);
    }

    @Override
    String getLevelItem(full_rep_ru rep) {
        return rep.section5;
    }

    @Override
    Observable<List<full_rep_ru>> getSympFromLevel(String[] path, String entry) {
        return full_rep_ru.getSympFromSHeader4(path[0], path[1], path[2], path[3], path[4], entry);
    }

    @Override
    Class<?> getNextLevel() {
        return SHeader5Activity.class;
    }

    @Override
    Class<?> getLevelBack() {
        return SHeader3Activity.class;
    }
}
