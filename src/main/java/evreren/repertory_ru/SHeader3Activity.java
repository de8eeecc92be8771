/*
 * Fourth list level. With a path of four elements, section_main through section3, it lists the
 * distinct section4 values in the stored order. It finds rows by all four plus the tapped
 * section4. Several rows open SHeader4Activity; Back goes to SHeader2Activity.
 */
package evreren.repertory_ru;

import java.util.List;

import rx.Observable;

/**
 * Lists section4 under the path section_main, section1 .. section3 in "ArrHdr".
 */
public class SHeader3Activity extends LevelActivity {
    @Override
    Observable<List<full_rep_ru>> getLevelList(String[] path, String Ord) {
        return full_rep_ru.getDistinctSHeader3(path[0], path[1], path[2], path[3], Ord);
    }

    @Override
    String getLevelItem(full_rep_ru rep) {
        return rep.section4;
    }

    @Override
    Observable<List<full_rep_ru>> getSympFromLevel(String[] path, String entry) {
        return full_rep_ru.getSympFromSHeader3(path[0], path[1], path[2], path[3], entry);
    }

    @Override
    Class<?> getNextLevel() {
        return SHeader4Activity.class;
    }

    @Override
    Class<?> getLevelBack() {
        return SHeader2Activity.class;
    }
}
