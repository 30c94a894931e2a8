/*
 * Simulates the device around the app for the console and the tests. It keeps its own stack of
 * activity controllers, starting the activities the app requests and tearing down those that
 * finish, and tracks a lifecycle state for each. settle is the heartbeat: it advances the main
 * looper in 20 ms steps, starts queued activities, closes finished ones and walks the views to
 * move pagers and record snackbars. The interaction methods work on the showing dialog first, then
 * on the top activity, and let the app run afterwards; screen turns the same view trees into text.
 * Intents for other apps are held until pick answers them.
 */
package com.velronia.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's stand-in for the start command and the tests: starts the activities the app asks
 * for, closes the ones it finishes, runs the main looper in step with the clock, and reads and
 * works the screen.
 */
public class StartDevice {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activity controllers in start order, with the last one as the top screen.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Lifecycle state of each activity as this class has driven it: "resumed", "paused" or
     * "stopped". Entries are removed on destroy.
     */
    private final Map<Activity, String> states = new HashMap<>();
    /**
     * The toast already printed, so screen reports each toast once.
     */
    private Toast lastToast;
    /**
     * The latest intent for another app's screen, waiting for pick. A newer one replaces it.
     */
    private Intent pending;
    /**
     * Weakly held set of snackbar views already recorded. A snackbar that stays shown across
     * frames is listed once, and views that are dropped can be collected.
     */
    private final Set<View> snackbarsSeen = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Texts of snackbars noted since the last screen call, which prints and clears them.
     */
    private final List<String> snackbars = new ArrayList<>();

