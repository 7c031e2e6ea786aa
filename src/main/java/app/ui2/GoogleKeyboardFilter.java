/*
 * Keeps only spell checkers whose package name equals the given string exactly; any other spell
 * checker is rejected.
 */
package app.ui2;

import android.view.textservice.SpellCheckerInfo;

import java.util.function.Predicate;

public final class GoogleKeyboardFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((SpellCheckerInfo) obj).getPackageName().equals("com.google.android.inputmethod.latin");
    }
}
