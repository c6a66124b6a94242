/*
 * Pairs one ChainKey with a JSON payload kept as a raw string on top of InvokeDescribe; the string
 * is not parsed or checked here.
 */
package rendalia.bean;

/**
 * 描述数据入参类
 */
public class UpdateDescribe extends InvokeDescribe {

    private ChainKey chainKey;
    private String jsonData;




    public ChainKey getChainKey() {
        return chainKey;
    }

    public void setChainKey(ChainKey chainKey) {
        this.chainKey = chainKey;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
