// Stand-in for the dialog keyboard library (top.yinxueqin.dialogkeyboardlibrary), which no registry serves;
// named as the app's code names it. A touch listener that opens keyboard b_2 of a given type on its EditText.
package top.yinxueqin.dialogkeyboardlibrary;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class a_2 implements View.OnTouchListener {
    private final b_2 keyboard;
    private final int type;
    private final int index;

    public a_2(b_2 keyboard, int type, int index) {
        this.keyboard = keyboard;
        this.type = type;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return keyboard.onTouch((EditText) v, event, type, index);
    }
}
