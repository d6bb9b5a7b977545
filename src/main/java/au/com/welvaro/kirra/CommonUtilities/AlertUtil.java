/*
 * Static helpers that show or build dialogs: a sliding banner through the Alerter library, and
 * non-cancelable AlertDialogs with one or two buttons. ShowAlertDialog and ShowDialog display
 * straight away. yesNoDialog and custombuttons only build the Dialog and return it, so the caller
 * must call show() on it.
 */
package au.com.welvaro.kirra.CommonUtilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import au.com.welvaro.kirra.R;

import com.tapadoo.alerter.Alerter;

public class AlertUtil {

    /**
     * The context is cast to Activity, so passing an application or service context throws
     * ClassCastException. The banner stays 10000 ms (10 seconds) unless swiped away, slides in
     * from the left and leaves to the right.
     */
    public static void ShowAlertDialog(Context context, String Title, String Text, String key, Drawable Icon) {
        Alerter.create((Activity) context)
                .setTitle(Title)
                .setText(Text)
                .setDuration(10000)
                .enableSwipeToDismiss()
                .setEnterAnimation(R.anim.alerter_slide_in_from_left)
                .setExitAnimation(R.anim.alerter_slide_out_to_right)
                .show();
    }


    /**
     * smessage becomes the title and ok_alert the body. Because setCancelable(false) blocks back
     * presses and outside taps, the single button labelled buttonMsg is the only way to close the
     * dialog.
     */
    public static void ShowDialog(Context context, String smessage, String buttonMsg, String ok_alert, DialogInterface.OnClickListener resultListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(smessage);
        builder.setMessage(ok_alert);
        builder.setCancelable(false);
        builder.setPositiveButton(buttonMsg, resultListener);
        builder.show();
    }

    /**
     * The button labels are fixed at YES and NO, with listener on YES and listener1 on NO; cancel
     * is disabled, so one of the two must be chosen.
     */
    public static Dialog yesNoDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("YES", listener).setNegativeButton("NO", listener1);
        return builder.create();
    }

    /**
     * Same as yesNoDialog but with caller-chosen labels: button1String is the positive button with
     * listener, and button2String the negative one with listener1.
     */
    public static Dialog custombuttons(Context context, String title, String message,  String button1String, String button2String,
                               DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(button1String, listener).setNegativeButton(button2String, listener1);
        return builder.create();
    }

}
