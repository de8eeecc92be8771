/*
 * Third list level. With a path of three elements, section_main, section1 and section2, it lists
 * the distinct section3 values in the stored order. It finds rows by all three plus the tapped
 * section3. Several rows open SHeader3Activity; Back goes to SHeader1Activity.
 */
package evreren.repertory_ru;

import java.util.List;

import rx.Observable;

/**
 * Lists section3 under the path section_main, section1, section2 in "ArrHdr".
 */
public class SHeader2Activity extends LevelActivity {
    @Override
    Observable<List<full_rep_ru>> getLevelList(String[] path, String Ord) {
        return full_rep_ru.getDistinctSHeader2(path[0], path[1], path[2], Ord);
    }

    @Override
    String getLevelItem(full_rep_ru rep) {
        return rep.section3;
    }

    @Override
    Observable<List<full_rep_ru>> getSympFromLevel(String[] path, String entry) {
        return full_rep_ru.getSympFromSHeader2(path[0], path[1], path[2], entry);
    }

    @Override
    Class<?> getNextLevel() {
        return SHeader3Activity.class;
    }

    @Override
    Class<?> getLevelBack() {
        return SHeader1Activity.class;
    }
}
