package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;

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
     * Reads mirror the writer: a parcelable Bitmap, then two ints. The descriptor is made from the
     * bitmap, which also gives its two sizes; the reads still skip the ints, so this order must
     * match the write side.
     */
    public BitmapDescriptor parseBitmapDescriptor(Parcel parcel) {
        Bitmap bitmap = (Bitmap) parcel.readParcelable(BitmapDescriptor.class.getClassLoader());
        parcel.readInt();
        parcel.readInt();
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        return bitmapDescriptor;
    }

    public BitmapDescriptor[] createBitmapDescriptorArray(int i) {
        return new BitmapDescriptor[i];
    }
}
