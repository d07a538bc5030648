package app.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** Base of the plain tabs and pages: a toast on its host. */
public class BaseFragment extends Fragment {

    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
