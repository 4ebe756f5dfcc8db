package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

/**
 * Turns a list of single items into rows of two (TwinCellsBean).
 */
public class TwinCellsListBean<T> {

    /**
     * Pairs the items in order: items 0 and 1 make the first row, 2 and 3 the second, and so on.
     * An odd last item gets a row of its own with a null rightCell. A null list gives an empty list.
     */
    public ArrayList changeToTwinCellsList(ArrayList<?> list) {
        ArrayList<TwinCellsBean<Object>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        // Steps by two: with 5 items, i takes 0, 2 and 4, which gives 3 rows.
        for (int i = 0; i < list.size(); i += 2) {
            TwinCellsBean<Object> twinCells = new TwinCellsBean<>();
            twinCells.leftCell = list.get(i);
            // This guards the odd last item so that get(i + 1) does not run past the end.
            if (i + 1 < list.size()) {
                twinCells.rightCell = list.get(i + 1);
            }
            result.add(twinCells);
        }
        return result;
    }
}