    /** Starts the manifest's launcher activity on a phone with an id and its ringer on silent. */
    public void launch() {
        // Set before the launch intent, so the app can read both from its first screen on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a9e81d04b67");
        ((AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The launch intent names a component in this package, so start builds it as an activity
        // instead of holding it as pending.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(100);
    }

    public Activity top() {
        // Null when no screen is open, for example after the last activity has finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app for about this long: looper, started and finished activities. */
    public void settle(long millis) {
        // The do-while runs at least one step, so settle(0) still advances the looper once.
        long end = System.currentTimeMillis() + millis;
        do {
            // Advances the looper's clock by 20 ms so delayed posts come due roughly in step with
            // real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next;
            // Drains every intent the app has started, including those started by activities set
            // up inside this loop.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
            }
            // New activities are started before finished ones are closed. An activity that starts
            // another and finishes therefore has its successor on top before it is removed.
            closeFinished();
            for (View root : roots()) {
                frame(root);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops early instead of throwing.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Moves pagers on with their scrolling, as drawing a frame does on a device, and notes new snackbars. */
    private void frame(View view) {
        // computeScroll advances a pager's scroller one step, which drawing a frame would
        // otherwise do.
        if (view instanceof android.support.v4.view.ViewPager) {
            view.computeScroll();
        }
        // add returns false for a view already seen, so each snackbar is recorded once while it
        // stays shown.
        if ("snackbar_text".equals(idName(view)) && view.isShown() && snackbarsSeen.add(view)) {
            snackbars.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Waits until the top activity is of this class (at most 10 s). */
    public <T extends Activity> T waitFor(Class<T> type) {
        // Settles in 50 ms slices and checks the top after each. It throws once about 10 seconds
        // have passed.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            settle(50);
            if (type.isInstance(top())) {
                return type.cast(top());
            }
        }
        throw new AssertionError("expected " + type.getSimpleName() + " but the screen is " + top());
    }

    public void start(Intent intent) {
        // Explicit intents name their component, and implicit ones are resolved against the
        // package manager.
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        // A null component, meaning nothing resolved the intent, is also treated as another app's
        // screen.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            // another app's screen (a picker, the camera): "pick <file>" answers it
            pending = intent;
            System.out.println("(" + intent.getAction() + " asked for: answer with pick <file>)");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Follows the device order: the old top pauses, the new activity is created and resumed,
        // and then the old one stops.
        Activity below = top();
        // Only a resumed activity is paused here. One already paused or stopped keeps its state.
        if (below != null && "resumed".equals(states.get(below))) {
            stack.get(stack.size() - 1).pause();
            states.put(below, "paused");
        }
        // setup() takes the new activity through create, start, post-create and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        states.put(controller.get(), "resumed");
        // If below was resumed it is now paused and gets stopped. An activity already stopped is
        // left as it is.
        if (below != null && "paused".equals(states.get(below))) {
            stack.get(stack.size() - 2).stop();
            states.put(below, "stopped");
        }
    }

    private void closeFinished() {
        // Iterates over a copy because finished controllers are removed from the stack inside the
        // loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            // Checked before removal, because only closing the top screen brings the one beneath
            // back to resumed.
            boolean wasTop = activity == top();
            String state = states.get(activity);
            // Steps down only from the state reached: a resumed activity pauses, any activity not
            // yet stopped stops, and then it is destroyed.
            if ("resumed".equals(state)) {
                controller.pause();
            }
            if (!"stopped".equals(state)) {
                controller.stop();
            }
            controller.destroy();
            states.remove(activity);
            stack.remove(controller);
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> next = stack.get(stack.size() - 1);
                // A stopped activity needs restart before resume, while a paused one resumes
                // directly.
                if ("stopped".equals(states.get(next.get()))) {
                    next.restart();
                }
                next.resume();
                states.put(next.get(), "resumed");
            }
        }
    }

    /** Runs one console command and says what it did. */
    public String command(String line) {
        // Splits into at most three words so type keeps the rest of the line, spaces included, as
        // its text. For example, "type edt a b" gives the id edt and the text "a b".
        String[] words = line.split("\\s+", 3);
        String result;
        switch (words[0]) {
            case "tap":
                // The target is everything after "tap ", so text targets may contain spaces.
                result = "tapped " + describe(tap(line.substring(4).trim()));
                break;
            case "longtap":
                View pressed = longTap(line.substring(7).trim());
                String label = describe(pressed);
                // When the pressed view has neither an id name nor text to describe it, it is
                // named by its class.
                result = "long-pressed " + (label != null ? label : pressed.getClass().getSimpleName());
                break;
            case "refresh":
                refresh();
                result = "pulled to refresh";
                break;
            case "type":
                type(words[1], words.length > 2 ? words[2] : "");
                result = "typed into " + words[1];
                break;
            case "back":
                back();
                result = "back";
                break;
            case "show":
                result = "";
                break;
            case "wait":
                // wait returns right after its own settle, without the extra 1.5 seconds the other
                // commands get.
                settle(Long.parseLong(words[1]));
                return "waited";
            case "swipe":
                // Any word other than "right", or no word at all, swipes forward.
                result = "on page " + swipe(words.length < 2 || !words[1].equals("right"));
                break;
            case "pick":
                result = pick(new File(words[1]));
                break;
            case "peer":
                // Everything after "peer " is handed to StartPeer, and its reply becomes the
                // result.
                result = StartPeer.run(line.substring(5).trim());
                break;
            default:
                // Unknown commands return before settling, so the app does not run on.
                return "unknown command: " + words[0];
        }
        // Each command is followed by 1.5 seconds of running, so replies and transitions show up
        // in the next screen.
        settle(1500);
        return result;
    }

    /**
     * Answers the other app's screen the app asked for: a gallery pick gets a copy of the file, a
     * capture gets it written to the output the app named; a crop then keeps the whole picture.
     */
    public String pick(File file) {
        if (pending == null) {
            return "nothing asks for a picture";
        }
        // Clears pending before answering, so a new request triggered by the result, such as a
        // crop, can be noticed.
        Intent asked = pending;
        pending = null;
        // A capture names its output URI. A gallery pick has none, so a copy goes to the cache
        // directory as picked_ plus the file name.
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Uri result = output != null ? output : Uri.fromFile(new File(app.getCacheDir(), "picked_" + file.getName()));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, result);
            }
            // The result goes to the top activity, which is taken to be the one that asked. Its
            // data carries the URI that was written.
            shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(result));
            // Gives the app time to react, so a crop request it starts ends up in pending.
            settle(300);
            if (pending != null && "com.android.camera.action.CROP".equals(pending.getAction())) {
                Intent crop = pending;
                pending = null;
                // The crop is answered by writing the original file to the crop's output URI.
                Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, cropped);
                }
                shadowOf(top()).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(cropped));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "picked " + file;
    }

    private void copy(InputStream in, Uri to) throws IOException {
        File target;
        // file: URIs map straight to a path. Other URIs are read as file-provider URIs whose first
        // path segment names the root.
        if ("file".equals(to.getScheme())) {
            target = new File(to.getPath());
        } else {
            // a file provider's uri (res/xml/file_paths.xml): cache or external storage
            File root = "cache".equals(to.getPathSegments().get(0)) ? app.getCacheDir()
                    : android.os.Environment.getExternalStorageDirectory();
            // Drops the leading slash, the root segment and the slash after it. For example,
            // /cache/photos/a.png becomes photos/a.png under the cache directory (5 + 2 = 7
            // characters removed).
            target = new File(root, to.getPath().substring(to.getPathSegments().get(0).length() + 2));
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until the stream reports its end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Swipes the shown pager to its next page (or, with forward false, its previous one). */
    public int swipe(boolean forward) {
        android.support.v4.view.ViewPager pager = null;
        for (View root : roots()) {
            // Keeps the first shown pager found, checking the dialog's tree before the activity's.
            pager = pager != null ? pager : findShown(root, android.support.v4.view.ViewPager.class);
        }
        if (pager == null) {
            throw new IllegalArgumentException("nothing to swipe on the screen");
        }
        // Jumps without animation. ViewPager clamps the index, so a forward swipe on the last page
        // returns the same page number.
        pager.setCurrentItem(pager.getCurrentItem() + (forward ? 1 : -1), false);
        settle(100);
        return pager.getCurrentItem();
    }

    private <T extends View> T findShown(View view, Class<T> type) {
        // A hidden or off-screen subtree is skipped whole, so pagers on off-screen pages are not
        // found.
        if (!shown(view)) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public View tap(String target) {
        // find throws when no shown view matches, so a bad target fails before anything is
        // clicked.
        View view = find(target);
        View clickable = view;
        // Climbs from the matched view, often a text inside a row, to the nearest clickable
        // ancestor.
        while (clickable != null && !clickable.isClickable()) {
            // Meeting a direct child of an AdapterView first means no clickable view lies between
            // the match and the row, so the list's item click runs instead.
            if (clickable.getParent() instanceof android.widget.AdapterView) {
                // a row of a list or grid: the list hears the tap
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) clickable.getParent();
                int position = list.getPositionForView(clickable);
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                settle(100);
                return view;
            }
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        // With no clickable ancestor, the click falls back to the matched view itself.
        clickable = clickable != null ? clickable : view;
        // Both the matched view and the one clicked must be enabled. Otherwise the method throws
        // instead of clicking to no effect.
        if (!view.isEnabled() || !clickable.isEnabled()) {
            throw new IllegalStateException("'" + target + "' is disabled: the tap does nothing");
        }
        clickable.performClick();
        settle(100);
        return view;
    }

    /**
     * Presses the view long (without a target, the view in the middle of the screen, such as a
     * full-screen photo): its own long-click, a list row's item long-click, or a parent's.
     */
    public View longTap(String target) {
        android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // With an empty target, the deepest view at the centre of the first root is pressed, and
        // that root is the dialog when one is showing. A null result there makes the loop below
        // press nothing.
        View view = target.isEmpty() ? at(roots().get(0), metrics.widthPixels / 2, metrics.heightPixels / 2) : find(target);
        // Walks up from the view. The first list row whose list has an item long-click listener,
        // or the first long-clickable view, gets the press. If neither is found, nothing is
        // pressed.
        for (View pressed = view; pressed != null; pressed = pressed.getParent() instanceof View ? (View) pressed.getParent() : null) {
            if (pressed.getParent() instanceof android.widget.AdapterView
                    && ((android.widget.AdapterView<?>) pressed.getParent()).getOnItemLongClickListener() != null) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) pressed.getParent();
                int position = list.getPositionForView(pressed);
                list.getOnItemLongClickListener().onItemLongClick(list, pressed, position, list.getItemIdAtPosition(position));
                break;
            }
            if (pressed.isLongClickable()) {
                pressed.performLongClick();
                break;
            }
        }
        settle(100);
        return view;
    }

    /** The deepest shown view at this point of the screen. */
    private View at(View view, int x, int y) {
        Rect rect = new Rect();
        // Views that are not shown, have no visible area or do not cover the point give null.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, so the child drawn on top at that point wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = at(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // No child covers the point, so this view is the deepest hit.
        return view;
    }

    /** Pulls the shown list down: its refresh layout shows the spinner and tells its listener, as at the end of a pull. */
    public void refresh() {
        android.support.v4.widget.SwipeRefreshLayout layout = null;
        for (View root : roots()) {
            layout = layout != null ? layout : findShown(root, android.support.v4.widget.SwipeRefreshLayout.class);
        }
        // A disabled refresh layout counts as having no list to pull.
        if (layout == null || !layout.isEnabled()) {
            throw new IllegalArgumentException("no list to pull on the screen");
        }
        try {
            // The listener is read by reflection from the layout's private mListener field. It is
            // called directly after setRefreshing(true) has shown the spinner.
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle(100);
    }

    /**
     * The id may be a resource entry name or a text, as in find. A match that is not an EditText
     * throws ClassCastException.
     */
    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        settle(50);
    }

    public void back() {
        // A showing dialog is cancelled first, as a back press would do on a device. Otherwise the
        // top activity handles back, and a resulting finish is picked up by the next settle.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        } else if (top() != null) {
            top().onBackPressed();
        }
    }

    /** Finds a shown view by its id name or its text: the dialog's first, then the screen's. */
    public View find(String target) {
        for (View root : roots()) {
            // Roots are searched in order, so a match in the dialog wins over one in the activity.
            View found = find(root, target);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view '" + target + "' on the screen");
    }

    /**
     * Depth-first over shown views. The target is matched against the id's entry name or the exact
     * full text.
     */
    private View find(View view, String target) {
        if (!shown(view)) {
            return null;
        }
        if (target.equals(idName(view))
                || (view instanceof TextView && target.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The latest dialog comes first, but only while it is still showing. Finding and printing
        // therefore prefer it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** The screen as text: the activity, then each shown text or identified view, one a line. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = top();
        out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getSimpleName());
        out.append('\n');
        List<View> roots = roots();
        // Two roots mean a dialog is showing over the activity.
        if (roots.size() > 1) {
            out.append("-- dialog\n");
            print(roots.get(0), out);
            out.append("-- under it\n");
            print(roots.get(1), out);
        } else if (!roots.isEmpty()) {
            print(roots.get(0), out);
        }
        Toast toast = ShadowToast.getLatestToast();
        // Only a toast not already printed is reported.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (String snackbar : snackbars) {
            out.append("-- snackbar: ").append(snackbar).append('\n');
        }
        // Snackbar texts are reported once and then forgotten.
        snackbars.clear();
        return out.toString();
    }

    private void print(View view, StringBuilder out) {
        // Hidden views and their subtrees are skipped, and each described view is one indented
        // line.
        if (!shown(view)) {
            return;
        }
        String line = describe(view);
        if (line != null) {
            out.append("  ").append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }

    private String describe(View view) {
        String id = idName(view);
        // A named view's entry name is shown in brackets before its description.
        String label = id == null ? "" : "[" + id + "] ";
        String disabled = view.isEnabled() ? "" : "  (disabled)";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty field shows its hint in brackets, and an error is appended after "!".
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (text.getError() != null) {
                shown += "  ! " + text.getError();
            }
            // A text view with nothing to show and no id is left out.
            if (shown.isEmpty() && id == null) {
                return null;
            }
            return label + shown + (view instanceof EditText ? "  (field)" : "") + disabled;
        }
        if (id == null) {
            return null;
        }
        if (view instanceof ImageView) {
            return label + "(image)";
        }
        // Among non-text views, those with an id are listed as image or button, and any other view
        // is left out.
        return view.isClickable() ? label + "(button)" + disabled : null;
    }

    private boolean shown(View view) {
        // A view is not shown when it or an ancestor is hidden, or when it is not attached.
        if (!view.isShown()) {
            return false;
        }
        // pages of a ViewPager that are off the screen
        return view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect());
    }

    private String idName(View view) {
        int id = view.getId();
        // Only ids whose top byte marks the app's package (0x7f) or the framework (0x01) get a
        // name. Generated ids get null.
        if (id == View.NO_ID || ((id >>> 24) != 0x7f && (id >>> 24) != 0x01)) {
            return null;
        }
        try {
            // Lookup failures yield null, so an id without an entry does not break printing or
            // finding.
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
