/*
 * Holds a single suggested search text.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A recommended search key.
 */
public class RecommendSearchKeyBean implements Serializable {
    public String text;
}
