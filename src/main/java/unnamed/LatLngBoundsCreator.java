/*
 * Rebuilds a LatLngBounds from a parcel by reading two corner points and passing both to the
 * bounds builder. The static writeBounds hands writing to LatLngBounds itself.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseLatLngBounds(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createLatLngBoundsArray(i);
    }

    public LatLngBounds parseLatLngBounds(Parcel parcel) {
        // The leading int is consumed only to move the parcel past it to the corner points.
        int readInt = parcel.readInt();
        LatLng latLng = null;
        LatLng latLng2;
        try {
            latLng = (LatLng) parcel.readParcelable(LatLngBounds.class.getClassLoader());
            latLng2 = (LatLng) parcel.readParcelable(LatLngBounds.class.getClassLoader());
        } catch (BadParcelableException e) {
            ErrorReporter.report(e, "LatLngBoundsCreator", "createFromParcel");
            latLng2 = null;
        }
        // Both corners, possibly null after a failed read, go through include, so the result
        // depends on how the builder treats them.
        return LatLngBounds.builder().include(latLng).include(latLng2).build();
    }

    public LatLngBounds[] createLatLngBoundsArray(int i) {
        return new LatLngBounds[i];
    }

    /**
     * Writes the int, then southwest and northeast, the exact order parseLatLngBounds reads back.
     */
    public static void writeBounds(LatLngBounds latLngBounds, Parcel parcel, int i) {
        latLngBounds.writeToParcel(parcel, i);
    }
}
