/*
 * Subclass of b_2 whose overrides a and b first run the superclass version, then turn the text
 * paint's fake bold on in a and off in b.
 */
package cn.tellazo.gotgoodbargain.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.b.b.d.b_2;

public class BoldPagerTitleView extends b_2 {

    public BoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void b(int index, int totalCount) {
        super.b(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
}
