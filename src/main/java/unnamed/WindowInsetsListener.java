package unnamed;

import android.view.View;

/** Pencere kenar boşlukları bir görünüme uygulanırken çağrılır. */
public interface WindowInsetsListener {
    /**
     * The returned u12 is the value the caller continues with.
     */
    u12 onApplyWindowInsets(View v, u12 insets);
}
