/*
 * Connects the activity-result API to the platform permission calls. Each registration gets the
 * next request code and stores a handler. launch asks for the contract's permissions under that
 * code. The platform's answer comes back through onRequestPermissionsResult to that handler, and
 * the contract parses it into its own output type. A code is valid only once its registration has
 * happened, because the code is the handler's position in the list.
 */
package compat;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;

/**
 * The app's base activity: activity results for permission contracts, run through
 * requestPermissions and onRequestPermissionsResult, and the fragment manager.
 */
public class BaseActivity extends Activity {
    // Handlers of the permission answers, by request code.
    private final ArrayList<ActivityResultCallback<int[]>> permissionAnswers = new ArrayList<ActivityResultCallback<int[]>>();

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultContract<I, O> contract,
                                                                            final ActivityResultCallback<O> callback) {
        // Codes run 0, 1, 2 in registration order, so the second registration gets 1.
        final int requestCode = permissionAnswers.size();
        // The raw grant results are wrapped in a result intent so that the contract's own
        // parseResult turns them into its output type, which is what the caller's callback
        // expects.
        permissionAnswers.add(grantResults -> callback.onActivityResult(contract.parseResult(RESULT_OK,
                new Intent().putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults))));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, ActivityOptionsCompat options) {
                // The contract builds its request intent only so the permission names can be read
                // back from its extra. That intent is never started; the platform permission
                // request goes out instead.
                Intent request = contract.createIntent(BaseActivity.this, input);
                requestPermissions(request.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS), requestCode);
            }

            @Override
            public void unregister() {
            }

            @Override
            public ActivityResultContract<I, ?> getContract() {
                return contract;
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code selects the handler stored at registration, and that handler turns the
        // grant results into the contract's result.
        permissionAnswers.get(requestCode).onActivityResult(grantResults);
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
