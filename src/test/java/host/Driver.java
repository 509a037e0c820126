package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import im.ImClient;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part for the app under Robolectric: starts the launcher activity, then each
 * activity the app starts, in turn; keeps the back stack; runs the main looper while background
 * work goes on; and does what a user does: click, type, back. Used by the start command and tests.
 */
public final class Driver {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private CharSequence lastToast;
    /** The device's pictures and videos, as the media store serves them; the device has a camera. */
    public final DevicePictures pictures = Robolectric.buildContentProvider(DevicePictures.class).create(MediaStore.AUTHORITY).get();
    /** The device's media player: what it plays shows on the screen. */
    private final DeviceMedia media = new DeviceMedia();

    public Driver() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Its cameras, 0 at the back and 1 at the front, can focus for video.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
            Camera camera = Camera.open(id);
            shadowOf(camera.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            camera.release();
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                // The user answers "allow" to every permission the app asks for.
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity, as tapping the app's icon does, and lets it run. */
    public Driver launch() {
        show();
        settle(200);
        return this;
    }

    /** Creates the launcher activity (the splash screen) and shows it, before its looper runs. */
    public void show() {
        // A launch is a new process: no IM socket of an earlier run is left open.
        ImClient.getInstance().stop();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        open(main);
    }

    /** Starts the named activity of the app (as the device's activity manager does, e.g. `am start`) and lets it run. */
    public void start(String className) {
        open(new Intent().setClassName(app, className));
        settle(200);
    }

    /** Ends the app's activities, as when its process ends, and shows its launcher again; saved data stays. */
    public Driver restart() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        // The new process sets the app up again: its Application starts before the launcher.
        app.onCreate();
        show();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Activity top = current();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (top != null) {
                top(true).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            System.out.println("no such activity: " + intent.getComponent());
        }
    }

