/*
 * Identifies one record by id, data type and platform number, plus a combined key string. Only the
 * three-argument constructor derives chainKey through spliceChainKey; the four-argument one takes
 * it as given, and the two-argument and empty ones leave it null. The setters never recompute
 * chainKey, so changing id, platformNo or dataType later leaves the old combined string in place.
 */
package rendalia.bean;

public class ChainKey {
    String id;
    //平台+数据类型+id
    String chainKey;
    String platformNo;
    String dataType;
    public ChainKey(String id, String dataType, String platformNo, String chainKey) {
        this.id = id;
        this.dataType = dataType;
        this.platformNo = platformNo;
        this.chainKey = chainKey;
    }
    public ChainKey(String id,String dataType){
        this.id = id;
        this.dataType = dataType;
    }
    /**
     * The argument order here is id, platformNo, dataType, whereas the four-argument constructor
     * takes dataType before platformNo.
     */
    public ChainKey(String id,String platformNo,String dataType){
        this.id = id;
        this.platformNo = platformNo;
        this.dataType = dataType;
        this.chainKey = spliceChainKey();
    }
    public ChainKey(){

    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatformNo() {
        return platformNo;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getChainKey() {
        return chainKey;
    }

    public void setChainKey(String chainKey) {
        this.chainKey = chainKey;
    }

    //拼接chainKey
    public String spliceChainKey(){
        // Joins platform, type and id with underscores. For example, "P1", "T" and "7" give
        // "P1_T_7". A null field is appended as the text "null".
        StringBuilder s =new StringBuilder();
        s.append(platformNo).append("_").append(dataType).append("_").append(id);
        return s.toString();
    }
}
