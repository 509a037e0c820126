/*
 * Builds a dialog in code: a white column with a title above a row of two buttons, cancel and
 * exit, 280 dp wide. show creates and styles the views and hands them to the subclass through
 * setupTitle, setupCancel and setupExit. It then opens the dialog and keeps it in dialog so
 * dismiss can close it.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.R;

/**
 * A dialog of a title and two buttons, cancel and exit; subclasses fill in the three views.
 */
public abstract class BaseDialogHelper {

    public Dialog dialog;

    public abstract void setupTitle(TextView titleView);

    public abstract void setupCancel(TextView cancelView);

    public abstract void setupExit(TextView exitView);

    public void show(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels; at density 2, pad is 40 px and each button
        // gets 20 px above and below its text.
        int pad = (int) (20 * density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setId(R.id.dialog_title);
        title.setPadding(pad, pad, pad, pad);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = new TextView(activity);
        cancel.setId(R.id.dialog_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad / 2, 0, pad / 2);
        // Width 0 with weight 1, given to both buttons, splits the row into two equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView exit = new TextView(activity);
        exit.setId(R.id.dialog_exit);
        exit.setGravity(Gravity.CENTER);
        exit.setTextColor(Color.parseColor("#E54B4B"));
        exit.setPadding(0, pad / 2, 0, pad / 2);
        buttons.addView(exit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        // The setup calls come after the defaults above, so whatever a subclass sets replaces
        // them.
        setupTitle(title);
        setupCancel(cancel);
        setupExit(exit);

        dialog = new Dialog(activity);
        // 280 dp wide, which is 840 px at density 3, while the height follows the content.
        dialog.setContentView(content, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
