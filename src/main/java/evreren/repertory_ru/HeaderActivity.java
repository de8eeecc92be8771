/*
 * First level below MainActivity. With a path of one element, the section_main, it lists the
 * distinct section1 values and finds rows by section_main and the tapped section1. More than one
 * row opens SHeader1Activity. Back goes to MainActivity, which LevelActivity sends the section
 * name as "ShdrPos".
 */
package evreren.repertory_ru;

import java.util.List;

import rx.Observable;

/**
 * Lists section1 under the section_main in "ArrHdr".
 */
public class HeaderActivity extends LevelActivity {
    @Override
    Observable<List<full_rep_ru>> getLevelList(String[] path, String Ord) {
        return full_rep_ru.getDistinctHeader(path[0], Ord);
    }

    @Override
    String getLevelItem(full_rep_ru rep) {
        return rep.section1;
    }

    @Override
    Observable<List<full_rep_ru>> getSympFromLevel(String[] path, String entry) {
        return full_rep_ru.getSympFromHeader(path[0], entry);
    }

    @Override
    Class<?> getNextLevel() {
        return SHeader1Activity.class;
    }

    @Override
    Class<?> getLevelBack() {
        return MainActivity.class;
    }
}
