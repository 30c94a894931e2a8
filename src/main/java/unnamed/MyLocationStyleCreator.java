/*
 * Rebuilds a MyLocationStyle from a parcel, applying icon, anchor, fill colour, stroke colour and
 * stroke width in the order they were written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.MyLocationStyle;

public class MyLocationStyleCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseMyLocationStyle(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createStyleArray(i);
    }

    public MyLocationStyle parseMyLocationStyle(Parcel parcel) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon((BitmapDescriptor) parcel.readParcelable(BitmapDescriptor.class.getClassLoader()));
        // Java evaluates arguments left to right, so the first float in the parcel becomes the
        // first anchor argument and the next float the second.
        myLocationStyle.anchor(parcel.readFloat(), parcel.readFloat());
        myLocationStyle.radiusFillColor(parcel.readInt());
        myLocationStyle.strokeColor(parcel.readInt());
        myLocationStyle.strokeWidth(parcel.readFloat());
        return myLocationStyle;
    }

    public MyLocationStyle[] createStyleArray(int i) {
        return new MyLocationStyle[i];
    }
}
