/*
 * Header provider that returns the one view given at construction; onBindView does nothing, so the
 * view shows as it was built.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class FixedViewFactory implements AdapterCallbacks.HeaderViewProvider {
    private View view;

    public FixedViewFactory(View view) {
        this.view = view;
    }

    @Override
    public void onBindView(View view) {

    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return view;
    }
}
