/*
 * Click listener that keeps five image views and one text field, fixed at construction, and on
 * each click hands all of them plus the clicked view to DialogHelper.resetOptionSelection, so one
 * instance can serve several views.
 */
package cn.tellazo.base.util;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

final class ClearClickListener implements View.OnClickListener {

    private final ImageView leftIcon;

    private final ImageView rightIcon;

    private final ImageView searchIcon;

    private final ImageView clearIcon;

    private final ImageView voiceIcon;

    private final EditText searchInput;

    ClearClickListener(ImageView leftIcon, ImageView rightIcon, ImageView searchIcon, ImageView clearIcon,
                       ImageView voiceIcon, EditText searchInput) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.voiceIcon = voiceIcon;
        this.searchInput = searchInput;
    }

    @Override
    public void onClick(View view) {
        // The listener holds no mutable state, so repeated clicks make the same call and only the
        // clicked view differs.
        DialogHelper.resetOptionSelection(leftIcon, rightIcon, searchIcon, clearIcon, voiceIcon,
                searchInput, view);
    }

}
