// Stand-in for b.b.a.a.a_2, a logger of unknown origin that the Bluetooth code calls and no registry serves:
// a tagged logger over android.util.Log.
// a = verbose traces, b = info, d = debug, f = errors (timeouts, disconnects, unexpected messages).
package b.b.a.a;

import android.util.Log;

public class a_2 {
    private final String tag;

    private a_2(String tag) {
        this.tag = tag;
    }

    public static a_2 g(String tag) {
        return new a_2(tag);
    }

    public void a(String msg) {
        Log.v(tag, msg);
    }

    public void b(String msg) {
        Log.i(tag, msg);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void f(String msg) {
        Log.e(tag, msg);
    }
}
