/*
 * Adapts a list of Item values into rows for a list view. Each row is inflated from one fixed
 * layout and shows the item's title in a text view and its icon as the background of an image
 * view. Item is an immutable holder of a title, a drawable and an opaque tag, and the adapter
 * never reads the tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.R;

import java.util.List;

public class ActionSheetAdapter extends ArrayAdapter<ActionSheetAdapter.Item> {
  /**
   * Layout resource id handed both to the superclass and to the inflater, so every row shares one
   * layout, and that layout has to contain the title and icon views looked up in getView.
   */
  private static final int DEFAULT_LAYOUT = 2130968712;

  protected LayoutInflater inflater;

  public ActionSheetAdapter(Context context, List<Item> items) {
    super(context, DEFAULT_LAYOUT, items);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A recycled row is reused as it is and only refilled. A new row is inflated only when
    // convertView is null, with attachToRoot false so that the list view does the attaching.
    if (convertView == null) {
      convertView = inflater.inflate(DEFAULT_LAYOUT, parent, false);
    }

    ((TextView) convertView.findViewById(R.id.title)).setText(getItem(position).getTitle());
    ((ImageView) convertView.findViewById(R.id.icon)).setBackgroundDrawable(getItem(position).getIcon());
    return convertView;
  }

  public static class Item {
    private final Drawable icon;
    private final String title;
    private final Object tag;

    public Item(String title, Drawable icon, Object tag) {
      this.icon = icon;
      this.title = title;
      this.tag = tag;
    }

    public String getTitle() {
      return title;
    }

    public Drawable getIcon() {
      return icon;
    }

    public Object getTag() {
      return tag;
    }
  }
}
