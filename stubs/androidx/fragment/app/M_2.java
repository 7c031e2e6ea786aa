// Stand-in for the fragment library's activity class (an Activity that hosts fragments).
package androidx.fragment.app;

import android.app.Activity;

public class M_2 extends Activity {
}
