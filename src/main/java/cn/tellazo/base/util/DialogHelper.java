/*
 * Builds and shows the app's dialogs: plain AlertDialog prompts, AlertDialogs whose window content
 * is replaced by an inflated custom layout, and one bottom sheet for picking a payment way. Each
 * static method inflates its view, fills in the text, and wires click listeners that dismiss the
 * dialog and report back through one of four small callback interfaces. Only the password and
 * pay-way methods return their dialog, so the caller can close it later. Two static fields carry
 * the current choice between the listeners of the cancel-reason dialog and the pay-way sheet. All
 * methods create and change views, so they must run on the main thread.
 */
package cn.tellazo.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.shell.R;

import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.RoundLayout;

import java.util.ArrayList;

/**
 * 辅助打开对话框
 */

public class DialogHelper {

    /**
     * Shared by every cancel-reason dialog. Values 0 to 4 match option1 to option5, and -1 means
     * nothing picked yet. It is reset to -1 each time a new dialog opens.
     */
    private static int selectedOption = -1;
    /**
     * Shared by every pay-way sheet: "balance", "alipay", "wxpay", or empty for none. It is
     * cleared each time a new sheet opens.
     */
    private static String payWay = "";

    /**
     * Builds a dialog with setCancelable(false), so back and outside taps do not close it. Only
     * the "确定" (OK) button dismisses it, and no callback is reported.
     */
    public static void showMessage(String message, Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * The try covers only building and showing the dialog. Any exception there is printed and not
     * rethrown, so the caller cannot tell the dialog failed to appear. The click lambda runs
     * later, outside the try, and calls callback without a null check, so callback must be
     * non-null.
     */
    public static void showTitledConfirm(String title, String message, String confirm, Activity context, final ConfirmCallback callback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(confirm, (dialog, id) -> {
                        dialog.dismiss();
                        callback.onConfirm();
                    });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showMessage, but with a title. The dialog cannot be cancelled, and its only button
     * just dismisses it.
     */
    public static void showTitledMessage(String title, String message, Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, id) -> dialog.dismiss());
        builder.show();
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way out, and that button always
     * runs callback. As a result, the callback fires exactly once per dialog, provided callback is
     * non-null.
     */
    public static void showMessageWithCallback(String message, Activity context, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, id) -> {
                    dialog.dismiss();
                    callback.onConfirm();
                });
        builder.show();
    }

    /**
     * Uses the device-default light alert theme and the fixed title "提示". Only the positive button
     * runs callback, with no null check. The negative button and back both close the dialog
     * silently.
     */
    public static void showConfirm(String message, Activity context, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setMessage(message).setTitle("提示");
        builder.setPositiveButton("确认", (dialog, which) -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * The title is set only when it is non-empty, so null or "" gives a dialog without a title
     * bar. Otherwise this behaves like showConfirm, using the default theme.
     */
    public static void showConfirmWithTitle(String title, String message, Activity context, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton("确认", (dialog, which) -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    public static void showCustomConfirm(String content, String leftBtnTxt, String rightBtnTxt, Activity context, final ConfirmCallback leftCallback, final ConfirmCallback rightCallback) {
        // Each custom-layout method in this class follows the same pattern. It creates an empty
        // AlertDialog, shows it, and then replaces the window content with its own view.
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_confirm_dialog_no_pic, null);
        // show() must come before setContentView. AlertDialog installs its own layout the first
        // time it is shown, so content set earlier would be overwritten.
        dialog.show();
        dialog.getWindow().setContentView(view);

        TextView leftBtn = view.findViewById(R.id.leftBtn);
        TextView rightBtn = view.findViewById(R.id.rightBtn);
        // The content TextView is looked up by an id from another module's R class. That id must
        // exist in the inflated layout, or findViewById returns null and setText throws.
        TextView contentText = view.findViewById(com.sch.share.R.id.content);
        contentText.setText(content);
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);
        // Both buttons dismiss the dialog before calling back, and either callback may be null. A
        // null callback makes its button act as a plain close.
        leftBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (leftCallback != null) {
                leftCallback.onConfirm();
            }
        });

        rightBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (rightCallback != null) {
                rightCallback.onConfirm();
            }
        });
    }

    /**
     * When alterSuccessMsg is false, the message keeps the text from the layout. When it is true,
     * the message is replaced with "支付宝账号修改成功" (Alipay account changed successfully).
     */
    public static void showBindAlipaySuccess(Activity context, final ConfirmCallback callback, boolean alterSuccessMsg) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_bangding_zfb_success_dialog, null);
        TextView msg = view.findViewById(R.id.msg);
        if (alterSuccessMsg) {
            msg.setText("支付宝账号修改成功");
        }
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView closeBtn = view.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    /**
     * The four store buttons each send a Pair whose first value is the store key "tb", "jd", "zy"
     * or "pdd" and whose second value is the given content. For example, tapping the jingdong
     * button with content "abc" sends ("jd", "abc"). The close button instead runs the plain
     * ConfirmCallback.
     */
    public static void showClipboardDialog(Activity context, String content, final ConfirmCallback callback, final SelectionCallback selectionCallback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_confirm_dialog_clipboard, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        // A transparent window background lets the rounded shapes of the layout show, instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.baseTransparentColor);

        ImageView closeBtn = view.findViewById(R.id.closeBtn);
        LinearLayout taobaobBtn = view.findViewById(R.id.taobaoBtn);
        LinearLayout jingdongBtn = view.findViewById(R.id.jingdongBtn);
        LinearLayout pddBtn = view.findViewById(R.id.pddBtn);
        LinearLayout zyBtn = view.findViewById(R.id.zyBtn);
        TextView contentTxt = view.findViewById(com.sch.share.R.id.text);
        contentTxt.setText(content);

        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });

        // The local variable is spelled taobaobBtn, but it is bound to R.id.taobaoBtn.
        taobaobBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (selectionCallback != null) {
                selectionCallback.onSelected(new Pair<>("tb", content));
            }
        });

        jingdongBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (selectionCallback != null) {
                selectionCallback.onSelected(new Pair<>("jd", content));
            }
        });

        zyBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (selectionCallback != null) {
                selectionCallback.onSelected(new Pair<>("zy", content));
            }
        });

        pddBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (selectionCallback != null) {
                selectionCallback.onSelected(new Pair<>("pdd", content));
            }
        });

        // The clipboard is set to an empty string after the listeners are wired. The lambdas have
        // already captured content, so the pairs they send still carry the original text.
        DeviceUtil.setClipboardText(context, "");
    }

    /**
     * A success notice whose close icon is its only control. The callback, if given, runs after
     * dismissal.
     */
    public static void showSetPwdSuccess(Activity context, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_setpwd_success_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView closeBtn = view.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    /**
     * Works the same as showSetPwdSuccess, but with the withdraw-success layout.
     */
    public static void showWithdrawSuccess(Activity context, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_withdraw_success_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView closeBtn = view.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    /**
     * The close icon only dismisses the dialog. The action button dismisses and then runs
     * callback, so callback fires only when the user chooses to go on.
     */
    public static void showGoTaobaoAuth(Activity context, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_go_taobao_auth_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView btn = view.findViewById(R.id.btn);
        ImageView close = view.findViewById(R.id.close);

        close.setOnClickListener(v -> dialog.dismiss());

        btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    /**
     * content replaces the title text of the layout. As in showGoTaobaoAuth, only the button, not
     * the close icon, runs callback.
     */
    public static void showGoRegister(Activity context, String content, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_go_register_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView title = view.findViewById(com.sch.share.R.id.title);
        TextView btn = view.findViewById(R.id.btn);
        ImageView close = view.findViewById(R.id.close);
        title.setText(content);
        close.setOnClickListener(v -> dialog.dismiss());
        btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    /**
     * Passes a null title. TextUtils.isEmpty(null) is true, so the title from the layout is kept.
     */
    public static void showTaobaoAuthFailureSimple(Activity context, final ConfirmCallback closeCallback, final ConfirmCallback callback) {
        showTaobaoAuthFailure(context, null, closeCallback, callback);
    }

    /**
     * The two callbacks are kept separate: closeCallback runs from the close icon, callback from
     * the action button. Each is optional.
     */
    public static void showTaobaoAuthFailure(Activity context, String title, final ConfirmCallback closeCallback, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_taobao_auth_failure_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView btnView = view.findViewById(R.id.btn);
        TextView titleView = view.findViewById(com.sch.share.R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        ((ImageView) view.findViewById(R.id.close)).setOnClickListener(v -> {
            dialog.dismiss();
            if (closeCallback != null) {
                closeCallback.onConfirm();
            }
        });

        btnView.setOnClickListener(view1 -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    /**
     * Returns the dialog without dismissing it when input completes. The caller decides whether to
     * close it, for example after checking the password.
     */
    public static Dialog showPasswordInput(Activity context, InputCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_password_input_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own layout has no text field. Since the
        // content here is swapped in afterwards, the flag must be cleared, or the EditText could
        // not get the soft keyboard. The soft input mode then asks for the keyboard to open right
        // away.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        EditText input = view.findViewById(R.id.inputPwd);
        ImageView closeBtn = view.findViewById(R.id.close);

        closeBtn.setOnClickListener(v -> dialog.dismiss());

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs after every edit and fires when the text length is exactly 6.
                // Typing the sixth digit sends "123456"; deleting one digit and typing another
                // sends the new six digits again. The input is not cleared after a send.
                if (input.getText().toString().length() == 6) {
                    if (callback != null) {
                        callback.onInput(input.getText().toString());
                    }
                }
            }
        });
        return dialog;
    }

    /**
     * The background is made transparent so the wheel artwork shows without a dialog frame. Only
     * the go button runs callback; the close icon just dismisses.
     */
    public static void showLotteryWheel(Activity context, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_dzp_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView btn = view.findViewById(R.id.goLotteryBtn);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());

        btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    /**
     * dismissCallback is attached as the dismiss listener, so it fires on every path that closes
     * the dialog: close icon, action button, back or outside tap. The action button's callback
     * runs in addition to it, after the dismiss.
     */
    public static void showLiveAvatars(Activity context, String num, ArrayList<String> avatars, final ConfirmCallback callback, final DismissCallback dismissCallback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_live_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnDismissListener(dialog1 -> {
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
            }
        });

        TextView numView = view.findViewById(R.id.num);
        ImageView close = view.findViewById(R.id.close);
        TextView btnView = view.findViewById(R.id.btn);

        CircleImageView head1 = view.findViewById(R.id.headPic1);
        CircleImageView head2 = view.findViewById(R.id.headPic2);
        CircleImageView head3 = view.findViewById(R.id.headPic3);
        CircleImageView head4 = view.findViewById(R.id.headPic4);
        // All four heads get a 5-pixel white border before any image loads.
        head1.setBorderWidth(5);
        head2.setBorderWidth(5);
        head3.setBorderWidth(5);
        head4.setBorderWidth(5);
        head1.setBorderColorResource(android.R.color.white);
        head2.setBorderColorResource(android.R.color.white);
        head3.setBorderColorResource(android.R.color.white);
        head4.setBorderColorResource(android.R.color.white);
        ArrayList<CircleImageView> headViews = new ArrayList<>();
        headViews.add(head1);
        headViews.add(head2);
        headViews.add(head3);
        headViews.add(head4);
        UniversalImageLoader imageLoader = new UniversalImageLoader();

        // Only the first four URLs are used, and each makes its head visible. With two URLs, head1
        // and head2 are shown, while head3 and head4 keep the visibility set in the layout. With
        // six URLs, the last two are counted by i but skipped. A null list loads no images.
        if (avatars != null) {
            int i = 0;
            for (String url :
                    avatars) {
                if (i < 4) {
                    headViews.get(i).setVisibility(View.VISIBLE);
                    imageLoader.displayImage(headViews.get(i), url);
                }

                i++;
            }
        }

        // num is inserted into HTML markup as is, inside a colored font tag. With num "12", the
        // highlighted part reads "12位".
        numView.setText(Html.fromHtml("累计<font color='#F8E71C'>" + num + "位</font>幸运用户获得免单啦"));

        close.setOnClickListener(v -> dialog.dismiss());

        btnView.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    /**
     * Has no callback; its single button only dismisses.
     */
    public static void showCheckInSuccess(Activity context) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_check_everyday_success_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView btnView = view.findViewById(R.id.btn);
        btnView.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * money is shown as given, with no formatting. The image button dismisses the dialog and then
     * runs callback.
     */
    public static void showRedPacket(Activity context, String money, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_new_fish_redpackage_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView btnView = view.findViewById(R.id.btn);
        TextView moneyTxt = view.findViewById(R.id.money);

        moneyTxt.setText(money);

        btnView.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    public static void showOrderConfirm(Activity context, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_confirm_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The view with id cancel acts as the confirm button here. It calls back first and
        // dismisses second, so the callback runs while the dialog is still showing. noBtn closes
        // without a callback.
        TextView yesBtn = view.findViewById(R.id.cancel);
        TextView noBtn = view.findViewById(R.id.noBtn);

        yesBtn.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dialog.dismiss();
        });

        noBtn.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Same wiring as showOrderConfirm, with the after-sale cancel layout. The cancel-id view
     * confirms, and noBtn only closes.
     */
    public static void showCancelSaleAfterConfirm(Activity context, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_cancel_sale_after_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView yesBtn = view.findViewById(R.id.cancel);
        TextView noBtn = view.findViewById(R.id.noBtn);

        yesBtn.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dialog.dismiss();
        });

        noBtn.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The WebView starts loading before the dialog is shown. The URL is AppConfig.richIndexUrl
     * with "type=zcxy" appended directly, so richIndexUrl must already end with a query separator.
     * okBtn only dismisses, while noBtn runs callback and then dismisses.
     */
    public static void showLawInfo(Activity context, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_law_info_dialog, null);

        WebView webView = view.findViewById(R.id.msg);
        WebViewConfig.applyWebSettings(webView,null,null);
        webView.loadUrl(AppConfig.richIndexUrl + "type=zcxy");
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView yesBtn = view.findViewById(R.id.okBtn);
        TextView noBtn = view.findViewById(R.id.noBtn);

        yesBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        noBtn.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dialog.dismiss();
        });
    }

    /**
     * Resetting selectedOption here means a choice from an earlier dialog cannot carry over into
     * this one.
     */
    public static void showOrderCancelReasons(Activity context, final SelectionCallback callback) {
        selectedOption = -1;
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_cancel_dialog, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RoundLayout mainFrame = view.findViewById(R.id.mainFrame);
        // Rounds the corners of the main frame with a radius of 20.
        mainFrame.setRoundLayoutRadius(20.0F);

        LinearLayout option1 = view.findViewById(R.id.option1);
        ImageView optionPic1 = view.findViewById(R.id.optionPic1);
        LinearLayout option2 = view.findViewById(R.id.option2);
        ImageView optionPic2 = view.findViewById(R.id.optionPic2);
        LinearLayout option3 = view.findViewById(R.id.option3);
        ImageView optionPic3 = view.findViewById(R.id.optionPic3);
        LinearLayout option4 = view.findViewById(R.id.option4);
        ImageView optionPic4 = view.findViewById(R.id.optionPic4);
        LinearLayout option5 = view.findViewById(R.id.option5);
        ImageView optionPic5 = view.findViewById(R.id.optionPic5);

        EditText input = view.findViewById(R.id.input);

        // Option 1 goes through resetOptionSelection, which sets index 0. Options 2 to 5 set their
        // index inline and select their own icon alone, so exactly one icon stays selected after
        // any tap.
        option1.setOnClickListener(v -> resetOptionSelection(optionPic1, optionPic2, optionPic3, optionPic4, optionPic5, input, v));

        option2.setOnClickListener(view1 -> {
            selectedOption = 1;
            optionPic1.setSelected(false);
            optionPic2.setSelected(true);
            optionPic3.setSelected(false);
            optionPic4.setSelected(false);
            optionPic5.setSelected(false);
            input.setVisibility(View.GONE);
        });

        option3.setOnClickListener(view12 -> {
            selectedOption = 2;
            optionPic1.setSelected(false);
            optionPic2.setSelected(false);
            optionPic3.setSelected(true);
            optionPic4.setSelected(false);
            optionPic5.setSelected(false);
            input.setVisibility(View.GONE);
        });

        option4.setOnClickListener(view13 -> {
            selectedOption = 3;
            optionPic1.setSelected(false);
            optionPic2.setSelected(false);
            optionPic3.setSelected(false);
            optionPic4.setSelected(true);
            optionPic5.setSelected(false);
            input.setVisibility(View.GONE);
        });

        option5.setOnClickListener(view14 -> {
            selectedOption = 4;
            optionPic1.setSelected(false);
            optionPic2.setSelected(false);
            optionPic3.setSelected(false);
            optionPic4.setSelected(false);
            optionPic5.setSelected(true);
            // Only the fifth option shows the free-text field. Clearing FLAG_NOT_FOCUSABLE and
            // FLAG_ALT_FOCUSABLE_IM lets that field take focus and the soft keyboard. Picking
            // another option hides the field but does not restore the flags.
            input.setVisibility(View.VISIBLE);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        });

        TextView submitBtn = view.findViewById(R.id.submit);


        // The check for -1 catches a submit before any option is chosen in this dialog.
        submitBtn.setOnClickListener(v -> {
            if (selectedOption == -1) {
                ToastUtil.showToast("请选择取消订单的原因");
                return;
            }

            if (callback != null) {
                // The reason sent is text, not the index, even though the Pair key is "index". For
                // example, selectedOption 2 sends ("index", "重复下单/误下单").
                String reason = "我不想买了";
                switch (selectedOption) {
                    case 0:
                        reason = "我不想买了";
                        break;
                    case 1:
                        reason = "信息填写错误，重新拍";
                        break;
                    case 2:
                        reason = "重复下单/误下单";
                        break;
                    case 3:
                        reason = "其他渠道价格更低";
                        break;
                    case 4:
                        reason = input.getText().toString();
                        break;
                }

                // With option 5 and an empty text field, a toast asks for a reason and the dialog
                // stays open. This check sits inside the callback branch, so with a null callback
                // the dialog simply closes.
                if (selectedOption == 4 && TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast("请输入原因");
                    return;
                }
                callback.onSelected(new Pair<>("index", reason));
            }

            dialog.dismiss();
        });

        ImageView closeBtn = view.findViewById(R.id.closeBtn);


        // Closing here sends nothing. selectedOption keeps its value until the next dialog resets
        // it.
        closeBtn.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * This is the handler for option 1. It selects the first icon, clears the other four, hides
     * the free-text field, and sets the shared index to 0.
     */
    static final void resetOptionSelection(ImageView pic1, ImageView pic2, ImageView pic3, ImageView pic4, ImageView pic5, EditText input, View view) {
        selectedOption = 0;
        pic1.setSelected(true);
        pic2.setSelected(false);
        pic3.setSelected(false);
        pic4.setSelected(false);
        pic5.setSelected(false);
        input.setVisibility(View.GONE);
    }

    public static BottomSheetDialog showPayWaySelect(Activity context, double balance, double money, final SelectionCallback callback) {
        // Clearing payWay means the pay button refuses to proceed until a way is tapped in this
        // sheet.
        payWay = "";
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_dialog_pay_way_select, null);

        RelativeLayout balanceFrame = view.findViewById(R.id.balanceFrame);
        ImageView balanceBtn = view.findViewById(R.id.wayBalance);
        TextView balanceTxt = view.findViewById(R.id.balanceTxt);
        // balance is turned into text with the default double-to-string conversion. For example,
        // 25.5 shows as "(25.5元)" and 30 shows as "(30.0元)".
        balanceTxt.setText("粉橙时代 可用余额(" + balance + "元)");

        RelativeLayout zfbFrame = view.findViewById(R.id.zfbFrame);
        ImageView zfbBtn = view.findViewById(R.id.wayZFB);

        RelativeLayout wxFrame = view.findViewById(R.id.wxFrame);
        ImageView wxBtn = view.findViewById(R.id.wayWeiXin);

        TextView cancelBtn = view.findViewById(R.id.cancelBtn);

        TextView payBtn = view.findViewById(R.id.payBtn);

        balanceFrame.setOnClickListener(v -> {
            // Balance can be chosen only when money does not exceed balance. With money 30.0 and
            // balance 25.5, a toast appears, and both payWay and the frame selection keep their
            // previous state.
            if (money > balance) {
                ToastUtil.showToast("您的余额不足");
                return;
            } else {
                payWay = "balance";
            }
            balanceFrame.setSelected(true);
            zfbFrame.setSelected(false);
            wxFrame.setSelected(false);
        });

        zfbFrame.setOnClickListener(v -> {
            payWay = "alipay";
            balanceFrame.setSelected(false);
            zfbFrame.setSelected(true);
            wxFrame.setSelected(false);
        });

        wxFrame.setOnClickListener(v -> {
            payWay = "wxpay";
            balanceFrame.setSelected(false);
            zfbFrame.setSelected(false);
            wxFrame.setSelected(true);
        });

        cancelBtn.setOnClickListener(v -> dialog.dismiss());


        // The sheet closes only once a way is chosen. It then sends ("payWay", way), where way is
        // "balance", "alipay" or "wxpay"; otherwise a toast asks for a choice.
        payBtn.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(payWay)) {
                if (callback != null) {
                    callback.onSelected(new Pair<>("payWay", payWay));
                }
                dialog.dismiss();
            } else {
                ToastUtil.showToast("请选择支付方式");
            }
        });

        // A BottomSheetDialog wraps the view in its sheet container in setContentView. That is why
        // content is set here, before show(), unlike the AlertDialog methods.
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * money is written into the view before the dialog is shown; the order does not matter because
     * the view is the same object. The button calls back first and then dismisses.
     */
    public static void showEveryRedPacketGot(Activity context, String money, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_every_redpackage_got_dialog, null);

        TextView moneyTxt = view.findViewById(R.id.money);
        moneyTxt.setText(money);

        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView btnView = view.findViewById(R.id.btn);

        btnView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dialog.dismiss();
        });

    }

    /**
     * The three values go into HTML markup, each in a red font tag. For example, with
     * leftKnifePrice "3.5", the title reads "你已砍3.5元" with 3.5 highlighted. needKinfeCount and
     * giftGoodsPrice fill the message the same way.
     */
    public static void showCutPriceInvite(Activity context, String leftKnifePrice, String needKinfeCount, String giftGoodsPrice, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_cut_price_invite_friends_dialog, null);

        TextView title = view.findViewById(com.sch.share.R.id.title);
        title.setText(Html.fromHtml("你已砍<font color='#F54635'>" + leftKnifePrice + "</font>元"));

        TextView msg = view.findViewById(R.id.msg);
        msg.setText(Html.fromHtml("仅差<font color='#F54635'>" + needKinfeCount + "</font>刀，拿<font color='#F54635'>" + giftGoodsPrice + "</font>元商品"));

        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView btnView = view.findViewById(R.id.btn);

        btnView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dialog.dismiss();
        });
    }

    /**
     * Tapping the loaded picture runs callback and then dismisses; the close icon only dismisses.
     * The image request starts before the dialog is shown.
     */
    public static void showActivityDialog(Activity context, String imgUrl, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_activity_dialog, null);
        ImageView pic = view.findViewById(R.id.pic);
        UniversalImageLoader imageLoader = new UniversalImageLoader();
        imageLoader.displayImage(pic, imgUrl);

        pic.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dialog.dismiss();
        });


        ImageView closeBtn = view.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(v -> dialog.dismiss());


        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView btnView = view.findViewById(R.id.btn);

    }


    /**
     * The go-WeChat text runs callback and then dismisses; the close icon only dismisses. The
     * picture comes from imgUrl through the image loader.
     */
    public static void showRobotSuccess(Activity context, String imgUrl, final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_create_robot_success_dialog, null);
        ImageView pic = view.findViewById(R.id.pic);
        TextView goWeixinView = view.findViewById(R.id.goWeixin);
        UniversalImageLoader imageLoader = new UniversalImageLoader();
        imageLoader.displayImage(pic, imgUrl);

        goWeixinView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dialog.dismiss();
        });


        ImageView closeBtn = view.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(v -> dialog.dismiss());


        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * type selects one of four message texts, "1" to "4". Any other value leaves the message from
     * the layout, and a null type throws NullPointerException, because switch on a String does.
     * The button only dismisses.
     */
    public static void showEarnAlert(Activity context, String type) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_earn_alert_dialog, null);

        TextView btnView = view.findViewById(R.id.btn);

        TextView msg = view.findViewById(R.id.msg);
        switch (type) {
            case "1":
                msg.setText("粉丝今天给我带来的预估收益总\n和～");
                break;
            case "2":
                msg.setText("粉丝昨天给我带来的预估收益\n总和～");
                break;
            case "3":
                msg.setText("粉丝上月给我带来的结算收益\n总和～");
                break;
            case "4":
                msg.setText("粉丝累计给我带来的结算收益总\n和～");
                break;
        }

        btnView.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * The no-argument callback used by most dialogs for their main action or close.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Receives a key and value pair. The store dialog sends a store key and text, the
     * cancel-reason dialog sends "index" and the reason text, and the pay-way sheet sends "payWay"
     * and the way.
     */
    public interface SelectionCallback {
        void onSelected(Pair<String, String> paris);
    }

    /**
     * Receives the six-character text from showPasswordInput.
     */
    public interface InputCallback {
        void onInput(String value);
    }

    /**
     * Called from the dismiss listener of showLiveAvatars, whichever way that dialog closes.
     */
    public interface DismissCallback {
        void onDismiss();
    }
}
