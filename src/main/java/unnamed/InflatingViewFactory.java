/*
 * Header provider that inflates the empty_view layout from the stored context each time a view is
 * asked for; onBindView does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velronia.chat.R;

public class InflatingViewFactory implements AdapterCallbacks.HeaderViewProvider {
    private Context context;

    public InflatingViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onBindView(View view) {

    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // A null root means the layout's own root layout params are not applied; the parent
        // argument is not used.
        return View.inflate(context, R.layout.empty_view, null);
    }
}
