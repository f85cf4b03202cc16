package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;

/** Stand-in for the support fragment manager: D(id) finds the fragment that the activity's layout declares. */
public class FragmentManager {
    private final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public Fragment D(int id) {
        return activity.getFragmentManager().findFragmentById(id);
    }
}
