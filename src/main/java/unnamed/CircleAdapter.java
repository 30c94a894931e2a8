/*
 * Adapter for CircleInfo rows that builds every row as a CircleViewHolder, using the view type
 * fixed in the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.velronia.chat.bean.CircleInfo;

public class CircleAdapter extends AdapterCallbacks<CircleInfo>
{
    private int viewType;

    public CircleAdapter(Context context, int viewType)
    {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        // The viewType argument passed in here is not used; this.viewType decides the holder.
        return new CircleViewHolder(parent, this.viewType);
    }
}
