/*
 * Rebuilds CircleOptions from a parcel as the creator for that type, applying each value to the
 * options as soon as it is read.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;

public class CircleOptionsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseCircleOptions(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createCircleOptionsArray(i);
    }

    public CircleOptions parseCircleOptions(Parcel parcel) {
        CircleOptions circleOptions = new CircleOptions();
        // The centre arrives as a Bundle holding "lat" and "lng" doubles; a missing key reads back
        // as 0.0.
        Bundle readBundle = parcel.readBundle();
        circleOptions.center(new LatLng(readBundle.getDouble("lat"), readBundle.getDouble("lng")));
        circleOptions.radius(parcel.readDouble());
        circleOptions.strokeWidth(parcel.readFloat());
        circleOptions.strokeColor(parcel.readInt());
        circleOptions.fillColor(parcel.readInt());
        // The z-index travels as an int and is widened to float, so it only carries whole values.
        circleOptions.zIndex((float) parcel.readInt());
        // Only a byte of exactly 1 means visible; 0, 2 or any other value gives false.
        circleOptions.visible(parcel.readByte() == 1);
        // The trailing id string is read past: CircleOptions takes no id from outside the map.
        parcel.readString();
        return circleOptions;
    }

    public CircleOptions[] createCircleOptionsArray(int i) {
        return new CircleOptions[i];
    }
}
