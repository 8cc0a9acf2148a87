/*
 * Declares two window operations: one on a window alone, and one applying both bar styles and
 * their dark flags to a window and view.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import org.jetbrains.annotations.NotNull;

interface e0_2 {
    void a(@NotNull Window window);

    void b(@NotNull SystemBarStyle statusBarStyle, @NotNull SystemBarStyle navigationBarStyle, @NotNull Window window, @NotNull View view, boolean statusBarIsDark, boolean navigationBarIsDark);
}