    private ActivityController<? extends Activity> top(boolean any) {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public Activity current() {
        ActivityController<? extends Activity> top = top(true);
        return top == null ? null : top.get();
    }

    /** Runs the main looper for about ms milliseconds, following the activities the app starts and finishes. */
    public void settle(long ms) {
        long last = System.currentTimeMillis(), end = last + ms;
        do {
            // The app's clock follows the real one, so that delayed work (countdowns, timeouts) comes due.
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                    if (info == null) {
                        System.out.println("no activity for " + next);
                        continue;
                    }
                    next.setClassName(app, info.activityInfo.name);
                }
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                }
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    clearTop(next.getComponent().getClassName());
                }
                open(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            popFinished();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    private void clearTop(String className) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(className)) {
                while (stack.size() > i) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
                return;
            }
        }
    }

    private void popFinished() {
        boolean resumeTop = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                if (i > 0) {
                    deliverResult(stack.get(i - 1).get(), controller.get());
                }
                // Only an activity that was on top leaves one below it to come back; the top one
                // stays resumed when an activity under it finishes.
                resumeTop |= i == stack.size() - 1;
                stack.remove(i);
                controller.pause().stop().destroy();
            }
        }
        if (resumeTop && !stack.isEmpty() && !top(true).get().isFinishing()) {
            top(true).restart().start().resume();
        }
    }

    /** A finished activity's result goes back to the activity under it when that one started it for a result, as Android does. */
    private static void deliverResult(Activity caller, Activity finished) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request, match = null;
        while ((request = shadowOf(caller).getNextStartedActivityForResult()) != null) {
            if (request.intent.getComponent() != null && request.intent.getComponent().getClassName().equals(finished.getClass().getName())) {
                match = request;
            }
        }
        if (match != null) {
            shadowOf(caller).receiveResult(match.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    public void back() {
        Activity activity = current();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (root() != null && dialog != null && dialog.isShowing()) {
            // The back key goes to the top window: a showing dialog takes it first.
            dialog.onBackPressed();
        } else if (activity != null) {
            activity.onBackPressed();
        }
        settle(100);
    }

    /** Answers the app's last request for a result (a file chooser, Android's part) with this file; a camera writes it where asked. */
    public void pick(String path) {
        Activity activity = current();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null) {
            System.out.println("nothing asks for a file");
            return;
        }
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                Files.copy(Paths.get(path), out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, output != null ? new Intent() : new Intent().setData(Uri.fromFile(new File(path))));
        settle(100);
    }

    /** The device gets this picture (or video) now, as a camera or a screenshot saves one; the media store tells its watchers. */
    public void photo(String path) {
        pictures.add(new File(path));
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        settle(100);
    }

    /** Clicks the view with this id name, else the visible view showing this text, else the menu item. */
    public boolean click(String name) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        View view = find(name);
        if (root() != null && clickLink(root(), name)) {
            // tapped a link inside a text (the whole text, or a part of it)
        } else if (view != null) {
            // A view that takes no click itself passes it to its clickable ancestor (a list row), as a finger on it does.
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof android.widget.AdapterView)) {
                target = (View) target.getParent();
            }
            if (!target.isEnabled()) {
                // A finger on a disabled view does nothing.
                System.out.println("disabled: " + name);
            } else if (target.isClickable() || !clickRow(view)) {
                target.performClick();
            }
        } else if (popup != null && shadowOf(popup).isShowing() && clickMenu(popup, name)) {
            // clicked a menu item
        } else if (clickPopupItem(name)) {
            // clicked an item of a menu in a popup window of its own (androidx.appcompat's PopupMenu)
        } else {
            System.out.println("nothing to click: " + name);
            return false;
        }
        settle(100);
        return true;
    }

    /** A row of a list (AdapterView) takes the click as an item click, as a finger on it does. */
    private static boolean clickRow(View view) {
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                return list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    /** A link inside a shown text (a ClickableSpan over exactly this text) takes the click, as a finger on it does. */
    private static boolean clickLink(View view, String name) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof android.text.Spanned) {
            android.text.Spanned text = (android.text.Spanned) ((TextView) view).getText();
            for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
                if (name.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) {
                    span.onClick(view);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickLink(((ViewGroup) view).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Long-presses the view with this id name or text: the nearest long-clickable one (it or an ancestor) takes it. */
    public boolean longClick(String name) {
        View view = find(name);
        while (view != null && !view.isLongClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            System.out.println("nothing to long-click: " + name);
            return false;
        }
        view.performLongClick();
        settle(100);
        return true;
    }

    private boolean clickMenu(PopupMenu popup, String title) {
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                popup.dismiss();
                return true;
            }
        }
        return false;
    }

    /** The item with this title in the shown popup menu (androidx.appcompat's too) takes the click. */
    private boolean clickPopupItem(String title) {
        android.widget.AdapterView<?> list = shownMenu();
        for (int p = 0; list != null && p < list.getCount(); p++) {
            if (title.contentEquals(((MenuItem) list.getItemAtPosition(p)).getTitle())) {
                return list.performItemClick(list.getChildAt(p - list.getFirstVisiblePosition()), p, list.getItemIdAtPosition(p));
            }
        }
        return false;
    }

    /** The list of menu items in the top popup window of the top window (its anchor's), or null. */
    private android.widget.AdapterView<?> shownMenu() {
        View top = root();
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; top != null && i >= 0; i--) {
            android.view.ViewGroup.LayoutParams params = windows.get(i).getLayoutParams();
            android.widget.AdapterView<?> list = params instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) params).token == top.getApplicationWindowToken() ? menuList(windows.get(i)) : null;
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static android.widget.AdapterView<?> menuList(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) view).getCount() > 0
                && ((android.widget.AdapterView<?>) view).getItemAtPosition(0) instanceof MenuItem) {
            return (android.widget.AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.AdapterView<?> found = menuList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean type(String name, String text) {
        View view = find(name);
        if (!(view instanceof EditText)) {
            System.out.println("no text field: " + name);
            return false;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        // The cursor stays at the end of the typed text, as a keyboard leaves it.
        ((EditText) view).setSelection(((EditText) view).length());
        settle(50);
        return true;
    }

    /** The top window's views: the showing dialog, else the current activity. */
    public View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        if (dialog != null && dialog.isShowing() && owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            // A window goes with the activity that it belongs to.
            dialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        Activity activity = current();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    public View find(String name) {
        View root = root();
        if (root == null) {
            return null;
        }
        // "name#n" is the n-th shown view with that id (a list's rows share their ids).
        int n = name.matches(".+#\\d+") ? Integer.parseInt(name.substring(name.lastIndexOf('#') + 1)) : 1;
        String idName = n > 1 || name.endsWith("#1") ? name.substring(0, name.lastIndexOf('#')) : name;
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> byId = new ArrayList<>();
        if (id != 0) {
            findShown(root, id, byId);
        }
        return byId.size() >= n ? byId.get(n - 1) : findText(root, name);
    }

    private void findShown(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findShown(group.getChildAt(i), id, found);
            }
        }
    }

    private View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) 
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            // The text's clickable ancestor takes the click, as a finger on the text does.
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof android.widget.AdapterView)) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The current activity and the visible texts of its views, with their id names. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getName());
        if (activity != null && activity.getTitle() != null && activity.getTitle().length() > 0) {
            out.append(" \"").append(activity.getTitle()).append('"');
        }
        out.append('\n');
        View root = root();
        if (root != null) {
            describe(root, out, 1);
        }
        android.widget.AdapterView<?> menu = shownMenu();
        if (menu != null) {
            // A popup menu shows over the window: its items' titles.
            out.append("  menu:");
            for (int p = 0; p < menu.getCount(); p++) {
                out.append(" [").append(((MenuItem) menu.getItemAtPosition(p)).getTitle()).append(']');
            }
            out.append('\n');
        }
        CharSequence toast = toastText();
        if (toast != null && !toast.equals(lastToast)) {
            out.append("  toast: ").append(toast).append('\n');
        }
        lastToast = toast;
        out.append(media.playing());
        return out.toString();
    }

    /** The latest toast's text; the app's toasts carry it in their own view. */
    public static CharSequence toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            View message = toast.getView().findViewById(android.R.id.message);
            text = message instanceof TextView ? ((TextView) message).getText() : null;
        }
        return text;
    }

    private void describe(View view, StringBuilder out, int depth) {
        if (!view.isShown()) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // a view id made in code has no name
            }
        }
        String text = null;
        if (view instanceof EditText) {
            CharSequence hint = ((EditText) view).getHint();
            text = "[" + ((EditText) view).getText() + "]" + (hint == null ? "" : " hint: " + hint);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = ((TextView) view).getText().toString();
        }
        if (view instanceof Checkable) {
            text = (text == null ? "" : text + " ") + (((Checkable) view).isChecked() ? "(on)" : "(off)");
        }
        if (view.isSelected()) {
            text = (text == null ? "" : text + " ") + "(selected)";
        }
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            // What the view says to a screen reader, as a picture or an icon has no text.
            text = (text == null ? "" : text + " ") + "{" + view.getContentDescription() + "}";
        }
        if (text != null || (!id.isEmpty() && view.isClickable())) {
            out.append("  ".repeat(depth > 12 ? 12 : depth));
            if (!id.isEmpty()) {
                out.append('#').append(id).append(' ');
            }
            out.append(view.getClass().getSimpleName());
            if (text != null) {
                out.append(' ').append(text.replace('\n', ' '));
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, depth + 1);
            }
        }
    }

    /** A screenshot of the top window. */
    public void shot(String file) throws Exception {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
