package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

/**
 * One row of a two-per-row list: the left and the right item. rightCell is null when the list
 * has an odd count and this is the last row.
 */
public class TwinCellsBean<T> implements Serializable {
    public T leftCell;
    /**
     * Check for null before drawing the second cell.
     */
    public T rightCell;
}
