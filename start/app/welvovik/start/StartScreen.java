package app.welvovik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs the launcher activity and the steps of -Dstart.steps (separated by ";"):
 * `tap:<id name or text>`, `type:<id name or hint>=<text>`, `back`, `wait:<seconds>`.
 * After the start and after each step it lets the main looper and the network settle, opens the
 * activities the app started, drops the finished ones, and prints the foreground activity with its
 * visible views (id name, type, text), then writes a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartScreen {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        settle(1500);
        print("start");
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.isBlank()) continue;
            perform(step.trim());
            settle(step.startsWith("wait:") ? (long) (Double.parseDouble(step.substring(5)) * 1000) : 1500);
            print(step.trim());
        }
    }

    private void perform(String step) {
        View root = screen();
        if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else if (top() instanceof ComponentActivity) ((ComponentActivity) top()).getOnBackPressedDispatcher().onBackPressed();
            else top().onBackPressed();
        } else if (step.startsWith("tap:")) {
            View view = find(root, step.substring(4), false);
            if (view == null) throw new AssertionError("no view to tap: " + step.substring(4));
            if (!view.performClick()) {
                View parent = view;
                while (parent.getParent() instanceof View && !parent.isClickable()) parent = (View) parent.getParent();
                parent.performClick();
            }
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View view = find(root, parts[0], true);
            if (!(view instanceof EditText)) throw new AssertionError("no field: " + parts[0]);
            view.requestFocus();
            ((EditText) view).setText(parts.length > 1 ? parts[1] : "");
        } else if (!step.startsWith("wait:")) {
            throw new AssertionError("unknown step: " + step);
        }
    }

    /** The view whose id name, text, hint or content description is the given name. */
    private View find(View view, String name, boolean field) {
        if (!view.isShown()) return null;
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
                View found = find(group.getChildAt(i), name, field);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The window the user sees: a showing dialog over the activity, else the activity. */
    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private void open(Intent intent) {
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
    private void settle(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) open(next);
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
            }
            if (stack.isEmpty()) return;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private void print(String step) throws Exception {
        System.out.println("== " + step);
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        System.out.println("activity: " + top().getClass().getName());
        View root = screen();
        list(root, "  ");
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

    private void list(View view, String indent) {
        if (!view.isShown()) return;
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (text.isEmpty() && view instanceof EditText && ((EditText) view).getHint() != null) text = "(" + ((EditText) view).getHint() + ")";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + (id != null ? id : "-") + " [" + view.getClass().getSimpleName() + "]"
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) list(group.getChildAt(i), indent);
        }
    }
}
