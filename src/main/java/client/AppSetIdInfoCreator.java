/*
 * Rebuilds a zza from a Parcel. validateHeader gives the position where this object's data ends,
 * and the loop reads one tagged field at a time until it reaches that position. Ids 1 and 2 are
 * read as strings and any other id is skipped. A field missing from the parcel leaves its string
 * null.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

import safeparcel.ParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String appSetId = null;
        String secondField = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    appSetId = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    secondField = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zza(appSetId, secondField);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
