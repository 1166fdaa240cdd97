/*
 * Rebuilds a zzc from a Parcel in the same way: fields are read one header at a time up to the end
 * position from validateHeader, with id 1 read as the string and id 2 as an int. Other ids are
 * skipped, and a parcel without field 2 gives a scope of 0.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

import safeparcel.ParcelReader;

public final class AppSetInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String appSetId = null;
        int scope = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    appSetId = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    scope = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzc(appSetId, scope);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
