package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class GenericAdapterA extends ash
{
    public GenericAdapterA(Context context)
    {
        super(context);
    }

    /**
     * Every view type gets a GenericItemHolder; viewType is ignored.
     */
    @Override
    public asd b(ViewGroup parent, int viewType)
    {
        return new GenericItemHolder(parent);
    }
}
