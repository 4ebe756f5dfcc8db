package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Category groups page.
 */
public class TypeGroupPageBean implements Serializable {

    /**
     * A top-level category with its sub-categories.
     */
    public static class TypeGroupBean extends CategoryBean {
        /**
         * Only one level deep: children are plain CategoryBean objects with no child list.
         */
        public ArrayList<CategoryBean> child;
    }
}
