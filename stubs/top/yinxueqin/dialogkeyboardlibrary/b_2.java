// Stand-in for the dialog keyboard library (top.yinxueqin.dialogkeyboardlibrary), which no registry serves;
// named as the app's code names it (the library's real names are not known). A keyboard in a dialog at the
// bottom of the screen that types into an EditText: a number pad, or (type 9) a licence-plate pad that
// offers province abbreviations for the first character and letters / digits after it.
package top.yinxueqin.dialogkeyboardlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

public class b_2 {
    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_PLATE = 9;
    static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    static final String LETTERS_DIGITS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    static final String DIGITS = "1234567890";

    /** Told of each key typed: (key character, or -1 for delete; the edit text). */
    public interface g {
        void a(int key, EditText editText);
    }

    /** Told when the done key closes the keyboard: (index of the edit text, or -1; the edit text). */
    public interface f_2 {
        void a(int index, EditText editText);
    }

    private final Activity activity;
    private final Dialog dialog;
    private final LinearLayout root;
    private g keyListener;
    private f_2 doneListener;
    private EditText target;
    private int type;
    private int index;

    public b_2(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Binds number-pad edit texts: touching one opens the keyboard for it instead of the system one. */
    public void a(EditText[] editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].setShowSoftInputOnFocus(false);
            editTexts[i].setOnTouchListener(new a_2(this, TYPE_NUMBER, i));
        }
    }

    public void a(g listener) {
        keyListener = listener;
    }

    public void a(f_2 listener) {
        doneListener = listener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Opens the keyboard of the given type for the edit text. */
    public void show(EditText editText, int type, int index) {
        target = editText;
        this.type = type;
        this.index = index;
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
        buildKeys();
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void buildKeys() {
        root.removeAllViews();
        String keys = type == TYPE_PLATE
                ? (target.length() == 0 ? PROVINCES : LETTERS_DIGITS) : DIGITS;
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(type == TYPE_PLATE ? 10 : 5);
        for (int i = 0; i < keys.length(); i++) {
            char c = keys.charAt(i);
            grid.addView(key(String.valueOf(c), () -> type(c)));
        }
        root.addView(grid);
        LinearLayout row = new LinearLayout(activity);
        row.addView(key("删除", this::delete), new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(key("完成", this::done), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(row);
    }

    private Button key(String label, Runnable action) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    private void type(char c) {
        Editable text = target.getText();
        text.insert(Math.max(0, target.getSelectionStart()), String.valueOf(c));
        if (keyListener != null) keyListener.a(c, target);
        if (type == TYPE_PLATE && text.length() == 1) buildKeys();
    }

    private void delete() {
        Editable text = target.getText();
        int at = target.getSelectionStart();
        if (at > 0) text.delete(at - 1, at);
        if (keyListener != null) keyListener.a(-1, target);
        if (type == TYPE_PLATE && text.length() == 0) buildKeys();
    }

    private void done() {
        dialog.dismiss();
        if (doneListener != null) doneListener.a(index, target);
    }

    boolean onTouch(EditText editText, MotionEvent event, int type, int index) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            show(editText, type, index);
        }
        return false;
    }
}
