/*
 * Rebuilds a zag from a parcel by scanning tagged fields up to the end position returned by
 * validateHeader. Field 1 is read as a list, field 2 as a string, and any other id is skipped.
 * Fields absent from the parcel stay null.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

import parcels.ParcelFieldReader;

public final class ResultCreator implements Parcelable.Creator<zag> {
    @Override // android.os.Parcelable.Creator
    public final zag createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateHeader(parcel);
        ArrayList arrayList = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelFieldReader.readHeader(parcel);
            int fieldId = ParcelFieldReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = ParcelFieldReader.readList(parcel, header);
            } else if (fieldId != 2) {
                ParcelFieldReader.skipField(parcel, header);
            } else {
                str = ParcelFieldReader.readString(parcel, header);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new zag(arrayList, str);
    }

    @Override // android.os.Parcelable.Creator
    public final zag[] newArray(int i) {
        return new zag[i];
    }
}
