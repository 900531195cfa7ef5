/*
 * Stand-in for the Geocoder's backend (stubs/, see README): Robolectric has none, so this shadow
 * answers getFromLocationName from places.csv. Registered in robolectric.properties.
 */
package places;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowPlacesGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        List<Address> addresses = new ArrayList<>();
        // A null locationName throws NullPointerException here; Android's Geocoder throws
        // IllegalArgumentException.
        for (String[] place : PlacesServer.find(locationName)) {
            if (addresses.size() == maxResults) {
                break;
            }
            Address address = new Address(Locale.getDefault());
            address.setFeatureName(place[0]);
            address.setLatitude(Double.parseDouble(place[1]));
            address.setLongitude(Double.parseDouble(place[2]));
            addresses.add(address);
        }
        return addresses;
    }
}
