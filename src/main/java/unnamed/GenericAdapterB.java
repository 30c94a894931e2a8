package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class GenericAdapterB extends ash
{
    public GenericAdapterB(Context context)
    {
        super(context);
    }

    /**
     * viewType is ignored: every row gets a UserHolder.
     */
    @Override
    public asd b(ViewGroup parent, int viewType)
    {
        return new UserHolder(parent);
    }
}
