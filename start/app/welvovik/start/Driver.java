package app.welvovik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import app.welvovik.utils.OkhttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app as a user does, inside a Robolectric test: opens activities as the app starts
 * them and carries out steps: `tap:<id name or text>`, `type:<id name or hint>=<text>`, `back`,
 * `wait:<seconds>`. After each step it lets the main looper and the network settle, opens the
 * activities the app started and drops the finished ones. The start tool prints each screen with
 * it; tests use it to reach and read screens.
 */
public class Driver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    private static final Canvas FRAME = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    /** Runs the manifest's launcher activity. */
    public static Driver launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Driver driver = new Driver();
        driver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        driver.settle(1500);
        return driver;
    }

    /** Carries out one step, then lets the app settle. */
    public Driver step(String step) throws InterruptedException {
        perform(step);
        settle(step.startsWith("wait:") ? (long) (Double.parseDouble(step.substring(5)) * 1000) : 1500);
        return this;
    }

    private void perform(String step) {
        View root = screen();
        if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == top()) dialog.onBackPressed();
            else if (top() instanceof ComponentActivity) ((ComponentActivity) top()).getOnBackPressedDispatcher().onBackPressed();
            else top().onBackPressed();
        } else if (step.startsWith("tap:")) {
            String name = step.substring(4);
            // `name#n`: the n-th shown view of that name, in screen order (temporary, for the album).
            View view = name.matches(".*#\\d+") ? nth(root, name.substring(0, name.lastIndexOf('#')), Integer.parseInt(name.substring(name.lastIndexOf('#') + 1)))
                    : reach(root, name, false);
            if (view == null) throw new AssertionError("no view to tap: " + step.substring(4));
            // A text inside a clickable row: the nearest clickable view takes the tap.
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            (target.isClickable() ? target : view).performClick();
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View view = reach(root, parts[0], true);
            if (!(view instanceof EditText)) throw new AssertionError("no field: " + parts[0]);
            view.requestFocus();
            ((EditText) view).setText(parts.length > 1 ? parts[1] : "");
        } else if (!step.startsWith("wait:") && !Phone.step(step)) {
            throw new AssertionError("unknown step: " + step);
        }
    }

    /** The visible view of the screen whose id name, text, hint or content description is the given name. */
    public View find(String name) {
        return find(screen(), name, false, false);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Shown and at least partly inside the window (a pager's other pages are laid out beside it). */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Shown, and above or below the window rather than beside it: a scroll brings it in. */
    private static boolean scrollable(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.isShown() && at[0] < view.getRootView().getWidth() && at[0] + view.getWidth() > 0;
    }

    /** The view, found on the screen, or scrolled into it as a user would. */
    private View reach(View root, String name, boolean field) {
        View view = find(root, name, field, false);
        if (view == null && (view = find(root, name, field, true)) != null) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    private View find(View view, String name, boolean field, boolean offScreen) {
        if (!(offScreen ? scrollable(view) : onScreen(view))) return null;
        if (!field || view instanceof EditText) {
            if (name.equals(idName(view))) return view;
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                if (name.contentEquals(text.getText()) || (text.getHint() != null && name.contentEquals(text.getHint()))) return view;
            }
            if (view.getContentDescription() != null && name.contentEquals(view.getContentDescription())) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), name, field, offScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View nth(View root, String name, int n) {
        List<View> all = new ArrayList<>();
        collect(root, name, all);
        all.sort(java.util.Comparator.<View>comparingInt(v -> at(v)[1]).thenComparingInt(v -> at(v)[0]));
        return n <= all.size() ? all.get(n - 1) : null;
    }

    private void collect(View view, String name, List<View> all) {
        if (!onScreen(view)) return;
        if (name.equals(idName(view)) || view instanceof TextView && name.contentEquals(((TextView) view).getText())) all.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), name, all);
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The foreground activity, or null once the app has closed. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The window the user sees: a showing dialog over the activity, else the activity. */
    public View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null && activityOf(dialog.getContext()) == top()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** Opens the activity the intent names, over the current one. */
    public void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("(no activity for " + intent + ")");
                return;
            }
            name = info.activityInfo.name;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name, true, app.getClassLoader());
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("(no class " + name + ")");
        }
    }

    /** Runs the main looper for the given time, following the activities started and finished. */
    public void settle(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        do {
            // The app's clock runs with the real one, so animations and delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A frame is drawn, as the screen would be: views that scroll or slide as they draw move on.
            if (!stack.isEmpty()) screen().draw(FRAME);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) open(next);
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
            }
            if (stack.isEmpty()) return;
            Thread.sleep(50);
            // Requests still under way are waited for (10 s at most), and their replies handled.
        } while (System.currentTimeMillis() < end
                || OkhttpUtils.client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end + 10_000);
    }

    /** Prints the foreground activity and its visible views, and writes a PNG of the screen. */
    public void print(String step) throws Exception {
        System.out.println("== " + step);
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        System.out.println("activity: " + top().getClass().getName());
        View root = screen();
        List<String> lines = new ArrayList<>();
        list(root, lines, true);
        lines.forEach(System.out::println);
        File dir = new File(System.getProperty("start.shots", "target/start"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (root != decor) {
            canvas.drawColor(0x66000000);
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }

    /** The visible texts of the screen, in layout order. */
    public List<String> texts() {
        List<String> lines = new ArrayList<>();
        list(screen(), lines, false);
        return lines;
    }

    private void list(View view, List<String> lines, boolean withIds) {
        if (!onScreen(view)) return;
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (text.isEmpty() && view instanceof EditText && ((EditText) view).getHint() != null) text = "(" + ((EditText) view).getHint() + ")";
        if (!withIds && !text.isEmpty()) lines.add(text);
        if (withIds && (id != null || !text.isEmpty())) {
            lines.add("  " + (id != null ? id : "-") + " [" + view.getClass().getSimpleName() + "]"
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) list(group.getChildAt(i), lines, withIds);
        }
    }
}
