/*
 * Holds a private-key secret and a list of attribute strings on top of InvokeDescribe. It can be
 * written to an Android Parcel and renders itself as a JSON object through toString. writeToParcel
 * writes only these two fields, and the Parcel constructor reads them back in the same order:
 * secret first, then list.
 */
package rendalia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述数据入参类
 */
public class EnrollDescribe extends InvokeDescribe implements Parcelable {
    String privateKeySecret;
    List<String> attrs;
    public EnrollDescribe() {

    }

    @Override
    public String toString() {
        // Builds an object such as {"privateKeySecret":"s","attrs":["a","b"]}. A null attrs still
        // yields "attrs":[], but a null secret leaves its key out, because JSONObject.put with a
        // null value removes the mapping.
        JSONObject jsonObject =new JSONObject();
        JSONArray jsonArray =new JSONArray();
        try {
            if(attrs!=null){
                for (String s : attrs) {
                    jsonArray.put(s);
                }
            }
            jsonObject.put("privateKeySecret",privateKeySecret);
            jsonObject.put("attrs",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Must stay in step with writeToParcel: one string, then one string list.
     */
    protected EnrollDescribe(Parcel in) {
        privateKeySecret = in.readString();
        attrs = in.createStringArrayList();

    }

    public static final Creator<EnrollDescribe> CREATOR = new Creator<EnrollDescribe>() {
        @Override
        public EnrollDescribe createFromParcel(Parcel in) {
            return new EnrollDescribe(in);
        }

        @Override
        public EnrollDescribe[] newArray(int size) {
            return new EnrollDescribe[size];
        }
    };

    public String getPrivateKeySecret() {
        return privateKeySecret;
    }

    public void setPrivateKeySecret(String privateKeySecret) {
        this.privateKeySecret = privateKeySecret;
    }

    public List<String> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<String> attrs) {
        this.attrs = attrs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(privateKeySecret);
        dest.writeStringList(attrs);
    }
}
