/*
 * Rebuilds a CameraPosition from a parcel as the creator for that type; newArray only allocates a
 * typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseCameraPosition(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createCameraPositionArray(i);
    }

    /**
     * Five floats are read as bearing, latitude, longitude, tilt and zoom, matching the writer's
     * order, then passed to the constructor as target, zoom, tilt and bearing.
     */
    public CameraPosition parseCameraPosition(Parcel parcel) {
        float bearing = parcel.readFloat();
        float latitude = parcel.readFloat();
        float longitude = parcel.readFloat();
        float tilt = parcel.readFloat();
        float zoom = parcel.readFloat();
        return new CameraPosition(new LatLng(latitude, longitude), zoom, tilt, bearing);
    }

    public CameraPosition[] createCameraPositionArray(int i) {
        return new CameraPosition[i];
    }
}
