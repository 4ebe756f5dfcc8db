// Stand-in for the com.sch.share multi-picture WeChat share options (its obfuscated name):
// a(String) the text to go with the pictures, a(boolean) whether the helper service may fill in
// the post, b(boolean) and c(boolean) two more switches the caller sets. Read by d_2.
package com.sch.share;

public class b_2 {
    String text;
    boolean autoFill;
    boolean optionB;
    boolean optionC;

    public void a(String text) {
        this.text = text;
    }

    public void a(boolean autoFill) {
        this.autoFill = autoFill;
    }

    public void b(boolean value) {
        this.optionB = value;
    }

    public void c(boolean value) {
        this.optionC = value;
    }
}
