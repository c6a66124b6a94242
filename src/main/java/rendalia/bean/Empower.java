/*
 * Holds partner numbers, an edit flag that defaults to true, a field policy code that defaults to
 * 1, and a list of field names. Implementing Android Parcelable lets it travel in a Parcel. Since
 * a Parcel carries no field names, the protected Parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package rendalia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Empower implements Parcelable {

    List<String> partnerNOs;
    /**
     * The defaults true and 1 apply only to new Empower(); the Parcel constructor overwrites both
     * with the values it reads.
     */
    boolean editPolicy = true;
    int fieldEmpowerPolicy = 1;
    List<String> fields;

    public Empower() {
    }
    public static final Creator<Empower> CREATOR = new Creator<Empower>() {
        @Override
        public Empower createFromParcel(Parcel in) {
            return new Empower(in);
        }

        @Override
        public Empower[] newArray(int size) {
            return new Empower[size];
        }
    };

    /**
     * Reads the partner list, then the edit byte, then the policy int, then the field list,
     * mirroring writeToParcel. Reordering either side alone would misread every later value.
     */
    protected Empower(Parcel in) {
        partnerNOs = in.createStringArrayList();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel emits.
        editPolicy = in.readByte() != 0;
        fieldEmpowerPolicy = in.readInt();
        fields = in.createStringArrayList();
    }

    public List<String> getPartnerNOs() {
        return partnerNOs;
    }

    public void setPartnerNOs(List<String> partnerNOs) {
        this.partnerNOs = partnerNOs;
    }

    public boolean isEditPolicy() {
        return editPolicy;
    }

    public void setEditPolicy(boolean editPolicy) {
        this.editPolicy = editPolicy;
    }

    public int getFieldEmpowerPolicy() {
        return fieldEmpowerPolicy;
    }

    public void setFieldEmpowerPolicy(int fieldEmpowerPolicy) {
        this.fieldEmpowerPolicy = fieldEmpowerPolicy;
    }

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with a -1 length marker, and createStringArrayList turns it back
        // into null.
        dest.writeStringList(partnerNOs);
        dest.writeByte(editPolicy ? (byte) 1 : (byte) 0);
        dest.writeInt(fieldEmpowerPolicy);
        dest.writeStringList(fields);
    }
}
