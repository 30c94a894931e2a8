package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.velronia.chat.bean.CircleInfo;

public class CircleAdapter extends ash<CircleInfo>
{
    private int viewType;

    public CircleAdapter(Context context, int viewType)
    {
        super(context);
        this.viewType = viewType;
    }

    /**
     * Every holder uses the type fixed at construction, not the viewType argument.
     */
    @Override
    public asd b(ViewGroup parent, int viewType)
    {
        return new CircleViewHolder(parent, this.viewType);
    }
}
