/*
 * Holds request parameters on top of InvokeDescribe, including a string-to-string data map, a list
 * of Empower entries, and an encryption flag that defaults to true. It implements Android
 * Parcelable. The protected Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, because a Parcel carries no names and one mismatch shifts every later value. The
 * map has no built-in Parcel form here, so it is written by hand as a count followed by key/value
 * string pairs.
 */
package rendalia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述数据入参类
 */
public class UploadDescribe extends InvokeDescribe implements Parcelable {
    String method;
    String dataType;
    String ebaasUserId;
    boolean encryptPolicy = true;
    List<String> excludeFields;
    String[] encryptFileFields;
    String invokeDataDesc;
    Map<String,String> dataMap;
    List<Empower> empowers;
    String version;
    String platformNo;

    public UploadDescribe() {

    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Reads fields in the same order that writeToParcel writes them.
     */
    protected UploadDescribe(Parcel in) {
        method = in.readString();
        dataType = in.readString();
        ebaasUserId = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for encryptPolicy.
        encryptPolicy = in.readByte() != 0;
        // A list or array written as null comes back as null, since the Parcel stores a -1 length
        // for it.
        excludeFields = in.createStringArrayList();
        encryptFileFields = in.createStringArray();
        invokeDataDesc = in.readString();
        // Rebuilds the map from a count and that many key/value pairs. For example, count 2
        // followed by "a","1","b","2" gives {a=1, b=2}. A repeated key keeps its last value.
        int len = in.readInt();
        dataMap =new HashMap<>(len);
        for (int i=0;i<len;i++){
            String key = in.readString();
            String value = in.readString();
            dataMap.put(key,value);
        }
        // readList fills an existing list, so the list is created first. The Empower class loader
        // lets the Parcel locate Empower.CREATOR for each element.
        empowers =new ArrayList<>();
        in.readList(empowers,Empower.class.getClassLoader());
        version = in.readString();
        platformNo = in.readString();
    }



    public String getPlatformNo() {
        return platformNo;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getEbaasUserId() {
        return ebaasUserId;
    }

    public void setEbaasUserId(String ebaasUserId) {
        this.ebaasUserId = ebaasUserId;
    }

    public boolean isEncryptPolicy() {
        return encryptPolicy;
    }

    public void setEncryptPolicy(boolean encryptPolicy) {
        this.encryptPolicy = encryptPolicy;
    }

    public List<String> getExcludeFields() {
        return excludeFields;
    }

    public void setExcludeFields(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public String[] getEncryptFileFields() {
        return encryptFileFields;
    }

    public void setEncryptFileFields(String[] encryptFileFields) {
        this.encryptFileFields = encryptFileFields;
    }

    public String getInvokeDataDesc() {
        return invokeDataDesc;
    }

    public void setInvokeDataDesc(String invokeDataDesc) {
        this.invokeDataDesc = invokeDataDesc;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public List<Empower> getEmpowers() {
        return empowers;
    }

    public void setEmpowers(List<Empower> empowers) {
        this.empowers = empowers;
    }

    public static final Creator<UploadDescribe> CREATOR = new Creator<UploadDescribe>() {
        @Override
        public UploadDescribe createFromParcel(Parcel in) {
            return new UploadDescribe(in);
        }

        @Override
        public UploadDescribe[] newArray(int size) {
            return new UploadDescribe[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(dataType);
        dest.writeString(ebaasUserId);
        dest.writeByte(encryptPolicy ? (byte) 1 : (byte) 0);
        dest.writeStringList(excludeFields);
        dest.writeStringArray(encryptFileFields);
        dest.writeString(invokeDataDesc);
        // dataMap must be non-null here because its size is read directly. Entries go out in the
        // map's own iteration order, which the reading side does not rely on.
        dest.writeInt(dataMap.size());
        for(Map.Entry<String,String> entry:dataMap.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // writeList stores each Empower with its class name and its writeToParcel output, which
        // the constructor's readList reverses.
        dest.writeList(empowers);
        dest.writeString(version);
        dest.writeString(platformNo);
    }
}
