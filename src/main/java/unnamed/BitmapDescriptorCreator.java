package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.BitmapDescriptor;

public class BitmapDescriptorCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseBitmapDescriptor(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createBitmapDescriptorArray(i);
    }

    /**
     * Reads mirror the writer: a parcelable Bitmap, then two ints. The descriptor starts from a
     * null constructor argument and its fields are filled directly, so this order must match the
     * write side.
     */
    public BitmapDescriptor parseBitmapDescriptor(Parcel parcel) {
        BitmapDescriptor bitmapDescriptor = new BitmapDescriptor(null);
        bitmapDescriptor.d = (Bitmap) parcel.readParcelable(BitmapDescriptor.class.getClassLoader());
        bitmapDescriptor.b = parcel.readInt();
        bitmapDescriptor.c = parcel.readInt();
        return bitmapDescriptor;
    }

    public BitmapDescriptor[] createBitmapDescriptorArray(int i) {
        return new BitmapDescriptor[i];
    }
}
